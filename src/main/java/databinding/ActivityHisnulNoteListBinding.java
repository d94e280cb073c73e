package databinding;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.selsavel.android.muslimandquranpro.R;

/**
 * Binding for the activity_hisnul_note_list layout: the notes of one Welverex dua, under the dua's
 * book, chapter, title and text.
 */
public final class ActivityHisnulNoteListBinding {
    public final RelativeLayout root;
    public final Toolbar toolbar;
    public final ImageButton actionBack;
    public final TextView tvBook;
    public final TextView tvKitab;
    public final TextView tvTitle;
    public final TextView tvText;
    public final RecyclerView rvData;
    public final ExtendedFloatingActionButton addNew;
    /** The note list's observer reads the dua's views as category, chapter, title and body text, with the toolbar title and note count. */
    public final TextView categoryText, chapterText, titleText, bodyText, toolbarTitle, countText;

    private ActivityHisnulNoteListBinding(RelativeLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.actionBack = root.findViewById(R.id.action_back);
        this.tvBook = root.findViewById(R.id.tv_book);
        this.tvKitab = root.findViewById(R.id.tv_kitab);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvText = root.findViewById(R.id.tv_text);
        this.rvData = root.findViewById(R.id.rv_data);
        this.addNew = root.findViewById(R.id.add_new);
        this.categoryText = tvBook;
        this.chapterText = tvKitab;
        this.titleText = tvTitle;
        this.bodyText = tvText;
        this.toolbarTitle = root.findViewById(R.id.toolbar_title);
        this.countText = root.findViewById(R.id.tv_note_count);
    }

    public static ActivityHisnulNoteListBinding inflate(LayoutInflater inflater) {
        return new ActivityHisnulNoteListBinding((RelativeLayout) inflater.inflate(R.layout.activity_hisnul_note_list, null, false));
    }
}
