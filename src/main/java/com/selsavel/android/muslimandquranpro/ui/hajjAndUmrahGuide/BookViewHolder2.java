/*
 * Turns a tap on a language row into a change of the books screen's selected language. The
 * adapter's items field holds the HajjAndUmrahBooksActivity and its host field holds the ArrayList
 * of LanguageItem rows, so the tapped position indexes that list directly. If the tapped row's
 * name already equals selectedLanguageName nothing happens; otherwise the activity's name and
 * index are updated and refreshBookItems is called with the previous and the new index.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recordings.MultiViewAdapter;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;

import java.util.ArrayList;
import java.util.Objects;

public final class BookViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final MultiViewAdapter adapter;

    public final TextView titleView;
    public final ImageView flagView;
    public final TextView nameView;
    public final RelativeLayout mainLayout;
    public final RelativeLayout contentLayout;

    public BookViewHolder2(MultiViewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.title);
        this.flagView = itemView.findViewById(R.id.flag);
        this.nameView = itemView.findViewById(R.id.name);
        this.mainLayout = itemView.findViewById(R.id.main);
        this.contentLayout = itemView.findViewById(R.id.content);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The position is read when the click happens, so it matches the row's current place in
        // the adapter.
        int position = getAdapterPosition();

        HajjAndUmrahBooksActivity booksActivity = (HajjAndUmrahBooksActivity) adapter.items;
        String str = booksActivity.selectedLanguageName;
        ArrayList<LanguageItem> list = (ArrayList<LanguageItem>) adapter.host;
        if (Objects.equals(str, list.get(position).getName())) {
            return;
        }

        booksActivity.selectedLanguageName = list.get(position).getName();
        // The previous index is captured before it is overwritten, so a move from row 2 to row 5
        // calls refreshBookItems(2, 5).
        int oldLanguageIndex = booksActivity.selectedLanguageIndex;
        booksActivity.selectedLanguageIndex = position;
        list.get(position).getTitle();
        booksActivity.refreshBookItems(oldLanguageIndex, booksActivity.selectedLanguageIndex);
    }
}
