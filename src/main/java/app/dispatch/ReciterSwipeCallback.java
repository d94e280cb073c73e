/*
 * Swipe-to-delete for two lists, chosen by the action number: 0 serves the chapter list of
 * ReciterDetailFragment, and any other value serves the translation list of
 * QuranTranslationSettingFragment. getSwipeDirs decides row by row whether a left swipe is
 * allowed, onChildDraw paints a red panel with a centred delete label as the row slides, and
 * onSwiped performs the removal. For a chapter, onSwiped cancels the player's pending downloads,
 * deletes the chapter files, drops the queue entry while the downloader is busy and resets the row
 * to not downloaded. For a translation, it calls removeTranslation.
 */
package app.dispatch;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import core.HomeUtils;
import app.media.DimensionUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.DownloadCancelable;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterDetailFragment;
import com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationSettingFragment;

import java.io.File;
import java.util.ArrayList;

public final class ReciterSwipeCallback
extends ItemTouchHelper.SimpleCallback {
    /**
     * Also selects which fragment type the stored fragment is cast to, so pairing a fragment with
     * the wrong action throws a ClassCastException.
     */
    public final int action;
    public final Fragment fragment;

    public ReciterSwipeCallback(Fragment fragment, int action) {
        // getSwipeDirs decides the swipe directions of each row.
        super(0, 0);
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        switch (this.action) {
            default: {
                QuranTranslationSettingFragment quranFragment = (QuranTranslationSettingFragment) this.fragment;
                Paint paint = quranFragment.paint;
                // Only draw the red "delete" background while swiping to the left
                if (actionState != 1) break;
                View itemView = viewHolder.itemView;
                itemView.getBottom();
                itemView.getTop();
                // dX is negative while the row moves left; for zero or a rightward move nothing is
                // painted, but the break still reaches the super call below.
                if (dX >= 0.0f) break;
                String string = quranFragment.getString(R.string.delete);
                // The panel spans from the row's right edge back by the swiped distance: with
                // right 1080 and dX -300, it runs from 780 to 1080, 300 wide.
                RectF rectF = new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                paint.setColor(Color.parseColor("#E12600"));
                canvas.drawRect(rectF, paint);
                // -1 is opaque white, used for the label.
                paint.setColor(-1);
                paint.setTextSize(DimensionUtils.dpToPx(quranFragment.activity, 12.0f));
                Rect rect = new Rect();
                float height = rectF.height();
                float width = rectF.width();
                paint.setTextAlign(Paint.Align.LEFT);
                paint.getTextBounds(string, 0, string.length(), rect);
                // Centres the label's bounds in the panel. For width 300 and text bounds 60 wide
                // with left 2, offsetX is 148. For height 120 and bounds from -20 to 4, offsetY is
                // 12 + 60 - 4 = 68, so the glyphs span 48 to 72, centred on 60.
                float offsetX = width / 2.0f - rect.width() / 2.0f - rect.left;
                float offsetY = rect.height() / 2.0f + height / 2.0f - rect.bottom;
                canvas.drawText(string, rectF.left + offsetX, rectF.top + offsetY, paint);
                break;
            }
            case 0: {
                ReciterDetailFragment reciterFragment = (ReciterDetailFragment) this.fragment;
                Paint paint = reciterFragment.swipePaint;
                if (actionState != 1) break;
                View itemView = viewHolder.itemView;
                itemView.getBottom();
                itemView.getTop();
                if (dX >= 0.0f) break;
                RectF rectF = new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                paint.setColor(Color.parseColor("#E12600"));
                canvas.drawRect(rectF, paint);
                paint.setColor(-1);
                paint.setTextSize(DimensionUtils.dpToPx(reciterFragment.context, 12.0f));
                Rect rect = new Rect();
                float height = rectF.height();
                float width = rectF.width();
                paint.setTextAlign(Paint.Align.LEFT);
                // This branch measures and draws the literal "Delete" (length 6) instead of the
                // string resource used by the other branch.
                paint.getTextBounds("Delete", 0, 6, rect);
                float offsetX = width / 2.0f - rect.width() / 2.0f - rect.left;
                float offsetY = rect.height() / 2.0f + height / 2.0f - rect.bottom;
                canvas.drawText("Delete", rectF.left + offsetX, rectF.top + offsetY, paint);
            }
        }
        // Called for every action so the row itself keeps following the finger.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means rows are never reordered by dragging.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        switch (this.action) {
            default: {
                int adapterPosition = viewHolder.getAdapterPosition();
                // Direction 4 is a left swipe, the only direction getSwipeDirs ever allows.
                if (direction != 4) return;
                ((QuranTranslationSettingFragment) this.fragment).removeTranslation(adapterPosition);
                return;
            }
            // Case 0 falls out of the switch into the chapter handling below.
            case 0: 
        }
        int adapterPosition = viewHolder.getAdapterPosition();
        // 4 is a swipe to the left
        if (direction != 4) return;
        ReciterDetailFragment reciterFragment = (ReciterDetailFragment) this.fragment;
        SettingsData chapterDownloadTask = (SettingsData) reciterFragment.chapterAdapter.items.get(adapterPosition);
        RecitationPlayer player = RecitationPlayer.getInstance(reciterFragment.context);
        // The chapter folder is named from adapterPosition + 1, so the first row maps to chapter
        // number 1 under the reciter's folder in the app's external downloads directory.
        String path = reciterFragment.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/Reciters/"
                + reciterFragment.reciter.getName() + "/" + HomeUtils.formatThreeDigits(adapterPosition + 1);
        File file = new File(path);
        // Cancel all pending downloads before the files are removed
        while (true) {
            ArrayList downloads = player.downloads;
            if (downloads == null || downloads.size() == 0) {
                break;
            }
            ((DownloadCancelable) player.downloads.get(0)).cancel();
        }
        ReciterDetailFragment.deleteFiles(file);
        // The queue entry is removed only while the downloader's busy `flag` is set, the same
        // condition under which actions 5 and 6 enqueue.
        if (reciterFragment.downloader.flag) {
            reciterFragment.removeFromQueue(adapterPosition);
        }
        chapterDownloadTask.autoScroll = false;
        // transFontSize holds a size in bytes here. 500,000 bytes gives 488.28 kb, and 3,500,000
        // gives 3417.97 kb, which reaches 1024 and so shows as 3.34 mb. String.format uses the
        // default locale, so the decimal separator can differ.
        double sizeKb = chapterDownloadTask.transFontSize / 1024.0;
        String sizeLabel = sizeKb < 1024.0 ? String.format("%.2f", sizeKb).concat(" kb") : String.format("%.2f", sizeKb / 1024.0).concat(" mb");
        // Resets the row to state 0 with zeroed progress fields and the size label as its text,
        // then redraws only that row.
        chapterDownloadTask.themeIndex = 0;
        chapterDownloadTask.transliFontSize = 0;
        chapterDownloadTask.displayName = sizeLabel;
        chapterDownloadTask.playbackSpeed = 0.0;
        reciterFragment.chapterAdapter.notifyItemChanged(adapterPosition);
    }

    @Override
    public final int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (this.action) {
            default: {
                // The last remaining translation cannot be swiped away
                return ((QuranTranslationSettingFragment) this.fragment).adapter.getItemCount() == 1 ? 0 : 4;
            }
            case 0: 
        }
        // The file-existence check runs on each call, so a chapter becomes swipeable as soon as
        // its source file appears on disk.
        int adapterPosition = viewHolder.getAdapterPosition();
        SettingsData chapterDownloadTask = (SettingsData) ((ReciterDetailFragment) this.fragment).chapterAdapter.items.get(adapterPosition);
        // Only downloaded chapters can be swiped to delete
        return !new File(chapterDownloadTask.sourceName).exists() ? 0 : 4;
    }
}
