/*
 * Raw Comparator whose arguments must be SettingsModel translation entries; anything else makes
 * the casts throw ClassCastException.
 */
package app.translation;

import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;

import java.util.Comparator;

// Orders translations by their sequence.
public final class SequenceComparator implements Comparator {
        @Override
        public final int compare(Object first, Object second) {

            SettingsModel.TranslationText.Translation translation = (SettingsModel.TranslationText.Translation) first;
            SettingsModel.TranslationText.Translation translation1 = (SettingsModel.TranslationText.Translation) second;
            // Clamps compareTo to -1, 0 or 1: sequences 3 and 1 give 1, so sequence 1 sorts first.
            return Integer.compare(Integer.valueOf(translation.getSequence())
                    .compareTo(Integer.valueOf(translation1.getSequence())), 0);

        }
    }
