/*
 * Handles taps in the book-selection grid by flipping the tapped BookItem's selected flag, then
 * refreshing the activity's selection adapter and passing the whole list to updateSelectedBooks. A
 * book that is already selected is only cleared while another book is still selected; otherwise an
 * alert is shown and nothing changes.
 */
package app.belvalin;

import android.view.View;
import android.widget.AdapterView;

import core.HomeUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hadithseacrh.BelvaLinActivity;

import java.util.List;

public final class BookItemClickListener implements AdapterView.OnItemClickListener {
    public final BelvaLinActivity activity;
    public final List<BookItem> books;

    public BookItemClickListener(BelvaLinActivity activity, List<BookItem> books){
        this.activity = activity;
        this.books = books;
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        int defaultId = BelvaLinActivity.DEFAULT_ID;

        if(books.get(position).selected){
            // at least one book must stay selected
            int c = 0;
            for(BookItem bk: books){
                if(bk.selected){
                    ++c;
                }
            }
            // c counts every selected book, the tapped one included, so c > 1 means another stays
            // selected: with two selected, one may be cleared; with one, the alert appears.
            if(c > 1){
                books.get(position).selected = !books.get(position).selected;
                activity.selectionHolder.notifyDataSetChanged();
                activity.updateSelectedBooks(books);
            }
            else {
                HomeUtils.showDialogAlert(activity, activity.getString(R.string.at_least_one_item), activity.bottomSheetView);
            }
        }
        else {
            // Selecting an unselected book can never leave zero selected, so no count is needed
            // here.
            books.get(position).selected = !books.get(position).selected;
            activity.selectionHolder.notifyDataSetChanged();
            activity.updateSelectedBooks(books);
        }
    }

}
