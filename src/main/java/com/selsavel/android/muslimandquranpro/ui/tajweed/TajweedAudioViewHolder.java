/*
 * Binds one tappable audio row in a tajweed list and decides, on each tap, whether to stop, play a
 * stored file or download the clip. The row's adapter holds the shared state: auxData keeps the
 * audio id waiting for download and selectedValue the one playing, and both are compared with the
 * tapped row's audio id. A tap on a new clip first stops playback. It then either plays a saved
 * copy, or marks the row pending, refreshes the list and starts a download whose result goes to an
 * AudioDownloadCallback. hueRotate is a standalone bitmap helper that draws through a color
 * matrix.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback;

import java.util.List;

import app.clicks.MixedContentAdapter;
import storage.AudioFileUtils;
import core.HomeUtils;
import app.model.AllElements;
import app.quran.ui.ItemHolder;
import network.NetworkUtils;

public final class TajweedAudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MixedContentAdapter adapter;
    public final ItemHolder binding;

    /**
     * Registers the holder itself as the click listener of the whole row view, so a tap anywhere
     * on the row reaches onClick.
     */
    public TajweedAudioViewHolder(MixedContentAdapter adapter, ItemHolder binding) {
        super((LinearLayout) binding.primary);
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    // Returns a copy of the bitmap with its hue rotated by the given angle in degrees
    public static Bitmap hueRotate(Bitmap bitmap, float degrees) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Java's % keeps the sign, so -90 stays -90 and 450 becomes 90; sine and cosine handle
        // either sign.
        float radians = (float) ((((degrees % 360.0f) * 3.141592653589793d) / 180.0d));
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        // Rows mix red, green and blue with the 0.213, 0.715 and 0.072 weights. Each color row
        // sums to 1 for any angle, so gray pixels keep their value. At 0 degrees cos is 1 and sin
        // is 0, which gives 0.787 + 0.213 = 1 on the diagonal and 0 elsewhere, the identity. The
        // fourth row copies alpha unchanged.
        colorMatrix.set(new ColorMatrix(new float[]{(0.787f * cos) + 0.213f + (-0.213f * sin), (-0.715f * cos) + 0.715f + (-0.715f * sin), ((-0.072f) * cos) + 0.072f + (sin * 0.928f), 0.0f, 0.0f, ((-0.213f) * cos) + 0.213f + (0.143f * sin), (0.28500003f * cos) + 0.715f + (0.14f * sin), ((-0.072f) * cos) + 0.072f + (-0.283f * sin), 0.0f, 0.0f, ((-0.213f) * cos) + 0.213f + (sin * (-0.787f)), ((-0.715f) * cos) + 0.715f + (sin * 0.715f), (cos * 0.928f) + 0.072f + (sin * 0.072f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return createBitmap;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.items != null) {
            AllElements element = (AllElements) ((List) adapter.context).get(getAdapterPosition());
            // True unless the clicked audio is already loading or playing
            boolean isNewAudio = !element.getAudio().equals((String) adapter.auxData)
                    && !element.getAudio().equals((String) adapter.selectedValue);
            TajweedRuleOfTanweenActivity context = (TajweedRuleOfTanweenActivity) adapter.items;
            if (isNewAudio) {
                context.stopPlayback(false);
                // A stored copy plays at once and returns, skipping the pending mark and the
                // network check.
                if (AudioFileUtils.isSaved(context.getApplicationContext(), element.getAudio())) {
                    context.playAudio(element, AudioFileUtils.getSavedAudio(context.getApplicationContext(), element.getAudio()));
                    return;
                }
                MixedContentAdapter mixedContentAdapter = context.elementAdapter;
                mixedContentAdapter.auxData = element.getAudio();
                mixedContentAdapter.notifyDataSetChanged();
                if (NetworkUtils.isConnected(context)) {
                    context.binding.imgShare.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_play_filled_large));
                    context.binding.imgShare.setEnabled(false);
                    context.binding.loadingBar.setVisibility(View.VISIBLE);
                    if (!context.binding.rlRoot.isShown()) {
                        context.showPlayer();
                    }
                    // The downloaded file name is the audio id plus .m4a, and the activity is
                    // passed as the lifecycle owner for the observer.
                    context.viewModel.downloadAudio(element.getAudio() + ".m4a").observe(context, new AudioDownloadCallback(16, context, element));
                    return;
                }
                context.stopPlayback(true);
                HomeUtils.showDialogAlert(context, context.getString(R.string.error_play_no_internet), null);
                return;
            }
            // Clicking the pending or playing row stops it and clears the playing mark, so no row
            // stays marked as playing.
            context.stopPlayback(true);
            MixedContentAdapter mixedContentAdapter = context.elementAdapter;
            mixedContentAdapter.selectedValue = "";
            mixedContentAdapter.notifyDataSetChanged();
        }
    }
}
