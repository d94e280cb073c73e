/*
 * Shows the gallery screen after checking its six required views in order, throwing a
 * NullPointerException with the resource name of the first missing one. Once content is set, the
 * window lays out under the status bar and colors it with the gallery primary color. API 30 and up
 * do this through setDecorFitsSystemWindows and WindowInsetsController; older versions use window
 * flags and system UI visibility.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.selsavel.android.muslimandquranpro.R;

import app.bridge.ViewFinder;

import androidx.core.content.ContextCompat;

public class IslamicGalleryActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Inflated with no parent; the root must be a ConstraintLayout for the cast at
        // setContentView.
        View rootView = getLayoutInflater().inflate(R.layout.activity_islamic_gallery, null, false);
        // Each required view is checked; the last id tried is reported if one is missing
        int missingId = R.id.action_back;
        if ((ImageButton) ViewFinder.findChildViewById(R.id.action_back, rootView) != null) {
            missingId = R.id.mcv_loader;
            if ((MaterialCardView) ViewFinder.findChildViewById(R.id.mcv_loader, rootView) != null) {
                missingId = R.id.rv_categories;
                if ((RecyclerView) ViewFinder.findChildViewById(R.id.rv_categories, rootView) != null) {
                    missingId = R.id.rv_data;
                    if ((RecyclerView) ViewFinder.findChildViewById(R.id.rv_data, rootView) != null) {
                        missingId = R.id.toolbar;
                        if ((Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView) != null) {
                            missingId = R.id.toolbar_title;
                            if ((TextView) ViewFinder.findChildViewById(R.id.toolbar_title, rootView) != null) {
                                setContentView((ConstraintLayout) rootView);


                                Window window = getWindow();
                                // Build.VERSION_CODES.R is API 30, the level that added
                                // setDecorFitsSystemWindows and getInsetsController.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    // With false, content draws behind the system bars, so the
                                    // layout itself must leave room for them.
                                    window.setDecorFitsSystemWindows(false);
                                    WindowInsetsController windowInsetsController = window.getInsetsController();
                                    // The controller can be null; in that case the light
                                    // appearance is skipped but the color is still set.
                                    if (windowInsetsController != null) {
                                        // Passing the flag as both the value and the mask turns
                                        // light status bars on, which gives dark status bar icons.
                                        windowInsetsController.setSystemBarsAppearance(
                                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                                        );
                                    }
                                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.islamic_gallery_primary));
                                } else {
                                    // The status bar color only takes effect with
                                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
                                    // FLAG_TRANSLUCENT_STATUS cleared.
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.islamic_gallery_primary));
                                    // Lays content out under the status bar as the newer branch
                                    // does; this branch does not request dark icons.
                                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
