package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;

import com.selsavel.android.muslimandquranpro.R;

/**
 * The views of the layouts that share this binding: a verse option row, the zakat currency picker,
 * the Quran translation list page and the Quran index rows (juz, hizb, ruba, ruku). Each
 * constructor fills its layout's slots; the others stay null.
 */
public final class CacheRequest {
    public Object root;
    // Verse option row
    public Object drag;
    public Object icon;
    public Object option;
    /** The verse option row's card (option), which the drag callback raises. */
    public CardView card;
    public Object toggle;
    public Object heading;
    public Object title;
    // Currency picker
    public Object cancelButton;
    public Object doneButton;
    public Object searchField;
    public Object containerLayout;
    public Object list;
    // Translation list page (typed as its page reads them)
    public RelativeLayout all;
    public ImageView back;
    public TextView cancel;
    public ImageView close;
    public RecyclerView rvData;
    public RecyclerView rvLanguage;
    public TextView save;
    // Index rows
    public Object titleText;
    public Object arabicText;
    public Object descriptionText;
    public Object referenceText;
    public Object divider;
    // The same row's slots as QuranItemViewHolder reads them.
    public Object separator, itemLayout;

    public CacheRequest(RelativeLayout root, ImageView drag, ImageView icon, CardView option, SwitchCompat toggle,
                        TextView heading, TextView title) {
        this.root = root;
        this.drag = drag;
        this.icon = icon;
        this.option = option;
        this.card = option;
        this.toggle = toggle;
        this.heading = heading;
        this.title = title;
    }

    // The currency picker's list and search field under the names its show listener reads.
    public Object getCurrencyList() { return list; }
    public Object getSearchInput() { return searchField; }

    public CacheRequest(LinearLayout root, ImageButton cancelButton, LinearLayout doneButton, EditText searchField,
                        LinearLayout containerLayout, RecyclerView list, TextView title, View divider) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.doneButton = doneButton;
        this.searchField = searchField;
        this.containerLayout = containerLayout;
        this.list = list;
        this.title = titleText = title;
        this.divider = separator = divider;
        itemLayout = root;
    }

    public CacheRequest(LinearLayout root, RelativeLayout all, ImageView back, TextView cancel, ImageView close,
                        RecyclerView rvData, RecyclerView rvLanguage, TextView save) {
        this.root = root;
        this.all = all;
        this.back = back;
        this.cancel = cancel;
        this.close = close;
        this.rvData = rvData;
        this.rvLanguage = rvLanguage;
        this.save = save;
    }

    public CacheRequest(RelativeLayout root, TextView titleText, TextView arabicText, TextView descriptionText,
                        TextView referenceText, View divider) {
        this.root = root;
        this.titleText = titleText;
        this.arabicText = arabicText;
        this.descriptionText = descriptionText;
        this.referenceText = referenceText;
        this.divider = separator = divider;
        itemLayout = root;
    }

    /** An index row; a missing view fails with its resource name. */
    public static CacheRequest inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_quran_index_row, parent, false);
        int[] ids = {R.id.tv_title, R.id.tv_arabic, R.id.tv_description, R.id.tv_reference, R.id.divider};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(ids[i], view);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new CacheRequest((RelativeLayout) view, (TextView) views[0], (TextView) views[1], (TextView) views[2],
                (TextView) views[3], views[4]);
    }
}
