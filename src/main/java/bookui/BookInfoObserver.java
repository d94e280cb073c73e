/*
 * Updates the book info screen when LiveData emits, branching on index. Index 0 expects a list and
 * hands it to the activity's adapter. Any other index expects a name item and fills the English
 * and Arabic labels and the cover image.
 */
package bookui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.ui.bookabout.BookInfoActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesAdapter2;

import app.model.NameItem;

import java.io.IOException;
import java.util.List;

public final class BookInfoObserver implements Observer {
    public final int index;
    public final BookInfoActivity activity;

    public BookInfoObserver(BookInfoActivity bookInfoActivity, int index) {
        this.index = index;
        this.activity = bookInfoActivity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.index) {
            case 0:
                List list = (List) value;
                BookInfoActivity bookInfoActivity = this.activity;
                IslamicPlacesAdapter2 adapter = bookInfoActivity.adapter;
                adapter.data = list;
                // Rebinds every row, since the whole list is replaced rather than diffed.
                adapter.notifyDataSetChanged();
                return;
            default:
                NameItem nameItem = (NameItem) value;
                BookInfoActivity bookActivity = this.activity;
                ((TextView) bookActivity.binding.englishName).setText(nameItem.getEngName());
                ((TextView) bookActivity.binding.arabicName).setText(nameItem.getArabicName());
                try {
                    // The image comes from bundled assets by id; for example, id 7 reads
                    // hadith/book_images/7.png. A missing file raises IOException, which is
                    // swallowed and leaves the previous image in place.
                    Drawable drawable = Drawable.createFromStream(bookActivity.getAssets()
                            .open("hadith/book_images/" + nameItem.getId() + ".png"), null);
                    ((ImageView) bookActivity.binding.bookImage).setImageDrawable(drawable);
                    return;
                } catch (IOException ignored) {
                    return;
                }
        }
    }
}
