/*
 * Serves three data streams of BookActivity from one class, chosen by the kind fixed at
 * construction. Kind 0 takes a list of Surah rows, turns each into a HadithBookItem with an intro
 * picked by id, swaps that list into the activity's adapter and shows a pluralized book count.
 * Kind 1 and every other kind take an Integer and show it pluralized in the primary or secondary
 * text of the avatar-view binding. The activity's adapter and binding must exist before any change
 * arrives, since every branch dereferences them.
 */
package app.ui.hadith;

import direction.DirectionStepBinding;

import app.model.Surah;

import app.recordings.MultiViewAdapter;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.book.BookActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BookCountObserver implements Observer {
    public final BookActivity activity;
    /**
     * 0 selects the book-list branch, 1 the primary count, and any other value the secondary
     * count.
     */
    public final int kind;

    public BookCountObserver(BookActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        BookActivity bookActivity = activity;
        switch (kind) {
            case 0:
                List surahList = (List) obj;
                int defaultValue = BookActivity.DEFAULT_VALUE;
                // A fresh list is built on each change and then replaces the adapter's items as a
                // whole rather than editing the old list.
                ArrayList arrayList = new ArrayList();
                Iterator it = surahList.iterator();
                while (it.hasNext()) {
                    Surah surah = (Surah) it.next();
                    int id = surah.getId();
                    int number = surah.getNumber();
                    String engName = surah.getEngName();
                    String arabicName = surah.getArabicName();
                    String intro;
                    // Intro text comes from a string resource fixed for ids 1 through 13; any
                    // other id, such as 0 or 14, gets an empty intro, so that book still gets its
                    // own row.
                    switch (surah.getId()) {
                        case 1:
                            intro = bookActivity.getString(R.string.sahih_al_bukhari_intro);
                            break;
                        case 2:
                            intro = bookActivity.getString(R.string.sahih_muslim_intro);
                            break;
                        case 3:
                            intro = bookActivity.getString(R.string.sunan_an_nasai_intro);
                            break;
                        case 4:
                            intro = bookActivity.getString(R.string.sunan_abi_dawud_intro);
                            break;
                        case 5:
                            intro = bookActivity.getString(R.string.jami_at_tirmidhi_intro);
                            break;
                        case 6:
                            intro = bookActivity.getString(R.string.sunan_ibn_majah_intro);
                            break;
                        case 7:
                            intro = bookActivity.getString(R.string.muwatta_malik_intro);
                            break;
                        case 8:
                            intro = bookActivity.getString(R.string.hadith_nawawi_intro);
                            break;
                        case 9:
                            intro = bookActivity.getString(R.string.hadith_qudsi_intro);
                            break;
                        case 10:
                            intro = bookActivity.getString(R.string.riyad_as_salihin_intro);
                            break;
                        case 11:
                            intro = bookActivity.getString(R.string.al_adab_al_mufrad_intro);
                            break;
                        case 12:
                            intro = bookActivity.getString(R.string.shamail_muhammadiyya_intro);
                            break;
                        case 13:
                            intro = bookActivity.getString(R.string.bulugh_al_maram_intro);
                            break;
                        default:
                            intro = "";
                            break;
                    }
                    // Only the id, English name and intro are carried into the item; the number
                    // and Arabic name read above are not stored.
                    HadithBookItem hadithBookItem = new HadithBookItem();
                    hadithBookItem.bookId = id;
                    hadithBookItem.englishName = engName;
                    hadithBookItem.bookIntro = intro;
                    arrayList.add(hadithBookItem);
                }
                MultiViewAdapter multiViewAdapter = bookActivity.adapter;
                // Assigning items and then calling notifyDataSetChanged redraws every row; without
                // the notify call the list would keep showing the old rows.
                multiViewAdapter.items = arrayList;
                // The count text then uses the list size twice, to pick the plural form and as the
                // shown number, so 13 books give the book_count form for 13 with 13 formatted into
                // it.
                multiViewAdapter.notifyDataSetChanged();
                ((TextView) bookActivity.binding.nameText)
                        .setText(bookActivity.getResources()
                                .getQuantityString(R.plurals.book_count, surahList.size(), surahList.size()));
                return;
            case 1:
                // The int value picks the plural form and the boxed value fills the format
                // argument, so 1 and 5 can get different wording; a null value would throw at
                // intValue.
                Integer primaryCount = (Integer) obj;
                ((DirectionStepBinding) bookActivity.binding.avatarView).primaryText
                        .setText(bookActivity.getResources()
                                .getQuantityString(R.plurals.item_count, primaryCount.intValue(), primaryCount));
                return;
            default:
                // Any kind other than 0 or 1 ends up here, so it writes to the secondary text,
                // using the same plural resource as the primary count.
                Integer secondaryCount = (Integer) obj;
                ((DirectionStepBinding) bookActivity.binding.avatarView).secondaryText
                        .setText(bookActivity.getResources()
                                .getQuantityString(R.plurals.item_count, secondaryCount.intValue(), secondaryCount));
                return;
        }
    }
}
