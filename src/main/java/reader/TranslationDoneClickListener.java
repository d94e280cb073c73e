package reader;

import android.view.View;

import java.util.Locale;

import app.model.ContentWithNotes;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;

/**
 * The done button of the hadith screen's translation language sheet: the sheet closes, it stops
 * appearing on its own from now on, and the hadith is translated into the chosen language (the
 * device's when none was chosen, French for an English device).
 */
public final class TranslationDoneClickListener implements View.OnClickListener {
    private final HadithContentActivity activity;
    private final ContentWithNotes item;
    private final int kind;

    public TranslationDoneClickListener(HadithContentActivity activity, ContentWithNotes item, int kind) {
        this.activity = activity;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String code = activity.getSettings().getTranslationLanguage().getCode();
        if (code == null) {
            code = Locale.getDefault().getLanguage();
            if (code.equals("en")) {
                code = "fr";
            }
        }
        activity.translationSheet.dismiss();
        activity.getSettings().getTranslationLanguage().setAppearPopup(false);
        activity.settingsStore.setHadithSettings(activity.getSettings());
        activity.translateEnglish(item, code);
    }
}
