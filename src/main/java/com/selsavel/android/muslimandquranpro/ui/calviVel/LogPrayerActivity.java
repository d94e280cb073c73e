package com.selsavel.android.muslimandquranpro.ui.calviVel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dao.welverex.TaggedHolder;

import com.selsavel.android.muslimandquranpro.R;

/**
 * This activity takes Intent extras and sends them to LogPrayerBottomSheet
 * as the arguments of the bottom sheet
 */
public class LogPrayerActivity extends AppCompatActivity {

    /**
     * Sets content view and shows the bottom sheet dialog
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_log_prayer, null, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the root of activity_log_prayer is not a
        // ConstraintLayout.
        setContentView((ConstraintLayout) root);

        Intent intent = getIntent();

        final String calviVelArgs = "prayer_id";
        final String prayerDate = "prayer_date";
        final String prayerTime = "prayer_time";

        Bundle args = new Bundle();
        // A missing extra becomes -1 for the prayer id and 0 for each time value. The same key
        // names are reused, so the sheet reads the values back under the names the caller used.
        int prayerId = intent.getIntExtra(calviVelArgs, -1);
        args.putInt(calviVelArgs, prayerId);
        args.putLong(prayerDate,
                intent.getLongExtra(prayerDate, 0L));
        args.putLong(prayerTime,
                intent.getLongExtra(prayerTime, 0L));
        LogPrayerBottomSheet bottomSheet = new LogPrayerBottomSheet();
        bottomSheet.setActivityHolder(new TaggedHolder(this, 13));
        // The sheet tells its host of a logged prayer; this screen shows no log to refresh, and the
        // sheet's dismissal finishes it.
        bottomSheet.prayerRepository = () -> { };
        // The arguments must be set before show so the sheet has them when it is created.
        bottomSheet.setArguments(args);
        bottomSheet.show(getSupportFragmentManager(), "LogPrayerBottomSheet");
    }
}
