/*
 * Hosts the gallery in a frame container, styles the status bar the same way as
 * IslamicGalleryActivity and adds a grid fragment on first creation. Three boolean launch extras
 * are passed to that fragment only when they are true. Back pressed at the task root opens
 * Home2Activity and finishes this activity instead of using the default back handling.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;

import androidx.core.content.ContextCompat;

public class IslamicGalleryMainActivity extends AppCompatActivity {

    /**
     * The selected image: set by a grid click and by paging, read for the current page, the
     * counter and the shared-element transitions.
     */
    public static int currentIndex;

    @Override
    public final void onBackPressed() {
        // If this is not the task root, an earlier activity sits below it, so default back
        // handling returns to that activity.
        if (!isTaskRoot()) {
            super.onBackPressed();
            return;
        }
        // As task root, back would leave the task, so the home activity is started and this one is
        // finished.
        Intent intent = new Intent(this, Home2Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        FrameLayout rootView = (FrameLayout) getLayoutInflater().inflate(R.layout.activity_islamic_gallery_main, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        setContentView(rootView);


        Window window = getWindow();
        // Same insets and status bar handling as IslamicGalleryActivity: API 30 and up use the
        // insets controller, older versions use flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController windowInsetsController = window.getInsetsController();
            if (windowInsetsController != null) {
                windowInsetsController.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                );
            }
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.islamic_gallery_primary));
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.islamic_gallery_primary));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }



        IslamicGalleryGridFragment gridFragment = new IslamicGalleryGridFragment();

        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        // A flag is copied only when it is present and true. An absent or false extra leaves the
        // key out, which a reader defaulting to false sees the same way.
        if (intent.hasExtra("home_image") && intent.getBooleanExtra("home_image", false)) {
            bundle.putBoolean("home_image", true);
        }
        if (intent.hasExtra("widget_image") && intent.getBooleanExtra("widget_image", false)) {
            bundle.putBoolean("widget_image", true);
        }
        if (intent.hasExtra("display_subscription") && intent.getBooleanExtra("display_subscription", false)) {
            bundle.putBoolean("display_subscription", true);
        }
        gridFragment.setArguments(bundle);
        // After recreation the fragment manager restores the fragment already added, so adding it
        // again would stack a second one; the new gridFragment then goes unused.
        if (savedInstanceState == null) {
            // Tagged so findFragmentByTag can return it.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment_container, gridFragment, "IslamicGalleryGridFragment")
                    .commit();
        }
    }
}
