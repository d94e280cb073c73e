/*
 * Observer added to a MediatorLiveData once per source. Each instance holds the other source, so
 * when its own source changes it reads the other's current value and combines both into an
 * android.util.Pair on the mediator. HadithViewModel registers two of them, with orders 0 and 1,
 * so the pair keeps a fixed first and second position whichever source fired.
 */
package viewmodel;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.model.ContentWithNotes;

/**
 * Emits a pair of both contents once each source has a value; order 0 puts the changed value first,
 * any other order puts it second.
 */
public final class PairObserver implements Observer {
    public final int order;
    /**
     * This is the other source, not the one this observer is attached to.
     */
    public final LiveData source;
    public final MediatorLiveData result;

    public PairObserver(LiveData source, MediatorLiveData result, int order) {
        this.order = order;
        this.source = source;
        this.result = result;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (order) {
            case 0:
                {
                    LiveData other = source;
                    MediatorLiveData target = result;
                    ContentWithNotes changed = (ContentWithNotes) obj;
                    // The other source's value is null until its first load completes, so
                    // emissions before both sources have loaded are dropped instead of producing
                    // half-empty pairs.
                    ContentWithNotes current = (ContentWithNotes) other.getValue();
                    if (changed != null && current != null) {
                        // MediatorLiveData calls source observers on the main thread, which is
                        // where setValue must run.
                        target.setValue(new Pair<>(changed, current));
                    }
                    return;
                }
            default:
                {
                    LiveData other = source;
                    MediatorLiveData target = result;
                    ContentWithNotes changed = (ContentWithNotes) obj;
                    ContentWithNotes current = (ContentWithNotes) other.getValue();
                    if (current != null && changed != null) {
                        target.setValue(new Pair<>(current, changed));
                    }
                    return;
                }
        }
    }
}
