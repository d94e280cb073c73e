/*
 * Builds a salah-guide screen that shows either missed-prayer or common-mistakes content, chosen
 * by the "model_type" string extra of the launching intent. onCreate inflates the layout and
 * checks that each required child view exists, in a fixed order. It wraps the found views in a
 * QuranFragmentBinding held in a public field and installs the toolbar as the action bar. It then
 * sizes the image, fills the header texts with fixed strings, loads the body text from a raw
 * resource through AudioFileUtils, and sets a ClickHandler on the binding's container button. If
 * any required view is absent, creation ends with a NullPointerException naming the first id not
 * found.
 */
package com.selsavel.android.muslimandquranpro.ui.pelverel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.bridge.ViewFinder;

import com.selsavel.android.muslimandquranpro.R;

import app.media.DimensionUtils;

import app.quran.ui.QuranFragmentBinding;

import listeners.ClickHandler;

import audio.AudioFileUtils;

public class MistakesMissedActivity extends AppCompatActivity {

    /**
     * Used only as the starting value for the image size and margins; every path through the type
     * branch overwrites all four before they are used.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned once, in onCreate, and only after every required view was found; it stays null if
     * creation throws.
     */
    public QuranFragmentBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and not attached, so the root is handed to setContentView later.
        View root = getLayoutInflater().inflate(R.layout.activity_mistakes_missed, null, false);

        // Bind the required views; the id of the first missing one is reported below
        int missingId = R.id.action_back;
        ImageButton backButton = (ImageButton) ViewFinder.findChildViewById(R.id.action_back, root);
        if (backButton != null) {
            // missingId is moved ahead before each lookup, so when a lookup returns null it
            // already holds that view's id. For example, if iv_quotes is absent, missingId is
            // R.id.iv_quotes when control falls through to the throw.
            missingId = R.id.iv_image;
            ImageView image = (ImageView) ViewFinder.findChildViewById(R.id.iv_image, root);
            if (image != null) {
                missingId = R.id.iv_quotes;
                // iv_quotes and the toolbar are only checked for presence here. They are not
                // passed into the binding.
                if ((ImageView) ViewFinder.findChildViewById(R.id.iv_quotes, root) != null) {
                    missingId = R.id.title;
                    TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, root);
                    if (title != null) {
                        missingId = R.id.toolbar;
                        if ((Toolbar) ViewFinder.findChildViewById(R.id.toolbar, root) != null) {
                            missingId = R.id.tv_header;
                            TextView header = (TextView) ViewFinder.findChildViewById(R.id.tv_header, root);
                            if (header != null) {
                                missingId = R.id.tv_header_reference;
                                TextView headerReference = (TextView) ViewFinder.findChildViewById(R.id.tv_header_reference, root);
                                if (headerReference != null) {
                                    missingId = R.id.tv_main;
                                    TextView main = (TextView) ViewFinder.findChildViewById(R.id.tv_main, root);
                                    if (main != null) {
                                        // The layout's root must be a LinearLayout, or this cast
                                        // fails.
                                        LinearLayout layout = (LinearLayout) root;
                                        binding = new QuranFragmentBinding(layout, backButton, title, image, header,
                                                headerReference, main);
                                        setContentView(layout);

                                        // This runs after setContentView so that findViewById
                                        // searches the installed layout.
                                        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                                        setSupportActionBar(toolbar);

                                        // The intent must carry this extra, because the equals
                                        // call below is made on the returned value.
                                        String modelType = getIntent().getStringExtra("model_type");

                                        int widthImage = DEFAULT_VALUE;
                                        int heightImage = DEFAULT_VALUE;
                                        int top = DEFAULT_VALUE;
                                        int bottom = DEFAULT_VALUE;

                                        // Only the exact string "missed" takes this branch. Every
                                        // other value gets the wide, short mistakes sizes.
                                        if (modelType.equals("missed")) {
                                            ((TextView) binding.searchLayout).setText("Missed Salah");

                                            // Each dp-style value goes through DimensionUtils.toPx
                                            // and is truncated by the int cast. The missed image
                                            // is taller than wide (160 by 219), while the mistakes
                                            // image is wider than tall (283 by 134).
                                            widthImage = (int) DimensionUtils.toPx(this, 160f);
                                            heightImage = (int) DimensionUtils.toPx(this, 219f);

                                            top = (int) DimensionUtils.toPx(this, 30f);
                                            bottom = (int) DimensionUtils.toPx(this, 23f);
                                        } else {
                                            ((TextView) binding.searchLayout).setText("Common Mistakes");

                                            widthImage = (int) DimensionUtils.toPx(this, 283f);
                                            heightImage = (int) DimensionUtils.toPx(this, 134f);

                                            top = (int) DimensionUtils.toPx(this, 59f);
                                            // The mistakes layout uses no bottom margin under the
                                            // image.
                                            bottom = 0;
                                        }

                                        // These params replace the image's existing ones. They set
                                        // only top and bottom margins and centre the image
                                        // horizontally through gravity.
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthImage, heightImage);
                                        layoutParams.setMargins(0, top, 0, bottom);
                                        layoutParams.gravity = android.view.Gravity.CENTER_HORIZONTAL;

                                        ((ImageView) binding.noResultView).setLayoutParams(layoutParams);

                                        // This match ignores case. A value that is neither
                                        // "missed" nor "mistakes" keeps the layout's own image and
                                        // texts, although the sizing above still applies.
                                        if (modelType.equalsIgnoreCase("missed")) {
                                            ((ImageView) binding.noResultView).setImageResource(R.drawable.ic_salah_guide_03_02);
                                            ((TextView) binding.recyclerView).setText("Abdullah asked \nThe Prophet Muhammad (SAW) \"Which deed is the dearest to Allah?\" He replied, \"To offer the prayers at their early stated fixed times.\"");
                                            ((TextView) binding.topButton).setText("(Sahih al-Bukhari 527).");
                                            // The body text is read from a raw resource each time
                                            // the screen is created.
                                            String message = AudioFileUtils.readRawResource(this, R.raw.salah_guide_missed);
                                            ((TextView) binding.components).setText(message);
                                        } else if (modelType.equalsIgnoreCase("mistakes")) {
                                            ((ImageView) binding.noResultView).setImageResource(R.drawable.ic_salah_guide_03_01);
                                            ((TextView) binding.recyclerView).setText("Certainly the believers have succeeded. Those who during their prayers are humbly submissive");
                                            ((TextView) binding.topButton).setText("Quran 23:1-2");
                                            String message = AudioFileUtils.readRawResource(this, R.raw.salah_guide_mistakes);
                                            ((TextView) binding.components).setText(message);
                                        }

                                        ((ImageButton) binding.container).setOnClickListener(new ClickHandler(this, 10));
                                        // Returning here skips the exception below, which is
                                        // reached only when a lookup returned null.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing id into its full resource name for the exception message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
