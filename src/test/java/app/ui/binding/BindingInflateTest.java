package app.ui.binding;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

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
}
