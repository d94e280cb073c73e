/*
 * Checks where ResponseHandler navigates once it receives a hadith book's kitab count. A positive
 * count starts KitabActivity with the book id, and zero starts HadithContentActivity with the id
 * and the book name. The activity is built but not set up, and Robolectric records each activity
 * it starts for getNextStartedActivity.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.selsavel.android.muslimandquranpro.ui.book.BookActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.kitab.KitabActivity;

@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {
    @Test
    public void aHadithBookOpensItsKitabsWhenItHasSomeElseItsHadithsDirectly() {
        // A tapped book's kitab count arrives (HadithBookViewHolder observes it with this handler).
        BookActivity books = Robolectric.buildActivity(BookActivity.class).get();
        new ResponseHandler(books, 3, "Sahih Muslim").onChanged(12);
        Intent opened = shadowOf(books).getNextStartedActivity();
        assertEquals(KitabActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("bookId", -1));

        // With a count of 0 the handler takes the other branch, and the name passed to its
        // constructor travels as the bookName extra.
        new ResponseHandler(books, 9, "Riyad as-Salihin").onChanged(0);
        opened = shadowOf(books).getNextStartedActivity();
        assertEquals(HadithContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(9, opened.getIntExtra("bookId", -1));
        assertEquals("Riyad as-Salihin", opened.getStringExtra("bookName"));
    }
}
