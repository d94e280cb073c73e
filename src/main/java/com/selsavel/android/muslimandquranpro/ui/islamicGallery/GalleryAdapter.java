/*
 * Backs the gallery grid. It keeps the full item list and a filtered displayedItems list that the
 * category click logic edits in place, plus the selected category, where 0 means all. Each row is
 * a square of itemSize pixels that shows a loader card until its item is downloaded. After that,
 * Glide loads the image from the app's assets or from the downloads folder. Load listeners share
 * one TransitionStarter, which tells the grid fragment when the image at the current index is
 * ready so the postponed transition can start.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;
import app.media.DimensionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.card.MaterialCardView;
import com.selsavel.android.muslimandquranpro.R;
import com.rishabhharit.roundedimageview.RoundedImageView;

import databinding.CategoriesBinding;

import app.tasks.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class GalleryAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final RequestManager glide;
    /**
     * Full list as passed in. The constructor copies it into displayedItems, so both lists start
     * with the same entries.
     */
    public final List<GalleryItem> items;
    /**
     * The list the grid actually shows; positions in it are adapter positions. Other classes add,
     * remove and clear its entries directly and then send the matching notify calls.
     */
    public final LinkedList<GalleryItem> displayedItems;
    public final int itemSize;
    public final TransitionStarter transitionStarter;
    /**
     * 0 shows every item; any other value filters the displayed items by item category.
     */
    public int selectedCategory;

    public GalleryAdapter(Context context, ArrayList<GalleryItem> items, IslamicGalleryGridFragment fragmentGrid) {
        this.context = context;
        this.items = items;
        this.displayedItems = new LinkedList<>();
        displayedItems.addAll(items);
        this.selectedCategory = 0;
        this.transitionStarter = new TransitionStarter(fragmentGrid);
        this.glide = Glide.with(fragmentGrid);
        // the screen width without the grid's margins, split into three columns
        float spaceLeft = context.getResources().getDisplayMetrics().widthPixels - DimensionUtils.intDpToPx(context, 28);
        this.itemSize = Math.round(spaceLeft / 3);
    }

    @Override
    public final int getItemCount() {
        return displayedItems != null ? displayedItems.size() : 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GalleryItemViewHolder itemViewHolder = (GalleryItemViewHolder) holder;
        // The item is read at the holder's adapter position rather than at the position argument.
        int adapterPosition = itemViewHolder.getAdapterPosition();
        GalleryItem item = itemViewHolder.adapter.displayedItems.get(adapterPosition);
        // if it's not a downloaded item
        RequestManager glide = itemViewHolder.glide;
        CategoriesBinding binding = itemViewHolder.binding;
        // Items not yet downloaded show only the loader card. Hiding the image view keeps a
        // recycled row from showing an earlier image.
        if (!item.isDownloaded) {
            ((RoundedImageView) binding.imageView).setVisibility(View.GONE);
            ((MaterialCardView) binding.loaderCard).setVisibility(View.VISIBLE);
        } else {
            MaterialCardView mcvLoader = (MaterialCardView) binding.loaderCard;
            RoundedImageView rivImage = (RoundedImageView) binding.imageView;
            mcvLoader.setVisibility(View.GONE);
            rivImage.setVisibility(View.VISIBLE);
            if (item.isLocal) {
                glide.load(Uri.parse("file:///android_asset/islamicGallery/ig-" + item.name + ".jpg"))
                        .listener(new ImageLoadListener(itemViewHolder, adapterPosition, 0))
                        .into(rivImage);
            } else {
                GalleryAdapter adapter = itemViewHolder.adapter;
                Context context = adapter.context;
                Context context2 = context;
                // Downloaded images live under IslamicGalleryImages/ in the app's external
                // Downloads directory. ViewImageFragment and the share action read the same path.
                File file = new File(context2.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(),
                        StringUtils.join(new StringBuilder("IslamicGalleryImages/"), item.name, ".jpg"));
                glide.as(Drawable.class)
                        .load(file)
                        .listener(new ImageLoadListener(itemViewHolder, adapterPosition, 1))
                        .into(rivImage);
            }
        }
        ((RoundedImageView) binding.imageView).setTransitionName(item.name);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_islamic_gallery, parent, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) itemView;
        int id = R.id.mcv_loader;
        MaterialCardView mcvLoader = (MaterialCardView) ViewFinder.findChildViewById(id, itemView);
        // The loader card and the image must both be found. Otherwise id still holds the first
        // missing id, and the exception below names it.
        if (mcvLoader != null) {
            id = R.id.riv_image;
            RoundedImageView rivImage = (RoundedImageView) ViewFinder.findChildViewById(id, itemView);
            if (rivImage != null) {
                CategoriesBinding binding = new CategoriesBinding(constraintLayout, constraintLayout, mcvLoader, rivImage);
                return new GalleryItemViewHolder(this, binding, glide, transitionStarter);
            }
        }

        String missingId = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
