/*
 * Maps an integer action, fixed when the listener is built, to one call on the script settings
 * fragment, so a single class serves every control on the page. The actions fall into groups:
 * closing or going back, choosing a text type and saving it, starting or cancelling a font
 * download, showing or dismissing the download sheet, selecting the mushaf script, and asking
 * before deleting the fonts. Several numbers lead to the same call. For example, 3, 7, 8, 13, 14,
 * 15, 17 and 23 all start a download, and 2, 11, 12 and 21 all cancel one. The delete confirmation
 * hands over to ScriptDeleteDialogListener, which rebinds the download controls to actions 15 to
 * 18.
 */
package mellalor.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.mellalor.QuranScriptSettingFragment;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * Click listener for the Quran script settings; the action selects what a click does.
 */
public final class ScriptSettingClickListener implements View.OnClickListener {

    public final int action;

    public final QuranScriptSettingFragment fragment;

    public ScriptSettingClickListener(QuranScriptSettingFragment quranScriptSettingFragment, int action) {
        this.action = action;
        this.fragment = quranScriptSettingFragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                fragment.host.close();
                break;
            case 1:
                // Type 2 is set only when it is not already the type, so a repeated click neither
                // saves nor redraws.
                if (fragment.settings.getArabicText().getType() != 2) {
                    fragment.settings.getArabicText().setType(2);
                    fragment.preferences.saveSettings(fragment.settings);
                    fragment.updateCardStyles();
                    fragment.updateArabicText();
                }
                break;
            case 2:
                fragment.cancelDownload();
                break;
            case 3:
                fragment.startDownload();
                break;
            case 4:
                fragment.bottomSheetDialog.dismiss();
                break;
            // The dialog is built only when canShowDialog returns true; otherwise the click does
            // nothing. Action 5 passes 1 to the delete listener, so after deletion the button and
            // row get actions 17 and 18.
            case 5: {
                // Ask before deleting the downloaded mushaf fonts
                if (fragment.canShowDialog()) {
                    View dialogView = LayoutInflater.from(fragment.activity).inflate(R.layout.dialog_delete, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity, R.style.DeleteAlertDialogTheme);
                    builder.setView(dialogView);
                    ((TextView) dialogView.findViewById(R.id.tv_message)).setText(R.string.delete_mushaf_fonts);
                    // Only the positive button deletes. The negative button has no listener, so it
                    // just dismisses the dialog.
                    builder.setPositiveButton(R.string.delete, new ScriptDeleteDialogListener(fragment, 1));
                    builder.setNegativeButton(com.selsavel.android.muslimandquranpro.R.string.cancel, null);
                    Dialog dialog = builder.create();
                    // The rounded background is set on the created dialog's window before show(),
                    // replacing the theme's default background.
                    dialog.getWindow()
                            .setBackgroundDrawable(ContextCompat.getDrawable(fragment.activity, R.drawable.dialog_bg_12_corners));
                    dialog.show();
                }
                break;
            }
            case 6:
                fragment.selectMushafScript();
                break;
            case 7:
                fragment.startDownload();
                break;
            case 8:
                fragment.startDownload();
                break;
            case 9:
                fragment.showDownloadSheet();
                break;
            // Same dialog as action 5, except that it passes 0 to the delete listener, so the
            // controls are rebound to actions 15 and 16.
            case 10: {
                // Ask before deleting the downloaded mushaf fonts
                if (fragment.canShowDialog()) {
                    View dialogView = LayoutInflater.from(fragment.activity).inflate(R.layout.dialog_delete, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity, R.style.DeleteAlertDialogTheme);
                    builder.setView(dialogView);
                    ((TextView) dialogView.findViewById(R.id.tv_message)).setText(R.string.delete_mushaf_fonts);
                    builder.setPositiveButton(R.string.delete, new ScriptDeleteDialogListener(fragment, 0));
                    builder.setNegativeButton(com.selsavel.android.muslimandquranpro.R.string.cancel, null);
                    Dialog dialog = builder.create();
                    dialog.getWindow()
                            .setBackgroundDrawable(ContextCompat.getDrawable(fragment.activity, R.drawable.dialog_bg_12_corners));
                    dialog.show();
                }
                break;
            }
            case 11:
                fragment.cancelDownload();
                break;
            case 12:
                fragment.cancelDownload();
                break;
            case 13:
                fragment.startDownload();
                break;
            case 14:
                fragment.startDownload();
                break;
            case 15:
                fragment.startDownload();
                break;
            case 16:
                fragment.showDownloadSheet();
                break;
            case 17:
                fragment.startDownload();
                break;
            case 18:
                fragment.showDownloadSheet();
                break;
            case 19:
                // Mirrors action 1 for type 1: it saves and redraws only when the type actually
                // changes.
                if (fragment.settings.getArabicText().getType() != 1) {
                    fragment.settings.getArabicText().setType(1);
                    fragment.preferences.saveSettings(fragment.settings);
                    fragment.updateCardStyles();
                    fragment.updateArabicText();
                }
                break;
            case 20:
                fragment.selectMushafScript();
                break;
            case 21:
                fragment.cancelDownload();
                break;
            case 22:
                fragment.showDownloadSheet();
                break;
            case 23:
                fragment.startDownload();
                break;
            case 24:
                fragment.showDownloadSheet();
                break;
            // Any number without a case, such as 25 or -1, lands here and goes back one step;
            // action 0 closes instead.
            default:
                fragment.host.goBack(1);
                break;
        }
    }
}
