package app.quran.ui;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

/**
 * The mushaf fonts sheet of the Quran reader: mode 0 (its download row before a download) starts the
 * download, 1 (its close button) closes the sheet, 29 (the row while the fonts download) cancels it.
 */
public final class FontsSheetClickListener implements View.OnClickListener {
    private final QuranActivity activity;
    private final int mode;

    public FontsSheetClickListener(QuranActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.checkFontDownloadState();
                break;
            case 1:
                activity.progressDialog.dismiss();
                break;
            case 29:
                activity.cancelFontDownload();
                break;
            default:
                break;
        }
    }
}
