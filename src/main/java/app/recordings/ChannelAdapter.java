/*
 * Feeds a RecyclerView with one channel tile per ChannelData in items: onCreateViewHolder builds
 * each tile from item_other_tv_channels and wraps it in a ChannelViewHolder, and onBindViewHolder
 * fills in the channel name and an icon found by name among the app's drawables. The constructor
 * works out the tile size and text size once from the screen width, and each ChannelViewHolder
 * reads itemWidth and textSize when it is created.
 */
package app.recordings;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ArticleVideoBinding;
import app.bridge.ViewFinder;
import app.media.DimensionUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.islamicMedia.ChannelData;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.LiveStreamingFragment;

import java.util.ArrayList;
import java.util.List;

public final class ChannelAdapter extends RecyclerView.Adapter {
    public final Context context;

    public final List items;

    public final LiveStreamingFragment fragment;

    /**
     * Width and height in pixels of every channel icon: a third of the screen width left after
     * 64dp is taken off, rounded to a whole pixel.
     */
    public final int itemWidth;

    /**
     * Label size in sp: 12 scaled by how itemWidth compares with a 104dp reference tile, so labels
     * grow and shrink with the tiles.
     */
    public final float textSize;

    public ChannelAdapter(final Context context, final ArrayList arrayList, final LiveStreamingFragment fragment) {
        this.context = context;
        this.items = arrayList;
        this.fragment = fragment;
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Worked case: on a 1080px-wide screen, if dpToPx gives 192 for 64 and 312 for 104, the
        // slot is (1080 - 192) / 3 = 296px and the text 296 / 312 × 12 ≈ 11.4sp.
        final float screenWidth = displayMetrics.widthPixels - DimensionUtils.dpToPx(context, 64);
        final float rawWidth = screenWidth / 3.0f;
        final int slotWidth = Math.round(rawWidth);
        this.itemWidth = slotWidth;
        final float proportionRatio = slotWidth / DimensionUtils.dpToPx(context, 104.0f);
        final float computedTextSize = proportionRatio * 12.0f;
        this.textSize = computedTextSize;
    }

    @Override
    public final int getItemCount() {
        final List list = this.items;
        int totalCount;
        // A null list counts as zero items, so the RecyclerView shows nothing instead of throwing.
        if (list != null) {
            totalCount = list.size();
        } else {
            totalCount = 0;
        }
        return totalCount;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ArticleVideoBinding binding = ((ChannelViewHolder) holder).binding;
        final ChannelData channelData = (ChannelData) this.items.get(position);
        final TextView articleList = (TextView) binding.articleList;
        articleList.setText(channelData.getChannelName());
        final ImageView moreIcon = (ImageView) binding.moreIcon;
        final Context context = this.context;
        final Resources resources = context.getResources();
        final String bundelImageName = channelData.getBundelImageName();
        // The drawable name is the bundle image name with spaces turned to underscores and then
        // lower-cased, e.g. "Some Channel" becomes "some_channel"; getIdentifier returns 0 when
        // the package has no drawable by that name.
        final String imageName = bundelImageName.replace(" ", "_");
        final String formattedName = imageName.toLowerCase();
        final int drawableId = resources.getIdentifier(formattedName, "drawable", context.getPackageName());
        moreIcon.setImageResource(drawableId);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_other_tv_channels, parent, false);
        final LinearLayout layout = (LinearLayout) view;
        int id = R.id.iv_icon;
        // id always holds the child currently being looked up, so when a lookup returns null the
        // exception below names that view.
        final ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_icon, view);
        if (ivIcon != null) {
            id = R.id.tv_name;
            final TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tv_name, view);
            if (tvName != null) {
                final ArticleVideoBinding binding = new ArticleVideoBinding(layout, layout, ivIcon, tvName);
                return new ChannelViewHolder(this, binding);
            }
        }
        // Reached only when the icon or the name view is missing; if the icon exists but tv_name
        // does not, id is tv_name and the message carries its resource name.
        final String resourceName = view.getResources().getResourceName(id);
        final String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }
}
