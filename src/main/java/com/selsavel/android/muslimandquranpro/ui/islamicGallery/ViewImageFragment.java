/*
 * Shows one gallery image on a pager page, found through the name and local flag in its arguments.
 * It decodes the bitmap itself, from the app's assets or from the downloads folder, wraps it in a
 * drawable with rounded corners, and hands that to Glide with an ImageLoadCallback; it then turns
 * on double-tap zoom. The image view's transition name is the item name, which pairs it with the
 * grid cell. startSharedTransition lets the parent pager fragment start its postponed enter
 * transition.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.bridge.ViewFinder;
import app.media.DimensionUtils;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ZoomableImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ViewImageFragment extends Fragment {

    /**
     * Set in onAttach and read in onCreateView for assets, files and dp conversion, which relies
     * on attach running before the view is created.
     */
    public Context context;
    public ZoomableImageView imageView;
    /**
     * Static, so it applies to every page created after it is set, not only to this one.
     */
    public static boolean fitCenter = false;

    /**
     * The EnterTransitionListener is added before the postponed transition starts, so it is in
     * place when the transition begins. The parent's shared-element enter transition must be a
     * framework Transition for the cast to succeed.
     */
    public static void startSharedTransition(ViewImageFragment viewImageFragment) {
        ((Transition) viewImageFragment.getParentFragment().getSharedElementEnterTransition()).addListener(new EnterTransitionListener(viewImageFragment));
        viewImageFragment.getParentFragment().startPostponedEnterTransition();
    }

    @Override
    public final void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_islamic_gallery_view_image,
                container, false);
        // the layout must contain the image view
        if ((ZoomableImageView) ViewFinder.findChildViewById(R.id.riv_image, root) == null) {
            String resourceName = root.getResources().getResourceName(R.id.riv_image);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        imageView = (ZoomableImageView) root.findViewById(R.id.riv_image);
        Bundle bundle = getArguments();
        // Expects arguments that hold itemName and isLocal.
        String name = bundle.getString("itemName");
        boolean isLocal = bundle.getBoolean("isLocal");
        // This must equal the grid cell's transition name, the item name, for the shared-element
        // pairing to work.
        root.findViewById(R.id.riv_image).setTransitionName(name);
        if (fitCenter) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        ImageLoadCallback imageLoadCallback;
        if (isLocal) {
            try {
                Resources resources = getResources();
                AssetManager assets = context.getAssets();
                // Same asset path that GalleryAdapter loads: the ig- prefix, the name and .jpg.
                InputStream inputStream = assets.open("islamicGallery/ig-" + name + ".jpg");
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                RoundedBitmapDrawable roundedImageDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
                // 22 dp corner radius, for example 60.5 px at a density of 2.75.
                float x = DimensionUtils.dpToPx(context, 22f);
                roundedImageDrawable.setCornerRadius(x);
                int i = 0;
                imageLoadCallback = new ImageLoadCallback(this, i);
                // Glide gets a drawable that is already decoded, so it only puts it in the view
                // and reports to the callback; mode 0 marks the asset path.
                Glide.with(context)
                        .as(Drawable.class)
                        .load(roundedImageDrawable)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .listener(imageLoadCallback)
                        .into(imageView);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(),
                    "IslamicGalleryImages/" + name + ".jpg");
            Resources resources = getResources();
            // decodeFile returns null when the file is missing or cannot be decoded.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), new BitmapFactory.Options());
            RoundedBitmapDrawable roundedImageDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
            float x = DimensionUtils.dpToPx(context, 22f);
            roundedImageDrawable.setCornerRadius(x);
            // Mode 1 marks the downloaded-file path for the callback.
            int i = 1;
            imageLoadCallback = new ImageLoadCallback(this, i);
            Glide.with(context)
                    .as(Drawable.class)
                    .load(roundedImageDrawable)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .listener(imageLoadCallback)
                    .into(imageView);
        }
        imageView.doubleTouchScale = 0.95f;
        imageView.doubleTouch = true;
        return root;
    }
}
