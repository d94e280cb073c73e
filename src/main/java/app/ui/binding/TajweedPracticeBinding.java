/*
 * Inflates one of two practice item layouts and binds their shared views into one holder type.
 * Each factory inflates its layout against the given parent without attaching it and looks up
 * every required child through ViewFinder.findChildView. If any lookup comes back null, it throws
 * NullPointerException naming that id's resource; otherwise it passes the found views, with the
 * root, to the constructor. Both layouts yield the same five child fields, so callers can treat
 * either result alike. The single-line layout must also contain a LinearLayout with id layout,
 * which only takes part in the check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bridge.ViewFinder;

import com.selsavel.android.muslimandquranpro.R;

public final class TajweedPracticeBinding {

    /**
     * root is the inflated layout's top view; the other fields are children found under it by id.
     */
    public final ConstraintLayout root;
    public final ProgressBar audioLoading;
    public final ImageView imgAudio;
    public final RelativeLayout playLayout;
    public final TextView tvPractice;
    public final TextView tvPreviousLine;

    /**
     * Stores the views as given with no checks; the factories are what ensure every argument is
     * non-null before calling it.
     */
    public TajweedPracticeBinding(
            ConstraintLayout root,
            ProgressBar audioLoading,
            ImageView imgAudio,
            RelativeLayout playLayout,
            TextView tvPractice,
            TextView tvPreviousLine
    ) {
        this.root = root;
        this.audioLoading = audioLoading;
        this.imgAudio = imgAudio;
        this.playLayout = playLayout;
        this.tvPractice = tvPractice;
        this.tvPreviousLine = tvPreviousLine;
    }

    /**
     * Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
     * for that parent while leaving the view unattached, so adding it is up to the caller.
     */
    public static TajweedPracticeBinding inflateLetterGroup(
            LayoutInflater inflater,
            ViewGroup parent
    ) {
        View view = inflater.inflate(
                R.layout.item_tajweed_letter_group_practice,
                parent,
                false
        );

        // id is reassigned before each lookup so the error branch can hand that same id to
        // getResourceName.
        int id;

        id = R.id.audio_loading;
        ProgressBar audioLoading = (ProgressBar) ViewFinder.findChildView(id, view);
        // Fails at bind time with the full resource name, in the package:id/audio_loading form,
        // instead of leaving a null to surface at first use; lookups stop at the first missing
        // view.
        if (audioLoading == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            view.getResources().getResourceName(id)
                    )
            );
        }

        id = R.id.img_audio;
        // Each cast throws ClassCastException if a view with the id exists but is of another type;
        // a null result passes the cast and is caught by the check below.
        ImageView imgAudio = (ImageView) ViewFinder.findChildView(id, view);
        if (imgAudio == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            view.getResources().getResourceName(id)
                    )
            );
        }

        id = R.id.playLayout;
        RelativeLayout playLayout = (RelativeLayout) ViewFinder.findChildView(id, view);
        if (playLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            view.getResources().getResourceName(id)
                    )
            );
        }

        id = R.id.tvPractice;
        TextView tvPractice = (TextView) ViewFinder.findChildView(id, view);
        if (tvPractice == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            view.getResources().getResourceName(id)
                    )
            );
        }

        id = R.id.tvPreviousLine;
        TextView tvPreviousLine = (TextView) ViewFinder.findChildView(id, view);
        if (tvPreviousLine == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            view.getResources().getResourceName(id)
                    )
            );
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
        // lookups have passed.
        return new TajweedPracticeBinding(
                (ConstraintLayout) view,
                audioLoading,
                imgAudio,
                playLayout,
                tvPractice,
                tvPreviousLine
        );
    }

    /**
     * Follows the same steps as inflateLetterGroup for item_tajweed_practice_single_line, with one
     * extra required view.
     */
    public static TajweedPracticeBinding inflateSingleLine(
            LayoutInflater inflater,
            ViewGroup parent
    ) {
        View view = inflater.inflate(
                R.layout.item_tajweed_practice_single_line,
                parent,
                false
        );

        int id;

        id = R.id.audio_loading;
        ProgressBar audioLoading = (ProgressBar) ViewFinder.findChildView(id, view);
        if (audioLoading == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            view.getResources().getResourceName(id)
                    )
            );
        }

        id = R.id.img_audio;
        ImageView imgAudio = (ImageView) ViewFinder.findChildView(id, view);
        if (imgAudio == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            view.getResources().getResourceName(id)
                    )
            );
        }

        // Written with the fully qualified R, which is the same class as the imported R. The
        // LinearLayout found here goes into no field; the lookup only makes inflation fail when
        // the layout lacks it.
        id = com.selsavel.android.muslimandquranpro.R.id.layout;
        LinearLayout unusedLayout = (LinearLayout) ViewFinder.findChildView(id, view);
        if (unusedLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            view.getResources().getResourceName(id)
                    )
            );
        }

        id = R.id.playLayout;
        RelativeLayout playLayout = (RelativeLayout) ViewFinder.findChildView(id, view);
        if (playLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            view.getResources().getResourceName(id)
                    )
            );
        }

        id = R.id.tvPractice;
        TextView tvPractice = (TextView) ViewFinder.findChildView(id, view);
        if (tvPractice == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            view.getResources().getResourceName(id)
                    )
            );
        }

        id = R.id.tvPreviousLine;
        TextView tvPreviousLine = (TextView) ViewFinder.findChildView(id, view);
        if (tvPreviousLine == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            view.getResources().getResourceName(id)
                    )
            );
        }

        // Returns the same shape as inflateLetterGroup, so the binding itself does not show which
        // of the two layouts was inflated.
        return new TajweedPracticeBinding(
                (ConstraintLayout) view,
                audioLoading,
                imgAudio,
                playLayout,
                tvPractice,
                tvPreviousLine
        );
    }
}
