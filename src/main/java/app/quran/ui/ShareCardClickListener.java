/*
 * Opens the greeting card screen with one verse's Arabic text, transliteration, translation, a
 * formatted reference and a font name, then dismisses the activity's dialog.
 */
package app.quran.ui;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

public final class ShareCardClickListener implements View.OnClickListener {

    public final QuranActivity activity;
    public final String arabicText;
    public final String transliteration;
    public final String translation;
    public final String referenceName;
    public final int referenceNumber;
    /**
     * Passed through as the fontName extra; it is not used to style anything here.
     */
    public final String fontName;

    public ShareCardClickListener(QuranActivity activity, String arabicText, String transliteration, String translation, String referenceName, int referenceNumber, String fontName) {
        this.activity = activity;
        this.arabicText = arabicText;
        this.transliteration = transliteration;
        this.translation = translation;
        this.referenceName = referenceName;
        this.referenceNumber = referenceNumber;
        this.fontName = fontName;
    }

    @Override
    public void onClick(View view) {
        // The reference extra wraps name, colon and number in parentheses. For example,
        // referenceName "Al-Fatiha" with referenceNumber 5 gives "(Al-Fatiha: 5)". String.format
        // uses the default locale, so %d follows that locale's digits.
        activity.startActivity(new Intent(activity, GreetingCardActivity.class)
                .putExtra("arabic", arabicText)
                .putExtra("transliteration", transliteration)
                .putExtra("translation", translation)
                .putExtra("reference", "(" + String.format("%s: %d", referenceName, referenceNumber) + ")")
                .putExtra("fontName", fontName));

        // The dialog is dismissed after the launch request has been made.
        activity.dialog.dismiss();
    }
}
