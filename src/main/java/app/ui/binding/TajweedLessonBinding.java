/*
 * Collects the views of the tajweed lesson screens into one object of final references. Two static
 * factories each inflate a layout and look up the required child ids one after another. On the
 * first missing view a factory throws a NullPointerException that names that id; when every view
 * is found, it passes them to a constructor. Fields are declared with broad View and ViewGroup
 * types so that three constructors, each taking different concrete widget classes, can fill the
 * same fields. As a result a field can hold a different kind of view, or the view of a different
 * id, depending on which factory or constructor built the object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;

import com.selsavel.android.muslimandquranpro.PinchRecyclerView;
import com.selsavel.android.muslimandquranpro.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class TajweedLessonBinding {
    public final ImageButton actionBack;

    public final ImageButton actionBack1;

    public final RelativeLayout player;

    public final ImageView arrowImage;

    public final ImageView arrowImage1;

    public final ImageView nextImage;

    /**
     * Holds the ConstraintLayout from R.id.nextLesson when built by inflateHamzatulWasi, the
     * LinearLayout found under R.id.loader when built by inflatePracticeFromQuran, and a
     * NestedScrollView from the third constructor.
     */
    public final ViewGroup nextLesson;

    public final ImageView playButton;

    public final ProgressBar loadingProgress;

    /**
     * Both inflate paths store a CircularProgressBar here and the third constructor an ImageView,
     * so any cast to a concrete type must match how the object was built.
     */
    public final View downloadProgress;

    /**
     * Both factories store the inflated root cast to ConstraintLayout; the third constructor fills
     * it from its rootLayout argument, a RelativeLayout.
     */
    public final ViewGroup rootLayout;

    /**
     * A LinearLayout from R.id.failed on the inflate paths, an ImageView from the third
     * constructor.
     */
    public final View failed;

    /**
     * A ConstraintLayout from R.id.layoutDownload on the inflate paths, an ImageView from the
     * third constructor.
     */
    public final View downloadLayout;

    /**
     * Only inflateHamzatulWasi stores the RecyclerView from R.id.rv_data here.
     * inflatePracticeFromQuran stores the ConstraintLayout from R.id.nextLesson, and the third
     * constructor a PinchRecyclerView, so treating this field as the list holds only for some
     * build paths.
     */
    public final ViewGroup recyclerView;

    public final LinearLayout arrow;

    /**
     * A LinearLayout from R.id.arrow1 on the inflate paths, a RelativeLayout from the third
     * constructor.
     */
    public final ViewGroup arrow1;

    /**
     * A ConstraintLayout from R.id.backLesson on the inflate paths, a RelativeLayout from the
     * third constructor.
     */
    public final ViewGroup backLesson;

    public final AppCompatSeekBar seekBar;

    /**
     * Gets the R.id.intro view in inflateHamzatulWasi but the R.id.title view in
     * inflatePracticeFromQuran, which does no R.id.intro lookup.
     */
    public final TextView intro;

    /**
     * Holds an AppCompatButton from R.id.tryAgain on both inflate paths, while the third
     * constructor puts a Toolbar here.
     */
    public final View tryAgainButton;

    /**
     * Holds the LinearLayout from R.id.loader in inflateHamzatulWasi, the one from
     * R.id.layoutToolbar in inflatePracticeFromQuran, and an ImageView in the third constructor.
     */
    public final View loader;

    /**
     * Holds the R.id.title view in inflateHamzatulWasi; inflatePracticeFromQuran puts the
     * R.id.tvBack view here.
     */
    public final TextView title;

    /**
     * In inflatePracticeFromQuran this receives the R.id.tv_duration view, and the text fields
     * after it are shifted in the same way: durationText gets R.id.tvNext, nextText gets
     * R.id.tvNextDesc and nextDescText gets R.id.tvNextTitle.
     */
    public final TextView tvBack;

    public final TextView durationText;

    public final TextView nextText;

    public final TextView nextDescText;

    public final TextView nextTitleText;

    /**
     * Holds a TextView from R.id.tv_player_title in the first and third constructors, but the
     * RecyclerView from R.id.rv_data when built by inflatePracticeFromQuran.
     */
    public final View playerTitle;

    /**
     * Called by inflateHamzatulWasi. Java chooses it over the other 28-argument constructor by
     * parameter types: its ninth parameter is a TextView (intro) where the other expects an
     * ImageView. Arguments must therefore be passed in exactly this order for the call to resolve
     * here.
     */
    public TajweedLessonBinding(ConstraintLayout rootLayout, ImageButton actionBack, ImageButton actionBack1,
            LinearLayout arrow, LinearLayout arrow1, ConstraintLayout backLesson,
            CircularProgressBar downloadProgress, LinearLayout failed, TextView intro, ImageView arrowImage,
            ImageView arrowImage1, ConstraintLayout downloadLayout, LinearLayout loader, ImageView nextImage,
            ConstraintLayout nextLesson, ProgressBar loadingProgress, ImageView playButton, RelativeLayout player,
            RecyclerView recyclerView, AppCompatSeekBar seekBar, TextView title, AppCompatButton tryAgainButton,
            TextView tvBack, TextView durationText, TextView nextText, TextView nextDescText, TextView nextTitleText,
            TextView playerTitle) {
        // Each argument goes to the field of the same name, so for this constructor the fields
        // match the ids looked up in inflateHamzatulWasi one to one.
        this.rootLayout = rootLayout;
        this.actionBack = actionBack;
        this.actionBack1 = actionBack1;
        this.arrow = arrow;
        this.arrow1 = arrow1;
        this.backLesson = backLesson;
        this.downloadProgress = downloadProgress;
        this.failed = failed;
        this.intro = intro;
        this.arrowImage = arrowImage;
        this.arrowImage1 = arrowImage1;
        this.downloadLayout = downloadLayout;
        this.loader = loader;
        this.nextImage = nextImage;
        this.nextLesson = nextLesson;
        this.loadingProgress = loadingProgress;
        this.playButton = playButton;
        this.player = player;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.title = title;
        this.tryAgainButton = tryAgainButton;
        this.tvBack = tvBack;
        this.durationText = durationText;
        this.nextText = nextText;
        this.nextDescText = nextDescText;
        this.nextTitleText = nextTitleText;
        this.playerTitle = playerTitle;
    }

    /**
     * Builds the binding for R.layout.activity_tajweed_hamzatul_wasi. With a null parent and
     * attachToRoot false, the inflated hierarchy is returned detached, and the root element's
     * layout_ attributes produce no LayoutParams until a caller adds rootLayout to a parent or
     * window.
     */
    public static TajweedLessonBinding inflateHamzatulWasi(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.activity_tajweed_hamzatul_wasi, null, false);
        // id is set before every lookup, so it always names the view currently being fetched. For
        // example, if R.id.arrow returns null, id already equals R.id.arrow and the throw at the
        // end reports that resource. Dropping these assignments would make the message name the
        // wrong view.
        int id = R.id.action_back;
        // Each result is cast to its widget type before the null check, so a view with the right
        // id but a different class fails with ClassCastException rather than the missing-view
        // message.
        ImageButton actionBack = (ImageButton) ViewFinder.findViewById(R.id.action_back, root);
        if (actionBack != null) {
            id = R.id.action_back1;
            ImageButton actionBack1 = (ImageButton) ViewFinder.findViewById(R.id.action_back1, root);
            if (actionBack1 != null) {
                id = R.id.arrow;
                LinearLayout arrow = (LinearLayout) ViewFinder.findViewById(R.id.arrow, root);
                if (arrow != null) {
                    id = R.id.arrow1;
                    LinearLayout arrow1 = (LinearLayout) ViewFinder.findViewById(R.id.arrow1, root);
                    if (arrow1 != null) {
                        id = R.id.backLesson;
                        ConstraintLayout backLesson = (ConstraintLayout) ViewFinder.findViewById(R.id.backLesson, root);
                        if (backLesson != null) {
                            id = R.id.download_progress;
                            CircularProgressBar downloadProgress = (CircularProgressBar) ViewFinder.findViewById(R.id.download_progress, root);
                            if (downloadProgress != null) {
                                id = R.id.failed;
                                LinearLayout failed = (LinearLayout) ViewFinder.findViewById(R.id.failed, root);
                                if (failed != null) {
                                    id = R.id.intro;
                                    TextView intro = (TextView) ViewFinder.findViewById(R.id.intro, root);
                                    if (intro != null) {
                                        id = R.id.ivArrow;
                                        ImageView arrowImage = (ImageView) ViewFinder.findViewById(R.id.ivArrow, root);
                                        if (arrowImage != null) {
                                            id = R.id.ivArrow1;
                                            ImageView arrowImage1 = (ImageView) ViewFinder.findViewById(R.id.ivArrow1, root);
                                            if (arrowImage1 != null) {
                                                id = R.id.layoutDownload;
                                                ConstraintLayout downloadLayout = (ConstraintLayout) ViewFinder.findViewById(R.id.layoutDownload, root);
                                                if (downloadLayout != null) {
                                                    id = R.id.loader;
                                                    LinearLayout loader = (LinearLayout) ViewFinder.findViewById(R.id.loader, root);
                                                    if (loader != null) {
                                                        id = R.id.nextImage;
                                                        ImageView nextImage = (ImageView) ViewFinder.findViewById(R.id.nextImage, root);
                                                        if (nextImage != null) {
                                                            id = R.id.nextLesson;
                                                            ConstraintLayout nextLesson = (ConstraintLayout) ViewFinder.findViewById(R.id.nextLesson, root);
                                                            if (nextLesson != null) {
                                                                id = R.id.pg_loading;
                                                                ProgressBar loadingProgress = (ProgressBar) ViewFinder.findViewById(R.id.pg_loading, root);
                                                                if (loadingProgress != null) {
                                                                    id = R.id.play;
                                                                    ImageView playButton = (ImageView) ViewFinder.findViewById(R.id.play, root);
                                                                    if (playButton != null) {
                                                                        id = R.id.player;
                                                                        RelativeLayout player = (RelativeLayout) ViewFinder.findViewById(R.id.player, root);
                                                                        if (player != null) {
                                                                            id = R.id.rv_data;
                                                                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findViewById(R.id.rv_data, root);
                                                                            if (recyclerView != null) {
                                                                                // The fully qualified R is the same class as the
                                                                                // imported R, so these ids come from the same
                                                                                // resource set as the others.
                                                                                id = com.selsavel.android.muslimandquranpro.R.id.seek_bar;
                                                                                AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewFinder.findViewById(com.selsavel.android.muslimandquranpro.R.id.seek_bar, root);
                                                                                if (seekBar != null) {
                                                                                    id = com.selsavel.android.muslimandquranpro.R.id.title;
                                                                                    TextView title = (TextView) ViewFinder.findViewById(com.selsavel.android.muslimandquranpro.R.id.title, root);
                                                                                    if (title != null) {
                                                                                        id = com.selsavel.android.muslimandquranpro.R.id.toolbar;
                                                                                        // The toolbar must be present for the build to
                                                                                        // succeed, yet it is only checked and is not passed
                                                                                        // to the constructor.
                                                                                        Toolbar toolbar = (Toolbar) ViewFinder.findViewById(com.selsavel.android.muslimandquranpro.R.id.toolbar, root);
                                                                                        if (toolbar != null) {
                                                                                            id = R.id.tryAgain;
                                                                                            AppCompatButton tryAgainButton = (AppCompatButton) ViewFinder.findViewById(R.id.tryAgain, root);
                                                                                            if (tryAgainButton != null) {
                                                                                                id = R.id.tvBack;
                                                                                                TextView tvBack = (TextView) ViewFinder.findViewById(R.id.tvBack, root);
                                                                                                if (tvBack != null) {
                                                                                                id = R.id.tv_duration;
                                                                                                TextView durationText = (TextView) ViewFinder.findViewById(R.id.tv_duration, root);
                                                                                                if (durationText != null) {
                                                                                                id = R.id.tvNext;
                                                                                                TextView nextText = (TextView) ViewFinder.findViewById(R.id.tvNext, root);
                                                                                                if (nextText != null) {
                                                                                                id = R.id.tvNextDesc;
                                                                                                TextView nextDescText = (TextView) ViewFinder.findViewById(R.id.tvNextDesc, root);
                                                                                                if (nextDescText != null) {
                                                                                                id = R.id.tvNextTitle;
                                                                                                TextView nextTitleText = (TextView) ViewFinder.findViewById(R.id.tvNextTitle, root);
                                                                                                if (nextTitleText != null) {
                                                                                                id = R.id.tv_player_title;
                                                                                                TextView playerTitle = (TextView) ViewFinder.findViewById(R.id.tv_player_title, root);
                                                                                                if (playerTitle != null) {
                                                                                                // Reached only when every lookup returned non-null.
                                                                                                // The root is cast to ConstraintLayout, which throws
                                                                                                // ClassCastException if the layout's root element is
                                                                                                // of another type.
                                                                                                return new TajweedLessonBinding((ConstraintLayout) root, actionBack, actionBack1, arrow, arrow1, backLesson, downloadProgress, failed, intro, arrowImage, arrowImage1, downloadLayout, loader, nextImage, nextLesson, loadingProgress, playButton, player, recyclerView, seekBar, title, tryAgainButton, tvBack, durationText, nextText, nextDescText, nextTitleText, playerTitle);}}}}}}}}}}}}}}}}}}}}}}}}}}}
        }
        // Any failed null check falls out of the nested ifs to here. getResourceName turns the
        // numeric id into its package:type/entry name so the message is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Builds the binding for R.layout.activity_tajweed_practice_from_quran with the same
     * check-then-nest pattern but passes the views to the second 28-argument constructor. Each
     * view therefore lands in the field at its argument position, not the field named after its
     * id.
     */
    public static TajweedLessonBinding inflatePracticeFromQuran(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.activity_tajweed_practice_from_quran, null, false);

        // As in inflateHamzatulWasi, id tracks the current lookup so the final throw names the
        // first view that was missing.
        int id = R.id.action_back;
        ImageButton actionBack = (ImageButton) ViewFinder.findViewById(R.id.action_back, root);
        if (actionBack != null) {
            id = R.id.action_back1;
            ImageButton actionBack1 = (ImageButton) ViewFinder.findViewById(R.id.action_back1, root);
            if (actionBack1 != null) {
                id = R.id.arrow;
                LinearLayout arrow = (LinearLayout) ViewFinder.findViewById(R.id.arrow, root);
                if (arrow != null) {
                    id = R.id.arrow1;
                    LinearLayout arrow1 = (LinearLayout) ViewFinder.findViewById(R.id.arrow1, root);
                    if (arrow1 != null) {
                        id = R.id.backLesson;
                        ConstraintLayout backLesson = (ConstraintLayout) ViewFinder.findViewById(R.id.backLesson, root);
                        if (backLesson != null) {
                            id = R.id.download_progress;
                            CircularProgressBar downloadProgress = (CircularProgressBar) ViewFinder.findViewById(R.id.download_progress, root);
                            if (downloadProgress != null) {
                                id = R.id.failed;
                                LinearLayout failed = (LinearLayout) ViewFinder.findViewById(R.id.failed, root);
                                if (failed != null) {
                                    id = R.id.ivArrow;
                                    ImageView arrowImage = (ImageView) ViewFinder.findViewById(R.id.ivArrow, root);
                                    if (arrowImage != null) {
                                        id = R.id.ivArrow1;
                                        ImageView arrowImage1 = (ImageView) ViewFinder.findViewById(R.id.ivArrow1, root);
                                        if (arrowImage1 != null) {
                                            id = R.id.layoutDownload;
                                            ConstraintLayout downloadLayout = (ConstraintLayout) ViewFinder.findViewById(R.id.layoutDownload, root);
                                            if (downloadLayout != null) {
                                                // The view with id R.id.layoutToolbar is kept in the
                                                // local named loader and becomes the loader field,
                                                // since this layout is given no R.id.loader lookup
                                                // for that slot.
                                                id = R.id.layoutToolbar;
                                                LinearLayout loader = (LinearLayout) ViewFinder.findViewById(R.id.layoutToolbar, root);
                                                if (loader != null) {
                                                    id = R.id.loader;
                                                    // R.id.loader's view is passed as nextLesson, and
                                                    // two lookups later R.id.nextLesson's
                                                    // ConstraintLayout is passed as recyclerView.
                                                    LinearLayout nextLesson = (LinearLayout) ViewFinder.findViewById(R.id.loader, root);
                                                    if (nextLesson != null) {
                                                        id = R.id.nextImage;
                                                        ImageView nextImage = (ImageView) ViewFinder.findViewById(R.id.nextImage, root);
                                                        if (nextImage != null) {
                                                            id = R.id.nextLesson;
                                                            ConstraintLayout recyclerView = (ConstraintLayout) ViewFinder.findViewById(R.id.nextLesson, root);
                                                            if (recyclerView != null) {
                                                                id = R.id.pg_loading;
                                                                ProgressBar loadingProgress = (ProgressBar) ViewFinder.findViewById(R.id.pg_loading, root);
                                                                if (loadingProgress != null) {
                                                                    id = R.id.play;
                                                                    ImageView playButton = (ImageView) ViewFinder.findViewById(R.id.play, root);
                                                                    if (playButton != null) {
                                                                        id = R.id.player;
                                                                        RelativeLayout player = (RelativeLayout) ViewFinder.findViewById(R.id.player, root);
                                                                        if (player != null) {
                                                                            id = R.id.rv_data;
                                                                            // The RecyclerView from R.id.rv_data is passed as
                                                                            // playerTitle, so in a binding built here the list
                                                                            // lives in the playerTitle field.
                                                                            RecyclerView playerTitle = (RecyclerView) ViewFinder.findViewById(R.id.rv_data, root);
                                                                            if (playerTitle != null) {
                                                                                id = com.selsavel.android.muslimandquranpro.R.id.seek_bar;
                                                                                AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewFinder.findViewById(com.selsavel.android.muslimandquranpro.R.id.seek_bar, root);
                                                                                if (seekBar != null) {
                                                                                    // sub_title must exist or the build aborts with its
                                                                                    // name in the message, but the view is not stored in
                                                                                    // any field.
                                                                                    id = R.id.sub_title;
                                                                                    TextView subTitle = (TextView) ViewFinder.findViewById(R.id.sub_title, root);
                                                                                    if (subTitle != null) {
                                                                                        id = com.selsavel.android.muslimandquranpro.R.id.title;
                                                                                        // The R.id.title view becomes the intro field. From
                                                                                        // here on each TextView shifts one field:
                                                                                        // R.id.tvBack goes to title, R.id.tv_duration to
                                                                                        // tvBack, and so on, up to R.id.tv_player_title in
                                                                                        // nextTitleText.
                                                                                        TextView intro = (TextView) ViewFinder.findViewById(com.selsavel.android.muslimandquranpro.R.id.title, root);
                                                                                        if (intro != null) {
                                                                                            id = com.selsavel.android.muslimandquranpro.R.id.toolbar;
                                                                                            // As in inflateHamzatulWasi, the toolbar is required
                                                                                            // but kept nowhere.
                                                                                            Toolbar toolbar = (Toolbar) ViewFinder.findViewById(com.selsavel.android.muslimandquranpro.R.id.toolbar, root);
                                                                                            if (toolbar != null) {
                                                                                                id = R.id.tryAgain;
                                                                                                AppCompatButton tryAgainButton = (AppCompatButton) ViewFinder.findViewById(R.id.tryAgain, root);
                                                                                                if (tryAgainButton != null) {
                                                                                                    id = R.id.tvBack;
                                                                                                    TextView title = (TextView) ViewFinder.findViewById(R.id.tvBack, root);
                                                                                                    if (title != null) {
                                                                                                        id = R.id.tv_duration;
                                                                                                        TextView tvBack = (TextView) ViewFinder.findViewById(R.id.tv_duration, root);
                                                                                                        if (tvBack != null) {
                                                                                                            id = R.id.tvNext;
                                                                                                            TextView durationText = (TextView) ViewFinder.findViewById(R.id.tvNext, root);
                                                                                                            if (durationText != null) {
                                                                                                                id = R.id.tvNextDesc;
                                                                                                                TextView nextText = (TextView) ViewFinder.findViewById(R.id.tvNextDesc, root);
                                                                                                                if (nextText != null) {
                                                                                                                    id = R.id.tvNextTitle;
                                                                                                                    TextView nextDescText = (TextView) ViewFinder.findViewById(R.id.tvNextTitle, root);
                                                                                                                    if (nextDescText != null) {
                                                                                                                        id = R.id.tv_player_title;
                                                                                                                        TextView nextTitleText = (TextView) ViewFinder.findViewById(R.id.tv_player_title, root);
                                                                                                                        if (nextTitleText != null) {
                                                                                                                            // The arguments follow the second constructor's
                                                                                                                            // parameter list. Passing ImageViews in positions
                                                                                                                            // nine and ten selects it over the first
                                                                                                                            // constructor, whose ninth parameter is a TextView.
                                                                                                                            return new TajweedLessonBinding((ConstraintLayout) root, actionBack, actionBack1, arrow, arrow1, backLesson, downloadProgress, failed, arrowImage, arrowImage1, downloadLayout, loader, nextLesson, nextImage, recyclerView, loadingProgress, playButton, player, playerTitle, seekBar, intro, tryAgainButton, title, tvBack, durationText, nextText, nextDescText, nextTitleText);}}}}}}}}}}}}}}}}}}}}}}}}}}}}
        }
        // Same failure path as in inflateHamzatulWasi: id holds the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Called by inflatePracticeFromQuran. Each parameter is stored in the field of the same name.
     * It differs from the first constructor where this layout supplies other widgets: a
     * LinearLayout for nextLesson, a ConstraintLayout for recyclerView and a RecyclerView for
     * playerTitle, with no separate intro parameter before arrowImage.
     */
    public TajweedLessonBinding(ConstraintLayout rootLayout, ImageButton actionBack, ImageButton actionBack1,
            LinearLayout arrow, LinearLayout arrow1, ConstraintLayout backLesson,
            CircularProgressBar downloadProgress, LinearLayout failed, ImageView arrowImage, ImageView arrowImage1,
            ConstraintLayout downloadLayout, LinearLayout loader, LinearLayout nextLesson, ImageView nextImage,
            ConstraintLayout recyclerView, ProgressBar loadingProgress, ImageView playButton, RelativeLayout player,
            RecyclerView playerTitle, AppCompatSeekBar seekBar, TextView intro, AppCompatButton tryAgainButton,
            TextView title, TextView tvBack, TextView durationText, TextView nextText, TextView nextDescText,
            TextView nextTitleText) {
        this.rootLayout = rootLayout;
        this.actionBack = actionBack;
        this.actionBack1 = actionBack1;
        this.arrow = arrow;
        this.arrow1 = arrow1;
        this.backLesson = backLesson;
        this.downloadProgress = downloadProgress;
        this.failed = failed;
        this.arrowImage = arrowImage;
        this.arrowImage1 = arrowImage1;
        this.downloadLayout = downloadLayout;
        this.loader = loader;
        this.nextLesson = nextLesson;
        this.nextImage = nextImage;
        this.recyclerView = recyclerView;
        this.loadingProgress = loadingProgress;
        this.playButton = playButton;
        this.player = player;
        // playerTitle receives a RecyclerView here, which the View-typed field accepts without a
        // cast.
        this.playerTitle = playerTitle;
        this.seekBar = seekBar;
        this.intro = intro;
        this.tryAgainButton = tryAgainButton;
        this.title = title;
        this.tvBack = tvBack;
        this.durationText = durationText;
        this.nextText = nextText;
        this.nextDescText = nextDescText;
        this.nextTitleText = nextTitleText;
    }

    /**
     * A 29-argument form that neither factory calls, taking widget types unlike both inflated
     * layouts. It takes ImageViews for downloadProgress, failed, downloadLayout and loader, a
     * Toolbar for tryAgainButton, a NestedScrollView for nextLesson and a PinchRecyclerView for
     * recyclerView. Fields typed View or ViewGroup are what let these arguments be stored in the
     * same fields as the other constructors.
     */
    public TajweedLessonBinding(RelativeLayout root, ImageButton actionBack, ImageButton actionBack1,
            RelativeLayout player, ImageView arrowImage, ImageView arrowImage1, ImageView nextImage,
            NestedScrollView nextLesson, ImageView playButton, ProgressBar loadingProgress,
            ImageView downloadProgress, RelativeLayout rootLayout, ImageView failed, ImageView downloadLayout,
            PinchRecyclerView recyclerView, LinearLayout arrow, RelativeLayout arrow1, RelativeLayout backLesson,
            AppCompatSeekBar seekBar, TextView intro, Toolbar tryAgainButton, ImageView loader, TextView title,
            TextView tvBack, TextView durationText, TextView nextText, TextView nextDescText,
            TextView nextTitleText, TextView playerTitle) {
        this.actionBack = actionBack;
        this.actionBack1 = actionBack1;
        this.player = player;
        this.arrowImage = arrowImage;
        this.arrowImage1 = arrowImage1;
        this.nextImage = nextImage;
        this.nextLesson = nextLesson;
        this.playButton = playButton;
        this.loadingProgress = loadingProgress;
        this.downloadProgress = downloadProgress;
        // rootLayout is filled from the RelativeLayout argument of that name, the twelfth
        // parameter.
        this.rootLayout = rootLayout;
        this.failed = failed;
        this.downloadLayout = downloadLayout;
        this.recyclerView = recyclerView;
        this.arrow = arrow;
        this.arrow1 = arrow1;
        this.backLesson = backLesson;
        this.seekBar = seekBar;
        this.intro = intro;
        // A Toolbar goes into tryAgainButton, so code treating that field as a button only fits
        // objects built by the factories.
        this.tryAgainButton = tryAgainButton;
        this.loader = loader;
        this.title = title;
        this.tvBack = tvBack;
        this.durationText = durationText;
        this.nextText = nextText;
        this.nextDescText = nextDescText;
        this.nextTitleText = nextTitleText;
        this.playerTitle = playerTitle;
    }
}
