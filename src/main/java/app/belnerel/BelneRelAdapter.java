/*
 * Shows a list of verse options that mixes section header rows with option rows that can be
 * toggled, and lets the user reorder options by dragging. Each row binds through a CacheRequest of
 * child views held in a VerseOptionViewHolder, and binding picks the header or option layout from
 * sectionTitle. The drag handle's VerseDragTouchListener seeds sectionChanged and dragging, then
 * starts the fragment's ItemTouchHelper drag. moveItem reorders options, keeps sequence numbers in
 * position order and flips the moved option's switch when it passes a header.
 */
package app.belnerel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.quranmenu.BelneRelFragment;

import app.bridge.ViewFinder;

import bindings.CacheRequest;
import androidx.core.content.ContextCompat;
import quran.settings.QuranSettingCheckListener;
import recycler.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class BelneRelAdapter extends RecyclerView.Adapter {

    /**
     * Used to load option icons while binding; it is the activity passed to the constructor.
     */
    public final Context context;
    /** The same context, as the drag callback reads it. */
    public final Context view;
    public final BelneRelFragment fragment;
    public final ThemeQuran theme;

    /**
     * Rows in display order; a row whose sectionTitle is non-null is a header. The list may stay
     * null, which getItemCount reports as no rows.
     */
    public ArrayList<VerseOption> options;
    /**
     * Target index of the most recent moveItem call.
     */
    public int lastMovedPosition;
    /**
     * Set from the option's switch state when a drag starts, and overwritten by moveItem only when
     * a move crosses a header: false after crossing downwards, true after crossing upwards.
     */
    public boolean sectionChanged;
    public boolean dragging;
    /**
     * When true, option rows are bound enabled with drag and switch listeners; when false they are
     * bound disabled with neither. Headers also take a different text color depending on it.
     */
    public boolean darkMode;

    public BelneRelAdapter(FragmentActivity activity, BelneRelFragment fragment, ThemeQuran theme) {
        this.context = activity;
        this.view = activity;
        this.fragment = fragment;
        this.theme = theme;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView asks for no positions to bind.
        return (options != null) ? options.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_verse_option, parent, false);
        // i always holds the id currently being looked up, so if a lookup fails the exception
        // below names the first missing child; detail is only checked, never kept.
        int i = R.id.detail;
        if ((LinearLayout) ViewFinder.findChildById(i, v) != null) {
            i = R.id.drag;
            ImageView imageDrag = (ImageView) ViewFinder.findChildById(i, v);
            if (imageDrag != null) {
                i = com.selsavel.android.muslimandquranpro.R.id.icon;
                ImageView icon = (ImageView) ViewFinder.findChildById(i, v);
                if (icon != null) {
                    i = R.id.option;
                    CardView option = (CardView) ViewFinder.findChildById(i, v);
                    if (option != null) {
                        i = R.id.sw;
                        SwitchCompat sw = (SwitchCompat) ViewFinder.findChildById(i, v);
                        if (sw != null) {
                            i = R.id.tv_heading;
                            TextView tvHeading = (TextView) ViewFinder.findChildById(i, v);
                            if (tvHeading != null) {
                                i = R.id.tv_title;
                                TextView title = (TextView) ViewFinder.findChildById(i, v);
                                if (title != null) {
                                    // Reached only when every looked-up child exists.
                                    CacheRequest binding = new CacheRequest((RelativeLayout) v, imageDrag, icon, option, sw, tvHeading, title);
                                    return new VerseOptionViewHolder(this, binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns i into a readable resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        VerseOptionViewHolder holder = (VerseOptionViewHolder) viewHolder;
        VerseOption option = options.get(position);
        BelneRelAdapter adapter = holder.adapter;
        final CacheRequest binding = holder.binding;

        // A row is a header when sectionTitle is set; each branch sets both the heading and card
        // visibility, because a recycled view may still carry the other kind's state.
        if (option.sectionTitle != null) {
            TextView tvHeading = (TextView) binding.heading;
            tvHeading.setVisibility(View.VISIBLE);
            ((CardView) binding.option).setVisibility(View.GONE);
            tvHeading.setText(option.sectionTitle);
            if (adapter.darkMode) tvHeading.setTextColor(Color.parseColor("#666666"));
            else tvHeading.setTextColor(Color.parseColor("#D9D9D9"));
        } else {
            TextView tvHeading = (TextView) binding.heading;
            ImageView icon = (ImageView) binding.icon;
            TextView title = (TextView) binding.title;
            ImageView imageDrag = (ImageView) binding.drag;
            SwitchCompat sw = (SwitchCompat) binding.toggle;
            tvHeading.setVisibility(View.GONE);
            ((CardView) binding.option).setVisibility(View.VISIBLE);
            title.setText(option.title);
            // Clearing the listener before setChecked stops a listener left on this recycled
            // switch by another option from firing for the new value.
            sw.setOnCheckedChangeListener(null);
            sw.setChecked(option.isSwitchChecked);
            icon.setImageDrawable(ContextCompat.getDrawable(adapter.context, option.icon));
            if (adapter.darkMode) {
                // -1 is opaque white as an ARGB int, so the thumb is white in both states; only
                // the track changes with the checked state, taking the theme's tick color when
                // checked.
                sw.getThumbDrawable().setTintList(new ColorStateList(
                        new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                        new int[]{-1, -1}));
                sw.getTrackDrawable().setTintList(new ColorStateList(
                        new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                        new int[]{Color.parseColor("#d9d9d9"), Color.parseColor(adapter.theme.settingsTintOptionsTick)}));
                // A drag can start only from rows bound in this branch; the other branch removes
                // the listener, so a recycled handle cannot start one.
                imageDrag.setOnTouchListener(new VerseDragTouchListener(holder, option, holder));
                sw.setEnabled(true);
                title.setTextColor(Color.parseColor("#1a1a1a"));
                // Attached only after setChecked, so the bind itself does not trigger it.
                sw.setOnCheckedChangeListener(new QuranSettingCheckListener(2, holder, option));
                icon.setColorFilter(Color.parseColor(adapter.theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
                imageDrag.setColorFilter(Color.parseColor("#b3b3b3"), PorterDuff.Mode.SRC_IN);
            } else {
                // Disabled options are drawn with half-transparent colors.
                sw.getThumbDrawable().setTintList(new ColorStateList(
                        new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                        new int[]{-1, -1}));
                sw.getTrackDrawable().setTintList(new ColorStateList(
                        new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                        new int[]{Color.parseColor("#80d9d9d9"), RecyclerViewUtils.parseColor(3, adapter.theme.settingsTintOptionsTick, new StringBuilder("#80"))}));
                imageDrag.setOnTouchListener(null);
                title.setTextColor(Color.parseColor("#d9d9d9"));
                sw.setEnabled(false);
                icon.setColorFilter(RecyclerViewUtils.parseColor(3, adapter.theme.quranTintCellMenu, new StringBuilder("#80")), PorterDuff.Mode.SRC_IN);
                imageDrag.setColorFilter(Color.parseColor("#D9D9D9"), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Bubbles the item from sp to ep with adjacent swaps and swaps sequence numbers too, so
     * sequences stay tied to positions while the items move. Example: positions 1 to 3 hold A(1),
     * B(2), C(3); moveItem(1, 3) gives B(1), A(2), C(3), then B(1), C(2), A(3). When sp equals ep
     * nothing moves, but notifyItemMoved still runs.
     */
    public void moveItem(int sp, int ep) {
        // Move the item step by step, swapping the sequence numbers along with the items.
        if(sp < ep) {
            for (int i = sp; i < ep; i++) {
                Collections.swap(options, i, i + 1);

                int prevPos = options.get(i).sequence;
                options.get(i).sequence = options.get(i + 1).sequence;
                options.get(i + 1).sequence = prevPos;
            }
        } else {
            for (int i = sp; i > ep; i--) {
                Collections.swap(options, i, i - 1);

                int prevPos = options.get(i).sequence;
                options.get(i).sequence = options.get(i - 1).sequence;
                options.get(i - 1).sequence = prevPos;
            }
        }
        notifyItemMoved(sp, ep);

        // Crossing a section header switches the moved option off (downwards) or on (upwards).
        if (sp < ep) {
            // After the swaps, positions sp to ep-1 hold the rows that were passed over, so this
            // scans exactly those for a header; the moved row now sits at ep.
            for (int i = sp; i < ep; i++) {
                if (options.get(i).sectionTitle != null) {
                    options.get(ep).isSwitchChecked = false;
                    sectionChanged = false;
                    break;
                }
            }
        } else {
            // Moving upwards, the rows passed over now occupy ep+1 to sp, which this loop scans.
            for (int i = sp; i > ep; i--) {
                if (options.get(i).sectionTitle != null) {
                    options.get(ep).isSwitchChecked = true;
                    sectionChanged = true;
                    break;
                }
            }
        }
        lastMovedPosition = ep;
    }
}
