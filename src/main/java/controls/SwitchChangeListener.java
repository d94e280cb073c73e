package controls;

import android.widget.CompoundButton;

import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;

/**
 * A settings switch of the kalima screen. Kind 9, keep the screen on: the choice is saved, and the
 * wake lock follows it while a kalima plays.
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final Object target;
    private final int kind;

    public SwitchChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 9) {
            KalimaContentActivity activity = (KalimaContentActivity) target;
            activity.settings.setKeepScreenOn(checked);
            activity.preferences.saveSettings(activity.settings);
            if (!checked && activity.wakeLockHeld) {
                activity.wakeLock.release();
                activity.wakeLockHeld = false;
            } else if (checked && activity.isPlaying() && !activity.wakeLockHeld) {
                activity.wakeLock.acquire();
                activity.wakeLockHeld = true;
            }
        }
    }
}
