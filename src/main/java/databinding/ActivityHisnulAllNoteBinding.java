/*
 * Inflates activity_hisnul_all_note without a parent and looks up each view by id once, in the
 * private constructor. This makes inflate the only way to get an instance. The root is cast to
 * LinearLayout, so the layout's root must be one or inflate throws ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

/**
 * Binding for the activity_hisnul_all_note layout: every Welverex dua note in one list.
 */
public final class ActivityHisnulAllNoteBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final ImageButton actionBack;
    public final TextView title;
    public final TextView textView3;
    public final RecyclerView rvData;
    /** The empty-state layout that the notes observer shows for an empty list. */
    public final android.view.View emptyView;

    /**
     * findViewById returns null for an id that is not in this layout, and that field then stays
     * null for the binding's life.
     */
    private ActivityHisnulAllNoteBinding(LinearLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.actionBack = root.findViewById(R.id.action_back);
        this.title = root.findViewById(R.id.title);
        this.textView3 = root.findViewById(R.id.textView3);
        this.rvData = root.findViewById(R.id.rv_data);
        this.emptyView = root.findViewById(R.id.notes_empty);
    }

    public static ActivityHisnulAllNoteBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is not attached and its XML layout
        // params are not applied; the caller must install the root itself.
        return new ActivityHisnulAllNoteBinding((LinearLayout) inflater.inflate(R.layout.activity_hisnul_all_note, null, false));
    }
}
