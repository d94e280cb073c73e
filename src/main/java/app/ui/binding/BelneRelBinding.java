/*
 * Groups the already found views of the verse menu settings page into one object. The constructor
 * does no lookups or checks: it stores each argument in the field of the same name, so the code
 * that finds the views must pass them in exactly the declared order. The fields are final, so the
 * set of views stays fixed for the binding's life, though the views themselves can still change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rishabhharit.roundedimageview.RoundedImageView;

/**
 * The views of the Quran verse menu settings page (fragment_verse_options) that BelneRelFragment
 * binds: the menu buttons and their icons, the two-column preview, the option list and switch.
 */
public final class BelneRelBinding {
    public final LinearLayout root;
    public final ImageView back;
    /**
     * Each menu action comes as a RelativeLayout container followed by its ImageView icon:
     * bookmark, copy, highlight, note, play, share, obbetro and word.
     */
    public final RelativeLayout bookmark;
    public final ImageView bookmarkIcon;
    public final ImageView close;
    public final LinearLayout controllers;
    public final RelativeLayout copy;
    public final ImageView copyIcon;
    public final RelativeLayout highlight;
    public final ImageView highlightIcon;
    public final RoundedImageView image;
    public final LinearLayout layoutTwoColumn;
    public final RelativeLayout note;
    public final ImageView noteIcon;
    public final RelativeLayout play;
    public final ImageView playIcon;
    public final TextView read;
    public final RecyclerView rvData;
    /**
     * separator and separator1 are typed only as View, so any kind of view can be passed for them.
     */
    public final View separator;
    public final View separator1;
    public final RelativeLayout share;
    public final ImageView shareIcon;
    public final SwitchCompat switchShow;
    public final RelativeLayout obbetro;
    public final ImageView obbetroIcon;
    /**
     * The Arabic text, number and translation fields come in plain and 1-suffixed pairs.
     */
    public final TextView tvArabicTxt;
    public final TextView tvArabicTxt1;
    public final TextView tvNumber;
    public final TextView tvNumber1;
    public final TextView tvPrev;
    public final TextView tvReset;
    public final TextView tvTranslation;
    public final TextView tvTranslation1;
    public final RelativeLayout word;
    public final ImageView wordIcon;

    /**
     * Many neighbouring parameters share a type, such as the eight TextViews from tvArabicTxt to
     * tvTranslation1. Swapping two of them still compiles and silently binds the wrong view, so
     * call sites must keep to this order.
     */
    public BelneRelBinding(LinearLayout root, ImageView back, RelativeLayout bookmark, ImageView bookmarkIcon,
            ImageView close, LinearLayout controllers, RelativeLayout copy, ImageView copyIcon, RelativeLayout
            highlight, ImageView highlightIcon, RoundedImageView image, LinearLayout layoutTwoColumn,
            RelativeLayout note, ImageView noteIcon, RelativeLayout play, ImageView playIcon, TextView read,
            RecyclerView rvData, View separator, View separator1, RelativeLayout share, ImageView shareIcon,
            SwitchCompat switchShow, RelativeLayout obbetro, ImageView obbetroIcon, TextView tvArabicTxt,
            TextView tvArabicTxt1, TextView tvNumber, TextView tvNumber1, TextView tvPrev, TextView tvReset,
            TextView tvTranslation, TextView tvTranslation1, RelativeLayout word, ImageView wordIcon) {
        // No argument is null-checked, so a null passed in stays null in its field.
        this.root = root;
        this.back = back;
        this.bookmark = bookmark;
        this.bookmarkIcon = bookmarkIcon;
        this.close = close;
        this.controllers = controllers;
        this.copy = copy;
        this.copyIcon = copyIcon;
        this.highlight = highlight;
        this.highlightIcon = highlightIcon;
        this.image = image;
        this.layoutTwoColumn = layoutTwoColumn;
        this.note = note;
        this.noteIcon = noteIcon;
        this.play = play;
        this.playIcon = playIcon;
        this.read = read;
        this.rvData = rvData;
        this.separator = separator;
        this.separator1 = separator1;
        this.share = share;
        this.shareIcon = shareIcon;
        this.switchShow = switchShow;
        this.obbetro = obbetro;
        this.obbetroIcon = obbetroIcon;
        this.tvArabicTxt = tvArabicTxt;
        this.tvArabicTxt1 = tvArabicTxt1;
        this.tvNumber = tvNumber;
        this.tvNumber1 = tvNumber1;
        this.tvPrev = tvPrev;
        this.tvReset = tvReset;
        this.tvTranslation = tvTranslation;
        this.tvTranslation1 = tvTranslation1;
        this.word = word;
        this.wordIcon = wordIcon;
    }
}
