/*
 * Gathers the views of several small layouts into one holder, with one constructor per layout and
 * a static inflate for the module tile. Each constructor fills only its own layout's fields, and
 * every other field stays null, so readers must use the fields that match the constructor that
 * built the instance. root is the only final field and is always set. Most fields are typed
 * Object, and readers cast them back to the widget they need.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

import app.bridge.ViewFinder;

/**
 * The views of several small layouts, each constructor filling the fields its screen reads:
 * the verse share sheet (copy, share, both titles, divider), the audio settings sheet (close row,
 * volume bar and text, keep-screen-on switch, separator), the greeting card stickers page (back,
 * close, list, title), the practice-from-Quran row (audioLoading, img, imgAudio, playLayout), the
 * single letter card (img, title, tvCategory1, tvCategory2), the combined letters header (the four
 * letter forms) and the home module tile (inflate: itemLayout, iconLayout, ivIcon, tvName).
 */
public final class ContinuousBinding {
    public final Object root;
    public Object rootView;
    public Object copy;
    public Object share;
    public Object titleArabic;
    public Object titleEng;
    public Object divider;
    public Object layoutClose;
    public Object sbVolume;
    public Object switchKeepScreenOn;
    public Object tvVolumePercentage;
    public Object viewSeparator;
    public Object back;
    public Object close;
    public Object recycler;
    public Object title;
    public Object audioLoading;
    public Object img;
    public Object imgAudio;
    public Object playLayout;
    public Object tvCategory1;
    public Object tvCategory2;
    public Object itemLayout;
    public Object iconLayout;
    public Object ivIcon;
    public Object tvName;
    /** The module tile's views as the home module grid reads them: tile, square, name and icon. */
    public Object cardView, container, label, icon;
    public Object actionLayout;
    /**
     * Typed ImageView, unlike most fields, so readers of the letters header need no cast.
     */
    public ImageView isolatedImage, initialImage, middleImage, finalImage;

    public ContinuousBinding(RelativeLayout root, ConstraintLayout copy, ConstraintLayout share, TextView titleArabic,
                             TextView titleEng, View divider) {
        this.root = root;
        this.copy = copy;
        this.share = share;
        this.titleArabic = titleArabic;
        this.titleEng = titleEng;
        this.divider = divider;
    }

    public ContinuousBinding(ConstraintLayout root, LinearLayout layoutClose, AppCompatSeekBar sbVolume,
                             SwitchCompat switchKeepScreenOn, TextView tvVolumePercentage, View viewSeparator) {
        this.root = root;
        this.layoutClose = layoutClose;
        this.sbVolume = sbVolume;
        this.switchKeepScreenOn = switchKeepScreenOn;
        this.tvVolumePercentage = tvVolumePercentage;
        this.viewSeparator = viewSeparator;
    }

    /**
     * The stickers page also gets rootView, which is the same root under a second name.
     */
    public ContinuousBinding(LinearLayout root, ImageView back, ImageView close, RecyclerView recycler, TextView title) {
        this.root = root;
        this.rootView = root;
        this.back = back;
        this.close = close;
        this.recycler = recycler;
        this.title = title;
    }

    public ContinuousBinding(ConstraintLayout root, ProgressBar audioLoading, ImageView img, ImageView imgAudio,
                             RelativeLayout playLayout) {
        this.root = root;
        this.rootView = root;
        this.audioLoading = audioLoading;
        this.img = img;
        this.imgAudio = imgAudio;
        this.playLayout = playLayout;
    }

    /**
     * The overloads with a LinearLayout root are told apart only by their parameter types. Four
     * ImageViews select this letters header, while the stickers page passes a RecyclerView and a
     * TextView. Callers must pass the forms in the order final, initial, isolated, middle.
     */
    public ContinuousBinding(LinearLayout root, ImageView finalImage, ImageView initialImage, ImageView isolatedImage,
                             ImageView middleImage) {
        this.root = root;
        this.rootView = root;
        this.finalImage = finalImage;
        this.initialImage = initialImage;
        this.isolatedImage = isolatedImage;
        this.middleImage = middleImage;
    }

    public ContinuousBinding(RelativeLayout root, ImageView img, TextView title, TextView tvCategory1, TextView tvCategory2) {
        this.root = root;
        this.img = img;
        this.title = title;
        this.tvCategory1 = tvCategory1;
        this.tvCategory2 = tvCategory2;
    }

    /**
     * Private, so a tile binding comes only from inflate, which has already checked that all four
     * views exist.
     */
    private ContinuousBinding(RelativeLayout root, RelativeLayout itemLayout, RelativeLayout iconLayout, ImageView ivIcon,
                              TextView tvName) {
        this.root = root;
        this.itemLayout = itemLayout;
        this.iconLayout = iconLayout;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.cardView = itemLayout;
        this.container = iconLayout;
        this.label = tvName;
        this.icon = ivIcon;
    }

    /** The home module tile: an icon in its tinted circle over the module's name. */
    public static ContinuousBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller adds the view to parent itself. Passing parent
        // still lets the layout's root params be resolved against it.
        View view = inflater.inflate(R.layout.item_home_module, parent, false);
        // id always holds the view being looked up, so a failed lookup leaves id naming the
        // missing view. For example, a null ivIcon leaves id at R.id.ivIcon for the thrown
        // message.
        int id = R.id.itemLayout;
        RelativeLayout itemLayout = (RelativeLayout) ViewFinder.findChildViewById(id, view);
        if (itemLayout != null) {
            id = R.id.iconLayout;
            RelativeLayout iconLayout = (RelativeLayout) ViewFinder.findChildViewById(id, view);
            if (iconLayout != null) {
                id = R.id.ivIcon;
                ImageView icon = (ImageView) ViewFinder.findChildViewById(id, view);
                if (icon != null) {
                    id = R.id.tvName;
                    TextView name = (TextView) ViewFinder.findChildViewById(id, view);
                    if (name != null) {
                        // The inflated view itself is the root; the cast requires the layout's top
                        // element to be a RelativeLayout.
                        return new ContinuousBinding((RelativeLayout) view, itemLayout, iconLayout, icon, name);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; getResourceName turns id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
