package app.ramadan;

import android.content.Context;

import com.selsavel.android.muslimandquranpro.ui.ramadan.DuaItem;

import java.util.ArrayList;

import audio.AudioFileUtils;

/**
 * The Ramadan card's dua: kind 0 is the daily Ramadan dua at index (day - 1), kind 1 the suhoor
 * (index 0) or iftar (index 1) dua, read from the lists the splash screen copies to
 * Downloads/Ramadan. A list not copied yet gives an empty dua.
 */
public final class DuaLoader {
    private DuaLoader() {
    }

    public static DuaItem loadDua(Context context, int kind, int index) {
        ArrayList<DuaItem> duas = AudioFileUtils.loadDuaList(context, kind == 0 ? 0 : 2);
        if (index < 0 || index >= duas.size()) {
            return new DuaItem();
        }
        DuaItem dua = duas.get(index);
        dua.arabicText = dua.arabic;
        // The suhoor and iftar list keeps the English meaning apart from a translation made later.
        if (kind != 0 && (dua.translation == null || dua.translation.equals("null"))) {
            dua.translation = dua.english;
        }
        return dua;
    }
}
