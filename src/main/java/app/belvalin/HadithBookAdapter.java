/*
 * Builds one row per book for a list view. Each call to getView inflates a new row and writes the
 * book's name. It marks selected books with a highlighted background and a tick. It then loads a
 * PNG thumbnail from the app assets, named after the book id. getItem and getItemId give null and
 * 0 for every position, so callers that react to a row must index books themselves.
 */
package app.belvalin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hadithseacrh.BelvaLinActivity;

import java.io.IOException;
import java.util.List;

/**
 * Adapter over the book list. Every element is cast to BookItem and read for name,
 * selected and id, so the list must hold only that type.
 */
public final class HadithBookAdapter extends BaseAdapter {
    public final List books;
    public final BelvaLinActivity activity;
    public final LayoutInflater inflater;

    public HadithBookAdapter(BelvaLinActivity activity, List books) {
        super();
        this.books = books;
        this.activity = activity;
        // The inflater comes from the activity's system services, so the adapter must be built
        // with a live activity.
        inflater =  (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null whatever the position; the row's data lives only in books.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a fresh row. The null root means the row
        // keeps no layout params from the parent.
        View view = inflater.inflate(R.layout.item_search_book,null);
        LinearLayout content = view.findViewById(R.id.content);
        TextView tv_name = view.findViewById(R.id.name);
        ImageView img = view.findViewById(R.id.img);
        ImageView tick = view.findViewById(R.id.tick);
        tv_name.setText(((BookItem)books.get(position)).name);
        // Selected books get a highlighted background and a tick
        if (((BookItem)books.get(position)).selected){
            content.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_search_book_item_));
            tick.setVisibility(View.VISIBLE);
        }else {
            content.setBackground(null);
            tick.setVisibility(View.GONE);

        }
        try {
            // The path is built from the id: a book with id 3 reads "hadith/book_images/3.png". A
            // missing asset throws IOException, which is swallowed, so the image view keeps
            // whatever the layout gives it.
            img.setImageDrawable(Drawable.createFromStream(activity.getAssets().open("hadith/book_images/"+((BookItem)books.get(position)).id+".png"),null));
        } catch (IOException ignored) {
        }
        return view;
    }
}
