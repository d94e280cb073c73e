/*
 * Runs the notifications step of onboarding: it checks the layout, lists the saved prayer alarm
 * settings and moves on once alarms are scheduled. onCreate loads the alarm settings, keeps the
 * first entry apart in firstItem and hands the rest to HomeAdapter4, which also receives this
 * activity. A permission result with code 100, granted or not, calls scheduleAlarmsAndContinue.
 * That method enqueues four alarm workers, records activty_state 2 and opens OnBoardingActivity.
 */
package com.selsavel.android.muslimandquranpro.ui.onboarding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ExistingWorkPolicy;
import androidx.work.impl.WorkManagerImpl;

import app.bridge.HadithBookmarkState;
import app.bridge.ViewFinder;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.alarms.dailyVerse.SetDailyVerseAlarmsWorker;
import com.selsavel.android.muslimandquranpro.alarms.prayer.SetPrayerAlarmsWorker;
import com.selsavel.android.muslimandquranpro.alarms.calviVel.SetCalviVelAlarmsWorker;
import com.selsavel.android.muslimandquranpro.alarms.calviVelIndividual.SetCalviVelIndividualAlarmsWorker;
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.BackClickListener;

import recycler.RecyclerViewUtils;

import androidx.work.OneTimeWorkRequest;

import java.util.ArrayList;

public class NotificationsActivity extends AppCompatActivity {

    public HadithBookmarkState binding;
    /**
     * The first saved alarm setting. onCreate splits it off, so it is not among the listed items.
     */
    public AlarmSettings firstItem;
    /**
     * Kept after onCreate because scheduleAlarmsAndContinue writes through its editor.
     */
    public AppSharedPreferences preferences;
    public static final int DEFAULT_STATE = 0;
    public ArrayList recyclerItems;
    public HomeAdapter4 adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = this.getLayoutInflater().inflate(R.layout.activity_notifications, null, false);

        // Every view of the layout must be present; viewId names the one being looked up
        HadithBookmarkState viewBinding = null;
        int viewId = R.id.btn_enable;
        AppCompatButton enableButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btn_enable, root);
        if (enableButton != null) {
            viewId = R.id.icon;
            if ((ImageView) ViewFinder.findChildViewById(R.id.icon, root) != null) {
                viewId = R.id.rv_data;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_data, root);
                if (recyclerView != null) {
                    viewId = R.id.text;
                    if ((TextView) ViewFinder.findChildViewById(R.id.text, root) != null) {
                        viewId = R.id.text1;
                        if ((TextView) ViewFinder.findChildViewById(R.id.text1, root) != null) {
                            viewId = R.id.tv_desc;
                            if ((TextView) ViewFinder.findChildViewById(R.id.tv_desc, root) != null) {
                                // first holds the enable button and second the alarm list's
                                // RecyclerView. The other views are only checked to exist.
                                viewBinding = new HadithBookmarkState(0);
                                viewBinding.first = enableButton;
                                viewBinding.second = recyclerView;
                            }
                        }
                    }
                }
            }
        }
        // viewId names the first view that was not found, because each step sets it before its
        // lookup. For example, a missing rv_data stops the chain there, and the exception names
        // rv_data.
        if (viewBinding == null) {
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(viewId));
            throw new NullPointerException(message);
        }
        ConstraintLayout layout = (ConstraintLayout) root;
        this.binding = viewBinding;
        this.setContentView(layout);

        this.preferences = new AppSharedPreferences(this, DEFAULT_STATE);
        this.recyclerItems = this.preferences.getPrayerAlarmSettings();
        // The list must hold at least one entry, or get(0) throws. remove(0) shifts the rest down,
        // so with six settings the adapter shows the original entries 1 to 5 and firstItem keeps
        // entry 0.
        this.firstItem = (AlarmSettings) this.recyclerItems.get(0);
        this.recyclerItems.remove(0);

        this.adapter = new HomeAdapter4(this, recyclerItems, this);
        RecyclerViewUtils.prepare((RecyclerView) this.binding.second);

        ((RecyclerView) this.binding.second).setAdapter(adapter);
        ((AppCompatButton) this.binding.first).setOnClickListener(new BackClickListener(this, 13));
    }

    @Override
    public final void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        // Only request code 100 is handled. A grant, a denial and an empty result all lead to
        // scheduling, so the flow moves on whatever the user chooses.
        if (code == 100) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                this.scheduleAlarmsAndContinue();
            } else {
                this.scheduleAlarmsAndContinue();
            }
        }
    }

    /**
     * Each worker is enqueued as unique work with ExistingWorkPolicy.REPLACE. Calling this again
     * therefore cancels and replaces any pending work of the same name instead of adding a second
     * copy. The state is saved with apply, which writes in the background, before
     * OnBoardingActivity starts and this activity finishes.
     */
    public final void scheduleAlarmsAndContinue() {
        WorkManagerImpl.getInstance(this).enqueueUniqueWork("SetAllPrayerAlarms", ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(SetPrayerAlarmsWorker.class).build());
        WorkManagerImpl.getInstance(this).enqueueUniqueWork("SetCalviVelAlarms", ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(SetCalviVelAlarmsWorker.class).build());
        WorkManagerImpl.getInstance(this).enqueueUniqueWork("SetCalviVelIndividualAlarms", ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(SetCalviVelIndividualAlarmsWorker.class).build());
        WorkManagerImpl.getInstance(this).enqueueUniqueWork("SetDailyVerseAlarms", ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(SetDailyVerseAlarmsWorker.class).build());

        // Uses the editor held by AppSharedPreferences. The value 2 follows the 1 that
        // LocationActivity stores under the same key name.
        SharedPreferences.Editor editor = preferences.editor;
        editor.putInt("activty_state", 2);
        editor.apply();
        this.startActivity(new Intent(this, OnBoardingActivity.class));
        this.finish();
    }
}
