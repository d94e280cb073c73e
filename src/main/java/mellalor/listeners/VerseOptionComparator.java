/*
 * Orders verse options by ascending sequence number. A null sequence throws NullPointerException.
 */
package mellalor.listeners;

import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;

import java.util.Comparator;

public final class VerseOptionComparator implements Comparator<SettingsModel.Menu.VerseOption> {

    @Override
    public int compare(SettingsModel.Menu.VerseOption o1, SettingsModel.Menu.VerseOption o2) {
        Integer o1ID = o1.getSequence();
        Integer o2ID = o2.getSequence();
        // Comparing against 0 clamps compareTo's result to -1, 0 or 1; for example, sequences 3
        // and 7 give -1.
        return Integer.compare(o1ID.compareTo(o2ID), 0);
    }
}
