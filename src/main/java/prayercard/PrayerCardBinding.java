package prayercard;

import android.view.View;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;

import app.bridge.ViewFinder;

/**
 * The prayer card of the home screens' header: its "ends in" / "starts in" countdown text, which
 * the countdown timers rewrite every second.
 */
public final class PrayerCardBinding {
    public final TextView endsInText;

    public PrayerCardBinding(View root) {
        this.endsInText = (TextView) ViewFinder.findChildViewById(R.id.countdownText, root);
    }
}
