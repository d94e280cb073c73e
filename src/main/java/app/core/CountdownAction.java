/*
 * Runs one CountDownTimer whose tick and finish actions depend on kind: 0 dismisses a popup, 1 and
 * 2 write an hours, minutes and seconds countdown into a prayer card sheet or a section card, 3
 * and 4 advance drawing progress, and 5 starts audio playback after a short delay. Each
 * constructor fixes the duration, tick interval and kind. The general constructor leaves kind to
 * the caller, who must pass a target of the matching class or the cast in onTick or onFinish
 * fails. Kinds 0 and 5 use a 1 ms interval because they do nothing on tick.
 */
package app.core;

import app.recordings.MultiViewAdapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.CustomizePrayerCardBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.home.ScrollableSectionViewHolder;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerRoundTimings;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsAnimationFragment;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsRunnable;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.AudioSheet;

import java.util.Calendar;

public final class CountdownAction extends CountDownTimer {
    /**
     * 0 PopupWindow, 1 CustomizePrayerCardBottomSheet, 2 ScrollableSectionViewHolder, 3
     * PrayerRoundTimings, 4 PrayerTimingsAnimationFragment, any other value AudioSheet.
     */
    public final int kind;
    public final Object target;

    // Popup: dismissed after 2250ms
    public CountdownAction(PopupWindow popup) {
        super(2250, 1);
        this.kind = 0;
        this.target = popup;
    }

    // Any target: interval 1000ms
    public CountdownAction(Object target, long millis, int kind) {
        // millis is the whole countdown, and kind must match the class of target.
        super(millis, 1000);
        this.kind = kind;
        this.target = target;
    }

    // Animation fragment: interval 1000ms
    public CountdownAction(long millis, PrayerTimingsAnimationFragment fragment) {
        super(millis, 1000);
        this.kind = 4;
        this.target = fragment;
    }

    // Audio sheet: 350ms
    public CountdownAction(AudioSheet popup) {
        super(350, 1);
        this.kind = 5;
        this.target = popup;
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0: {
                // Popup dismiss
                ((PopupWindow) target).dismiss();
                break;
            }
            case 1: {
                // Prayer cards — no action on finish
                break;
            }
            case 2: {
                // Section card — no action on finish
                break;
            }
            case 3: {
                // Round timings — no action on finish
                break;
            }
            case 4: {
                // Animation fragment: advance the glow step
                PrayerTimingsAnimationFragment f = (PrayerTimingsAnimationFragment) target;
                // Starting from 0 it goes 0, 2, 4 … 98 and back to 0, so it stays even and below
                // 100 as long as it starts even.
                if (f.glowStep == 98) {
                    f.glowStep = 0;
                } else {
                    f.glowStep += 2;
                }
                break;
            }
            default: {
                // Audio sheet: 350ms after a forward or back step, the player plays the track it
                // stepped to (as a tap on play does: prepareTracks, then setPlaying)
                AudioSheet popup = (AudioSheet) target;
                popup.manager.prepareTracks();
                popup.manager.setPlaying(true);
                break;
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (kind) {
            case 0: {
                // Popup — no tick action
                break;
            }
            case 1: {
                // Prayer cards: update the "starts in" timer text
                CustomizePrayerCardBottomSheet sheet = (CustomizePrayerCardBottomSheet) target;
                // Example: 3,725,400 ms left gives 3725 s, so seconds 5, minutes 62 % 60 = 2 and
                // hours 1. Hours wrap at 24, so a countdown longer than a day drops its whole
                // days.
                long totalSeconds = millisUntilFinished / 1000;
                int seconds = (int) totalSeconds % 60;
                int minutes = (int) ((totalSeconds / 60) % 60);
                int hours = (int) ((totalSeconds / 3600) % 24);

                TextView view = sheet.fragmentCustomizePrayerCardBinding.tvPrayerCounter;
                String timeText = sheet.getString(R.string.starts_in, hours, minutes, seconds);
                view.setText(timeText);
                break;
            }
            case 2: {
                // Section card: update the "ends in" timer text
                ScrollableSectionViewHolder holder = (ScrollableSectionViewHolder) target;
                long totalSeconds = millisUntilFinished / 1000;
                int seconds = (int) totalSeconds % 60;
                int minutes = (int) ((totalSeconds / 60) % 60);
                int hours = (int) ((totalSeconds / 3600) % 24);

                TextView timerText = (TextView) holder.binding.timerText;
                Context context = holder.host.context;
                String text = context.getString(R.string.ends_in, hours, minutes, seconds);
                timerText.setText(text);

                // Refresh the adapter's date on each whole minute
                if (millisUntilFinished > 50000 && seconds == 0) {
                    MultiViewAdapter adapter = holder.adapter;
                    adapter.items = Calendar.getInstance();
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 3: {
                // Round timings: update progress and remaining
                PrayerRoundTimings timings = (PrayerRoundTimings) target;
                // progress is the elapsed fraction: with startMillis 60000 and 45000 left it is
                // 15000 / 60000 = 0.25. remainingMillis drops by a fixed 1000 per tick and does
                // not follow millisUntilFinished; invalidate asks the view to redraw.
                timings.progress = ((float) (timings.startMillis - millisUntilFinished) * 1.0f) / (timings.startMillis * 1.0f);
                timings.remainingMillis = timings.remainingMillis - 1000;
                timings.invalidate();
                break;
            }
            case 4: {
                // Animation fragment: update progress and run threads
                PrayerTimingsAnimationFragment f = (PrayerTimingsAnimationFragment) target;
                // Same elapsed fraction, measured against durationMillis. Every tick starts a new
                // thread for the kind 8 runnable; the kinds 10, 7 and 9 and refresh run only while
                // animating is set.
                f.progress = ((float) (f.durationMillis - millisUntilFinished) * 1.0F) / (f.durationMillis * 1.0F);
                new Thread(new PrayerTimingsRunnable(f, 8)).start();

                if (f.animating) {
                    new Thread(new PrayerTimingsRunnable(f, 10)).start();
                    f.refresh();
                    new Thread(new PrayerTimingsRunnable(f, 7)).start();
                    new Thread(new PrayerTimingsRunnable(f, 9)).start();
                }
                break;
            }
            default: {
                // Audio sheet — no per-tick action
                break;
            }
        }
    }

    private final void startTimer() {}
    private final void stopTimer() {}
    private final void resetTimer() {}
    private final void updateProgress(long millisUntilFinished) {}
    private final void updateRemaining(long millisUntilFinished) {}
}
