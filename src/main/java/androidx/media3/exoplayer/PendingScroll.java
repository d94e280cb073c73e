package androidx.media3.exoplayer;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

/**
 * Scrolls a reading screen's list to a row once the list has laid out: kind 4 the Welverex dua
 * list, kind 10 the Quran reader's tafsir list.
 */
public final class PendingScroll implements Runnable {
    public final int position;
    public final int kind;
    public final Object host;

    public PendingScroll(int position, int kind, Object host) {
        this.position = position;
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((RecyclerView) ((WelverexDuaActivity) host).binding.recyclerView).scrollToPosition(position);
        } else {
            ((QuranActivity) host).obbetroRecyclerView.scrollToPosition(position);
        }
    }
}
