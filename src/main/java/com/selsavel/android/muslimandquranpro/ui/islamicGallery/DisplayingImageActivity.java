/*
 * Shows the image display screen after checking, in a fixed order, that its six required views
 * exist. The first missing view stops the chain and its resource name goes into a
 * NullPointerException. The found views are not kept; only the root is set as content.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.bridge.ViewFinder;

import com.selsavel.android.muslimandquranpro.R;

public class DisplayingImageActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent, so layout attributes on the root element are not turned into
        // layout params.
        View rootView = getLayoutInflater().inflate(R.layout.activity_displaying_image, null, false);
        // Each required view is checked; the last id tried is reported if one is missing
        int missingId = R.id.btn_share;
        if ((Button) ViewFinder.findChildViewById(R.id.btn_share, rootView) != null) {
            missingId = R.id.layout_close;
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.layout_close, rootView) != null) {
                missingId = R.id.layout_next_image;
                if ((LinearLayout) ViewFinder.findChildViewById(R.id.layout_next_image, rootView) != null) {
                    missingId = R.id.layout_previous_image;
                    if ((LinearLayout) ViewFinder.findChildViewById(R.id.layout_previous_image, rootView) != null) {
                        missingId = R.id.tv_image_number;
                        if ((TextView) ViewFinder.findChildViewById(R.id.tv_image_number, rootView) != null) {
                            missingId = R.id.vp2;
                            if ((ViewPager2) ViewFinder.findChildViewById(R.id.vp2, rootView) != null) {
                                // The root is cast to ConstraintLayout, so the layout's root
                                // element must be one.
                                setContentView((ConstraintLayout) rootView);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name in the form package:id/entry, which makes the
        // missing view easy to find.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
