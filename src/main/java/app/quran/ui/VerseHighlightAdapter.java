/*
 * Binds a list of Highlight colour pairs as swatches and ticks the one whose background and
 * foreground both match the adapter's bgColor and fgColor, compared without regard to case. A null
 * list counts as empty. Each swatch's click is handed to a ClickDispatcher with code 17, the
 * holder and that row's highlight.
 */
package app.quran.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.articles.ClickDispatcher;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.Highlight;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class VerseHighlightAdapter extends RecyclerView.Adapter {
    /**
     * Unlike the other fields, bgColor and fgColor are not final. onBindViewHolder calls
     * equalsIgnoreCase on both, so neither may be null when a row binds.
     */
    public String bgColor;
    public String fgColor;
    public final Object listener;
    public final ArrayList items;
    public final int firstSize;
    public final int secondSize;
    public final int thirdSize;
    public final Context context;

    public VerseHighlightAdapter(Context context, ArrayList items, Object listener, String bgColor, String fgColor, int firstSize, int secondSize, int thirdSize) {
        this.bgColor = bgColor;
        this.fgColor = fgColor;
        this.listener = listener;
        this.items = items;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
        this.thirdSize = thirdSize;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        ArrayList items = this.items;
        // onBindViewHolder reads items without a null check, so this zero count is what keeps
        // binding from running on a null list.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Highlight highlight = (Highlight) this.items.get(position);
        HighlightColorViewHolder colorHolder = (HighlightColorViewHolder) holder;
        ImageView tickView = colorHolder.tickView;
        View tickBackgroundView = colorHolder.tickBackgroundView;
        View diagonalView = colorHolder.diagonalView;
        // The holder was created with this adapter in onCreateViewHolder, so the adapter and
        // context read through it are this adapter's own.
        VerseHighlightAdapter adapter = colorHolder.adapter;
        Context context = adapter.context;
        View colorView = colorHolder.colorView;
        // A fully transparent colour is drawn as an outlined swatch with a diagonal line
        if (highlight.getBgColor().equalsIgnoreCase("#00ffffff")) {
            colorView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_verse_highlight_stroke));
            colorView.setBackgroundTintList(null);
            diagonalView.setVisibility(View.VISIBLE);
        } else {
            colorView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_verse_highlight));
            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" strings and throws
            // IllegalArgumentException for any other form.
            colorView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(highlight.getBgColor())));
            diagonalView.setVisibility(View.GONE);
        }
        // The tick backing is reset on every bind because a
        // recycled holder keeps whatever its last bind set.
        tickBackgroundView.setVisibility(View.GONE);
        if (adapter.bgColor.equalsIgnoreCase(highlight.getBgColor()) && adapter.fgColor.equalsIgnoreCase(highlight.getFgColor())) {
            tickView.setVisibility(View.VISIBLE);
            // Only the transparent selection also shows the tick backing. A matching "#00ffffff"
            // pair shows both the tick and the backing, while a matching opaque pair shows the
            // tick alone.
            if (adapter.bgColor.equalsIgnoreCase("#00ffffff")) {
                tickBackgroundView.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding the tick on a non-match is needed because a recycled holder may still show
            // the tick from an earlier row.
            tickView.setVisibility(View.GONE);
        }
        // A new dispatcher is made on each bind, so a click always carries the highlight currently
        // bound to this holder.
        colorView.setOnClickListener(new ClickDispatcher(17, colorHolder, highlight));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // The view built from item_highlight_color is wrapped in a holder that keeps this adapter.
        View view = com.google.android.gms.internal.ads.c_2.g(group, R.layout.item_highlight_color, group, false);
        return new HighlightColorViewHolder(this, view);
    }
}
