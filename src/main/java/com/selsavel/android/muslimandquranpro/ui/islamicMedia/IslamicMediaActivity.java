/*
 * Hosts a screen with three tabs, live streaming, radio and recordings, that swap a fragment into
 * one placeholder. onCreate inflates and checks the layout, styles the status bar per API level,
 * shows a LiveStreamingFragment and then, if the intent has an int extra "type" of 1, 2 or 3,
 * switches to the matching tab. Each show method resets all three tab colors through
 * resetTabColors, highlights its own tab and replaces the placeholder content in a new
 * transaction.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicMedia;

import app.recordings.IslamicMediaClickListener;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.bridge.ViewFinder;

import app.databinding.CacheRequest;

import androidx.core.content.ContextCompat;

import com.selsavel.android.muslimandquranpro.R;

public class IslamicMediaActivity extends AppCompatActivity {
    public CacheRequest binding;
    public FragmentTransaction currentTransaction;
    /**
     * Fallback for getIntExtra; it matches none of the handled values 1 to 3, so it leaves the
     * first fragment in place.
     */
    public final static int DEFAULT_TYPE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent because it becomes the whole content view through setContentView
        // below.
        View view = getLayoutInflater().inflate(R.layout.activity_islamic_media, null, false);

        // Look up the required views, the first missing one is reported
        int missingId = R.id.action_back;
        // missingId is set to each id just before its lookup, so the first null result leaves
        // viewBinding null and its id ready for the exception.
        CacheRequest viewBinding = null;
        ImageButton actionBack = (ImageButton) ViewFinder.findChildView(R.id.action_back, view);
        if (actionBack != null) {
            missingId = R.id.islamic_media_place_holder;
            FrameLayout placeHolder = (FrameLayout) ViewFinder.findChildView(R.id.islamic_media_place_holder, view);
            if (placeHolder != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, view);
                if (toolbar != null) {
                    missingId = R.id.toolbar_title;
                    TextView toolbarTitle = (TextView) ViewFinder.findChildView(R.id.toolbar_title, view);
                    if (toolbarTitle != null) {
                        missingId = R.id.tv_islamic_radio;
                        TextView islamicRadio = (TextView) ViewFinder.findChildView(R.id.tv_islamic_radio, view);
                        if (islamicRadio != null) {
                            missingId = R.id.tv_live_streaming;
                            TextView liveStreaming = (TextView) ViewFinder.findChildView(R.id.tv_live_streaming, view);
                            if (liveStreaming != null) {
                                missingId = R.id.tv_recordings;
                                TextView recordings = (TextView) ViewFinder.findChildView(R.id.tv_recordings, view);
                                if (recordings != null) {
                                    viewBinding = new CacheRequest((LinearLayout) view, actionBack, placeHolder,
                                            toolbar, toolbarTitle, islamicRadio, liveStreaming, recordings);
                                }
                            }
                        }
                    }
                }
            }
        }
        // A missing view ends onCreate with an exception carrying the resource name, before
        // setContentView runs.
        if (viewBinding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = viewBinding;
        setContentView(view);

        Window window = getWindow();
        // On API 30 and later the decor no longer fits system windows, so content is laid out
        // behind the status bar, and the light status bar appearance gives it dark icons; the else
        // branch reaches a similar layout on earlier versions with window and system UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
                insetsController.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                );
            }
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.islamic_media_primary));
        }else {
            // Drawing system bar backgrounds and clearing the translucent flag are both needed for
            // setStatusBarColor to take effect on these versions.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.islamic_media_primary));
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }


        // The toolbar is registered as the action bar and then hidden; the title text is set on
        // toolbar_title rather than through the action bar.
        setSupportActionBar((Toolbar) binding.toolbar);
        getSupportActionBar().hide();

        ((TextView) binding.toolbarTitle).setText(getString(R.string.islamic_media));

        // A default LiveStreamingFragment goes in first so the placeholder has content even when
        // no "type" extra is given.
        currentTransaction = getSupportFragmentManager().beginTransaction();
        currentTransaction.replace(R.id.islamic_media_place_holder, new LiveStreamingFragment(), null);
        currentTransaction.commit();

        Intent intent = getIntent();
        // Only 1, 2 and 3 switch tabs; type 1 replaces the first LiveStreamingFragment with a new
        // one and also applies the tab highlight, which the initial transaction does not.
        if (intent.hasExtra("type")) {
            if (intent.getIntExtra("type", DEFAULT_TYPE) == 1)
                showLiveStreaming();
            else if (intent.getIntExtra("type", DEFAULT_TYPE) == 2)
                showRadio();
            else if (intent.getIntExtra("type", DEFAULT_TYPE) == 3)
                showRecordings();
        }
        ((ImageButton) binding.actionBack).setOnClickListener(new IslamicMediaClickListener(this,0));
        // Each listener gets the index of its view: 0 for the back button and 1 to 3 for the tabs,
        // in the same order as the "type" extra.
        binding.tvLiveStreaming.setOnClickListener(new IslamicMediaClickListener(this,1));
        binding.tvIslamicRadio.setOnClickListener(new IslamicMediaClickListener(this,2));
        binding.tvRecordings.setOnClickListener(new IslamicMediaClickListener(this,3));
    }

    /**
     * Each call builds a new FragmentTransaction because a transaction can be committed only once;
     * replace removes whatever fragment the placeholder held.
     */
    public final void showLiveStreaming() {
        // resetTabColors must run before the highlight, or it would paint this tab back to the
        // unselected colors.
        resetTabColors();
        binding.tvLiveStreaming.setBackgroundTintList(getColorStateList(R.color.white_three));
        binding.tvLiveStreaming.setTextColor(getColor(R.color.islamic_media_primary));

        currentTransaction = getSupportFragmentManager().beginTransaction();
        currentTransaction.replace(R.id.islamic_media_place_holder, new LiveStreamingFragment(), null);
        currentTransaction.commit();
    }

    public final void showRadio() {
        resetTabColors();
        binding.tvIslamicRadio.setBackgroundTintList(getColorStateList(R.color.white_three));
        binding.tvIslamicRadio.setTextColor(getColor(R.color.islamic_media_primary));

        currentTransaction = getSupportFragmentManager().beginTransaction();
        currentTransaction.replace(R.id.islamic_media_place_holder, new RadioFragment(), null);
        currentTransaction.commit();
    }

    public final void showRecordings() {
        resetTabColors();
        binding.tvRecordings.setBackgroundTintList(getColorStateList(R.color.white_three));
        binding.tvRecordings.setTextColor(getColor(R.color.islamic_media_primary));

        currentTransaction = getSupportFragmentManager().beginTransaction();
        currentTransaction.replace(R.id.islamic_media_place_holder, new RecordingsFragment(), null);
        currentTransaction.commit();
    }

    /**
     * Unselected look is a primary_variant tint with white_three text, the inverse of the selected
     * tab's white_three tint with primary text.
     */
    public final void resetTabColors() {
        binding.tvLiveStreaming.setBackgroundTintList(getColorStateList(R.color.islamic_media_primary_variant));
        binding.tvLiveStreaming.setTextColor(getColor(R.color.white_three));

        binding.tvIslamicRadio.setBackgroundTintList(getColorStateList(R.color.islamic_media_primary_variant));
        binding.tvIslamicRadio.setTextColor(getColor(R.color.white_three));

        binding.tvRecordings.setBackgroundTintList(getColorStateList(R.color.islamic_media_primary_variant));
        binding.tvRecordings.setTextColor(getColor(R.color.white_three));
    }
}
