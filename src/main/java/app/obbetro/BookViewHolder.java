/*
 * Binds one downloadable book row: the constructor caches its child views and tints the progress
 * bar, state icon and download icon with the fragment's theme colour, and onClick reads the
 * BookItem at the holder's adapter position from the adapter's item list. Taps change shared
 * adapter state: selectedPosition when a book is chosen, or the book's state and its download task
 * when a download starts. Choosing a book also writes it into the saved settings through the
 * fragment's preferences.
 */
package app.obbetro;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import core.HomeUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardFontAdapter;
import com.selsavel.android.muslimandquranpro.ui.tafseersetting.ObbetroBookFragment;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import network.NetworkUtils;

/**
 * Row of the obbetro book list. A tap acts on state 2 (select the book) or state 0 (start a
 * download). Taps in any other state, including 1 while downloading, do nothing.
 */
public final class BookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Views are cached once per holder so that binding does not repeat findViewById; the state
     * icon is only tinted in the constructor and is not kept.
     */
    public final ImageView imageView, footerImage, downloadIcon, doneIcon, deleteIcon;
    public final TextView titleView, nameView, descView, sizeView;
    public final CircularProgressBar progressBar;
    public final GreetingCardFontAdapter adapter;
    public final RelativeLayout contentLayout, progressLayout;
    public final View separator;

    /**
     * Views are looked up without null checks, so the layout must contain every id used here. The
     * adapter's host must be a ObbetroBookFragment, and its tint colour must parse, or
     * construction throws.
     */
    public BookViewHolder(final GreetingCardFontAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        titleView = view.findViewById(R.id.tv_book_title);
        imageView = view.findViewById(R.id.img);
        doneIcon = view.findViewById(R.id.done);
        deleteIcon = view.findViewById(R.id.delete);
        footerImage = view.findViewById(R.id.img_footer);
        downloadIcon = view.findViewById(R.id.download);
        progressBar = view.findViewById(R.id.download_progress);
        final ImageView stateIcon = view.findViewById(R.id.ic_state);
        nameView = view.findViewById(R.id.tv_name);
        descView = view.findViewById(R.id.tv_desc);
        sizeView = view.findViewById(R.id.size);
        contentLayout = view.findViewById(com.selsavel.android.muslimandquranpro.R.id.content);
        progressLayout = view.findViewById(R.id.rv_progress);
        separator = view.findViewById(R.id.separator);
        view.setOnClickListener(this);

        ObbetroBookFragment fragment = (ObbetroBookFragment) adapter.host;
        progressBar.setProgressBarColor(Color.parseColor(fragment.theme.settingsTintNavBarAlteranate));
        stateIcon.setColorFilter(
                Color.parseColor(fragment.theme.settingsTintNavBarAlteranate), PorterDuff.Mode.SRC_IN);
        downloadIcon.setColorFilter(
                Color.parseColor(fragment.theme.settingsTintNavBarAlteranate), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onClick(View view) {
        GreetingCardFontAdapter adapter = this.adapter;
        ObbetroBookFragment fragment = (ObbetroBookFragment) adapter.host;
        final BookItem book = ((ArrayList<BookItem>) adapter.items).get(getAdapterPosition());
        if (book.state == 2) {
            // A selectedPosition of -1 means nothing is selected yet; otherwise the old row is
            // refreshed first so it redraws without the highlight, and then the new row is
            // refreshed with it. Example: moving the selection from row 2 to row 5 notifies 2,
            // then 5.
            if (adapter.selectedPosition != -1) {
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
            adapter.selectedPosition = getAdapterPosition();
            adapter.notifyItemChanged(adapter.selectedPosition);
            // Key, title and language are saved together, so the stored obbetro settings always
            // name one book.
            SettingsModel settings = fragment.preferences.getSettings();
            settings.getObbetro().setObbetro(book.key);
            settings.getObbetro().setObbetroTitle(book.name);
            settings.getObbetro().setObbetroLanguage(book.language);
            fragment.preferences.saveSettings(settings);
        } else if (book.state == 0) {
            if (NetworkUtils.isOnline(fragment.activity)) {
                // State becomes 1 before the refresh and before the task starts, so the row
                // rebinds in its downloading form and further taps on it fall through both
                // branches.
                book.state = 1;
                ((ArrayList<BookItem>) adapter.items).set(getAdapterPosition(), book);
                adapter.notifyItemChanged(getAdapterPosition());
                book.downloadTask.execute();
            } else {
                // Offline, nothing changes: the state stays 0 and an alert is shown, anchored to
                // the parent fragment's view, so this fragment must sit inside a parent fragment.
                final View view1 = fragment.getParentFragment().getView();
                HomeUtils.showDialogAlert(fragment.activity, fragment.getString(R.string.error_translate_no_internet), view1);
            }
        }
    }
}
