/*
 * Orders verse options by ascending sequence; Integer.compare avoids the overflow that subtracting
 * the two values could hit.
 */
package app.belnerel;

import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;

import java.util.Comparator;

public final class VerseOptionComparator implements Comparator<SettingsModel.Menu.VerseOption> {

    @Override
    public int compare(SettingsModel.Menu.VerseOption o1, SettingsModel.Menu.VerseOption o2) {
        return Integer.compare(o1.getSequence(), o2.getSequence());
    }
}
