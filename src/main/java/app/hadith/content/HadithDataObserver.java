/*
 * Routes LiveData updates to the hadith reader, with the mode given at construction fixing which
 * value type is expected. Modes 0 and 1 fill the English and Arabic name views and the title from
 * a name object. Mode 2 hands a list to the jump list, and any other mode hands a list to the
 * content display.
 */
package app.hadith.content;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;

import app.model.NamePair;
import app.model.NameTranslation;

import java.util.List;

public final class HadithDataObserver implements Observer {

    public final int mode;
    public final HadithContentActivity activity;

    public HadithDataObserver(HadithContentActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                // The cast throws ClassCastException if the observed value does not match the type
                // this mode expects.
                NameTranslation nameTranslation = (NameTranslation) obj;

                activity.binding.englishNameView.setText(nameTranslation.getEngName());
                activity.binding.arabicNameView.setText(nameTranslation.getArabicName());

                activity.titleView.setText(nameTranslation.getEngName());

                // Only mode 0 stores currentTitle; mode 1 changes the visible title but leaves the
                // stored one as it was.
                activity.currentTitle = nameTranslation.getEngName();

                break;
            case 1:
                NamePair namePair = (NamePair) obj;

                activity.binding.englishNameView.setText(namePair.getEngName());
                activity.binding.arabicNameView.setText(namePair.getArabicName());

                activity.titleView.setText(namePair.getEngName());
                break;
            case 2:
                HadithContentActivity.showJumpList(activity, (List) obj);

                break;
            default:
                HadithContentActivity.showContent(activity, (List) obj);
                break;
        }

    }
}
