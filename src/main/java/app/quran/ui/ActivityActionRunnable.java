/*
 * Defers one of two QuranActivity calls that each take two int arguments until run is called. Mode
 * 0 plays verse audio and any other mode scrolls to a verse. The activity and both arguments are
 * fixed at construction, so an instance acts on the values captured then, not on later state.
 */
package app.quran.ui;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

public final class ActivityActionRunnable implements Runnable {
    public final int mode;
    public final QuranActivity activity;
    public final int firstArg;
    public final int secondArg;

    public ActivityActionRunnable(QuranActivity activity, int firstArg, int secondArg, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    int firstArg = this.firstArg;
                    int secondArg = this.secondArg;
                    activity.playVerseAudio(firstArg, secondArg);
                    return;
                }
            default:
                {
                    int firstArg = this.firstArg;
                    int secondArg = this.secondArg;
                    activity.scrollToVerse(firstArg, secondArg);
                    return;
                }
        }
    }
}
