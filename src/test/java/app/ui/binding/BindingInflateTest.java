package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;

import com.selsavel.android.muslimandquranpro.databinding.ActivityCalviVelCalendarBinding;
import com.selsavel.android.muslimandquranpro.databinding.ActivityCalviVelCalendarMonthBinding;

import databinding.ActivityHisnulNoteListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void bindingsFindEveryViewWithTheTypeTheyCast() {
        // A missing view stops inflate with a NullPointerException naming its id, a view of
        // another type with a ClassCastException.
        assertNotNull(WebViewFragmentBinding.inflate(inflater, null).webView);
        assertNotNull(QuranReaderBinding.inflate(inflater, null, false));
        assertNotNull(ActivityCalviVelCalendarBinding.inflate(inflater));
        assertNotNull(ActivityCalviVelCalendarMonthBinding.inflate(inflater));
        assertNotNull(BabyNamesBookmarkBinding.bind(inflater.inflate(R.layout.activity_islamic_baby_names_bookmark, null, false)).toolbar);

        ActivityHisnulNoteListBinding notes = ActivityHisnulNoteListBinding.inflate(inflater);
        for (Object view : new Object[]{notes.toolbar, notes.actionBack, notes.tvBook, notes.tvKitab,
                notes.tvTitle, notes.tvText, notes.rvData, notes.addNew}) {
            assertNotNull(view);
        }
    }

    @Test
    public void layoutsMeasureWithTheParamsAndDrawablesTheirCodeGives() {
        // A Guideline needs an orientation and a guide, or measuring its ConstraintLayout throws.
        measure(inflater.inflate(R.layout.activity_islamic_places, null, false));
        // Item views that their adapters size with RelativeLayout params sit in a RelativeLayout
        // (only the item's root gets its params converted by the RecyclerView).
        int[][] sized = {{R.layout.item_greeting_card_color, R.id.stroke}, {R.layout.item_word_list, R.id.img_src},
                {R.layout.item_language, R.id.main}, {R.layout.item_main_menu, R.id.color},
                {R.layout.item_prayer_card_gradient, R.id.color}};
        for (int[] item : sized) {
            View root = inflater.inflate(item[0], null, false);
            root.findViewById(item[1]).setLayoutParams(new RelativeLayout.LayoutParams(10, 10));
            measure(root);
        }
        // A sheet whose code sizes R.id.root with FrameLayout params (the sheet's frame) has it as its root.
        assertEquals(R.id.root, inflater.inflate(R.layout.sheet_translation, null, false).getId());
        // Labels whose compound drawable (left 0, top 1, right 2) the code tints.
        int[][] tinted = {{R.layout.activity_welverex_dua, R.id.tv_next, 2}, {R.layout.layout_islamic_event, R.id.tv_more, 2},
                {R.layout.fragment_verse_options, R.id.read, 0}, {R.layout.sheet_books, R.id.tv_book_title, 1}};
        for (int[] label : tinted) {
            TextView view = inflater.inflate(label[0], null, false).findViewById(label[1]);
            assertNotNull(view.getCompoundDrawables()[label[2]]);
        }
    }

    private static void measure(View root) {
        int size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        root.measure(size, size);
    }
}
