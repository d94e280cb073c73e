/*
 * A view binding for the note row layout. inflate creates the row without attaching it, checks
 * that each required child exists, then wraps the views in this holder. Callers read the fields to
 * fill in the row and wire up its buttons.
 */
package notebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;

import app.bridge.ViewFinder;

/**
 * A saved note's row in the mood dua, hadith and Welverex note lists (HajjAndUmrahGuideAdapter
 * modes 9, 12 and the default): title, text and date, with edit and delete buttons. It inflates
 * the note row layout that the Quran notes list uses too.
 */
public final class ActivityCategoryBinding {
    public final RelativeLayout root;
    /**
     * The same view as root, under a second name.
     */
    public final RelativeLayout rootLayout;
    public final RelativeLayout container;
    public final ImageView deleteButton;
    public final ImageView editButton;
    public final TextView dateText;
    public final TextView descText;
    public final TextView titleText;

    public ActivityCategoryBinding(RelativeLayout root, RelativeLayout container, ImageView deleteButton,
            ImageView editButton, TextView dateText, TextView descText, TextView titleText) {
        this.root = root;
        this.rootLayout = root;
        this.container = container;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.dateText = dateText;
        this.descText = descText;
        this.titleText = titleText;
    }

    public static ActivityCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: parent supplies only layout params, and the row is not added to
        // it here.
        View view = inflater.inflate(R.layout.item_quran_note, parent, false);
        // Every id is checked before any cast, so a missing view fails with its resource name
        // instead of a later null use.
        int[] ids = {R.id.content, R.id.cross_img, R.id.edit_img, R.id.tv_date, R.id.tv_note, R.id.tv_title};
        for (int id : ids) {
            if (ViewFinder.findChildViewById(id, view) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }
        // Each child is looked up again here; a cast throws ClassCastException if the layout gives
        // an id another view type.
        return new ActivityCategoryBinding((RelativeLayout) view,
                (RelativeLayout) ViewFinder.findChildViewById(R.id.content, view),
                (ImageView) ViewFinder.findChildViewById(R.id.cross_img, view),
                (ImageView) ViewFinder.findChildViewById(R.id.edit_img, view),
                (TextView) ViewFinder.findChildViewById(R.id.tv_date, view),
                (TextView) ViewFinder.findChildViewById(R.id.tv_note, view),
                (TextView) ViewFinder.findChildViewById(R.id.tv_title, view));
    }
}
