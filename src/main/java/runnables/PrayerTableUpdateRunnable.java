package runnables;

import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimeTableBottomSheet;

/**
 * The timetable sheet's delayed redraw: posted after the date or a column switch changes, it
 * draws the table image again, which makes it ready to share.
 */
public final class PrayerTableUpdateRunnable implements Runnable {
    public final PrayerTimeTableBottomSheet sheet;
    public final int kind;

    public PrayerTableUpdateRunnable(PrayerTimeTableBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        sheet.drawTimetable();
    }
}
