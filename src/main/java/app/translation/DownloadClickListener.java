/*
 * Handles taps on a translation row's cancel or delete control. A nonzero action cancels the
 * item's running download, clears the progress bar and puts a new TranslationDownloadTask on the
 * item, aimed at the app's external Downloads/TranslationFiles folder; state and progress then
 * return to 0 and the adapter redraws the row. Action 0 deletes the downloaded file and resets the
 * row only when the delete succeeds.
 */
package app.translation;

import android.os.Environment;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationListFragment;

import java.io.File;

public final class DownloadClickListener implements View.OnClickListener {

        public final TranslationViewHolder2 holder;
        public final TranslationFile item;
        public final int position;
        /**
         * 0 deletes a finished file; any other value cancels a download in progress.
         */
        public final int action;

        public DownloadClickListener(TranslationViewHolder2 holder, TranslationFile item, int position, int action) {
            this.action = action;
            this.holder = holder;
            this.item = item;
            this.position = position;
        }

        @Override
        public final void onClick(View view) {

            TranslationViewHolder2 holder2 = holder;
            if (this.action != 0) {
                TranslationFile it = item;
                it.task.cancel(true);
                holder2.progressBar.setProgress(0.0f);
                // The new task lets a later tap, which calls execute on item.task, start the
                // download again.
                it.task = new TranslationDownloadTask(it.url,
                        it.title,
                        ((QuranTranslationListFragment) holder2.adapter.items).activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/TranslationFiles/",
                        it.fileName,
                        it.fileSize);


                // Built from the bare file name, not the TranslationFiles folder; if the file
                // exists but the delete fails, state and progress stay as they were.
                File file = new File(it.fileName);
                if (file.exists()) {
                    boolean success = file.delete();
                    if (success) {
                        it.state = 0;
                        it.progress = 0;
                        holder2.adapter.notifyItemChanged(position);
                    }
                } else {
                    it.state = 0;
                    it.progress = 0;
                    holder2.adapter.notifyItemChanged(position);
                }
            } else {
                // If the file is absent or the delete fails, nothing is reset or redrawn.
                File file = new File(((QuranTranslationListFragment) holder2.adapter.items).activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/TranslationFiles/" + item.fileName);
                if (file.exists()) {
                    boolean success = file.delete();
                    if (success) {
                        item.state = 0;
                        item.progress = 0;
                        holder2.adapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }
