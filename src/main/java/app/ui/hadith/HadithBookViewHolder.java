/*
 * Holds one row view of the book list and handles taps on it. The constructor registers the holder
 * as its row's click listener. onClick reads the tapped book's id and English name from the
 * adapter's items, then starts a Room live query on the Kitab table for that book, observed by the
 * activity.
 */
package app.ui.hadith;

import app.recordings.MultiViewAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ResponseHandler;

import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase_Impl;
import com.selsavel.android.muslimandquranpro.ui.book.BookActivity;

import app.ui.binding.WelverexBookmarkBinding;

import java.util.ArrayList;

import app.bridge.ApplicationHolder;

import app.bridge.RoomQueryRunner;

public final class HadithBookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MultiViewAdapter adapter;
    public final WelverexBookmarkBinding item;

    public HadithBookViewHolder(MultiViewAdapter adapter, WelverexBookmarkBinding item) {
        super(item.root);
        this.adapter = adapter;
        this.item = item;
        this.itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {

        MultiViewAdapter adapter = this.adapter;
        // The adapter's extra must be the BookActivity; when it is null the tap is ignored.
        BookActivity activity = (BookActivity) adapter.extra;
        if (activity != null) {
            // The position is read at tap time, so it is this row's current index in items, which
            // must be an ArrayList for the cast.
            int bookId = ((HadithBookItem) ((ArrayList) adapter.items).get(this.getAdapterPosition())).bookId;
            // Each tap adds a new observer tied to the activity's lifecycle, with the book id and
            // name passed on to ResponseHandler.
            String englishName = ((HadithBookItem) ((ArrayList) adapter.items).get(this.getAdapterPosition())).englishName;
            // Observe the "Kitab" table for this book and open it once the data arrives
            ((HadithDatabase_Impl) ((ApplicationHolder) activity.contentViewModel.repository.target).database).getInvalidationTracker()
                    .createLiveData(new String[]{"Kitab"}, true, new RoomQueryRunner(bookId, 6))
                    .observe(activity, new ResponseHandler(activity, bookId, englishName));
        }
    }
}
