package holders;

import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;

import app.calvivel.ui.ItemClickListener;

/**
 * Holds up to three objects for one of several callbacks, chosen by kind. Kind 19: a tap on a row
 * of the hadith jump sheet (first the hadith screen, second the hadith numbers shown by the picker,
 * third the hadiths) closes the sheet and scrolls to the hadith the picker shows. The roles that
 * the release build merged in from libraries (task continuations, location callbacks) are not
 * written here.
 */
public final class PrayerTimeSettingHolder implements ItemClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public PrayerTimeSettingHolder(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position) {
        if (kind == 19) {
            HadithContentActivity activity = (HadithContentActivity) first;
            activity.jumpSheet.hide();
            // Picker index i stands for the i-th hadith of the list.
            activity.layoutManager.scrollToPositionWithOffset(activity.getJumpNumberPicker().getValue(), 0);
        }
    }
}
