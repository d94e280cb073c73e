package ads;

import android.os.Handler;

import com.selsavel.android.muslimandquranpro.ActionListener;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity;
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity;
import com.selsavel.android.muslimandquranpro.ui.onboarding.SplashActivity;

import app.calvivel.ui.CalviVelCallback;
import app.calvivel.ui.DataChangeListener;

/**
 * One short class with several roles, picked by kind; target is the object it serves. Kind 13:
 * the splash screen's interstitial listener (the loaded ad lets the splash go on). Kind 9: the
 * prayer log sheet's change listener on Home4Activity (its prayer times are refreshed). Kind 10:
 * the names reciter list's host, whose target is the settings sheet. Kind 16: the stats screen's
 * bar chart callback, run on a press outside the chart.
 */
public final class AdListener2 implements ActionListener, DataChangeListener, CalviVelCallback {
    public final Object target;
    public final int kind;

    public AdListener2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kind 13: the ad is ready; once the animation has ended the splash navigates at once. */
    @Override
    public void onAdLoaded() {
        SplashActivity activity = (SplashActivity) target;
        activity.setReady(true);
        if (activity.isAnimationEnded()) {
            Handler handler = activity.handler;
            handler.removeCallbacksAndMessages(null);
            activity.navigateToNextScreen();
        }
    }

    /** Kind 9: a prayer was logged; Home4Activity shows its prayer times again. */
    @Override
    public void onDataChanged() {
        ((Home4Activity) target).refreshPrayerTimes();
    }

    /**
     * Kind 16: a press outside the bar chart. Clearing the chart's highlighted bar waits on the
     * chart library, which no served package holds.
     */
    @Override
    public void update() {
        CalviVelStatsActivity activity = (CalviVelStatsActivity) target;
        activity.getBinding().ivMore.invalidate();
    }
}
