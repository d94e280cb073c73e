/*
 * Completes a narrator translation for one row. On a response it joins the translated sentence
 * pieces into the narrator translation and stores it with the text and language code given at
 * construction. It then marks the row translated and persists it. On a null response it clears the
 * in-progress mark and shows an error dialog.
 */
package app.hadith.content;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TranslationResponse;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;

import core.HomeUtils;
import app.model.ContentWithNotes;

public final class TranslationResponseObserver implements Observer {

    public final HadithContentActivity activity;
    public final ContentWithNotes item;
    public final String translationText;
    public final String languageCode;

    public TranslationResponseObserver(HadithContentActivity activity, ContentWithNotes item, String translationText, String languageCode) {
        this.activity = activity;
        this.item = item;
        this.translationText = translationText;
        this.languageCode = languageCode;
    }

    @Override
    public final void onChanged(Object obj) {
        TranslationResponse response = (TranslationResponse)obj;

        int versionPlaceholder = HadithContentActivity.VERSION_PLACEHOLDER;

        StringBuilder stringBuilder = new StringBuilder();

        if (response != null) {

            // Sentences without a translation are skipped and no separator is added, so pieces
            // "A", null and "B" give "AB".
            for (TranslationResponse.Sentence sentence : response.getSentences()) {

                if (sentence.getTrans() != null)
                    stringBuilder.append(sentence.getTrans());
            }

            item.content.setTranslationNarratedBy(stringBuilder.toString());
            // translationText comes from the constructor, not the response; only the narrator line
            // is taken from this request.
            item.content.setTranslationText(this.translationText);
            item.content.setTranslationCode(languageCode);
            item.content.setTranslated(true);
            // translatingId 0 clears the in-progress mark. toggledTranslationId names the row just
            // translated before the content is persisted.
            activity.contentAdapter.translatingId = 0;
            activity.contentAdapter.toggledTranslationId = item.content.getId();
            activity.hadithViewModel.updateContent(item.content);

        } else {

            // Refreshing redraws the row without its in-progress mark, since no content is updated
            // on this path.
            activity.contentAdapter.translatingId = 0;
            activity.contentAdapter.notifyDataSetChanged();
            HomeUtils.showDialogAlert(activity, activity.getString(R.string.error_message), null);

        }
    }
}
