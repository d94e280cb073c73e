/*
 * Displays a downloaded PDF book in a PdfRendererView, with the toolbar titled by the book name
 * from the launching intent. The file is expected at HajjAndUmrahGuide/books/<bookName>.pdf inside
 * the app's external Downloads files directory. A banner is loaded on each resume for non-premium
 * users, paused in onPause, and destroyed in onDestroy, in onResult or once premium is detected.
 * The upgrade prompt is sized to the banner's height so that both take the same strip of the
 * screen.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ActivityPdfOpenerBinding;
import app.bridge.ViewFinder;
import app.clicks.AppUtils;
import app.subscription.ResultCallback;
import app.media.DimensionUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.rajat.pdfviewer.PdfRendererView;

import java.io.File;
import java.util.ArrayList;

import app.tasks.StringUtils;

public class PdfOpenerActivity extends AppCompatActivity implements ResultCallback {
    public static final int unusedCode = 0;
    public String bookName;
    public ActivityPdfOpenerBinding binding;
    public AdView adView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views are looked up one by one and handed to the binding, and a missing required id
        // throws with its resource name.
        final View root = getLayoutInflater().inflate(R.layout.activity_pdf_opener, null, false);
        final ImageButton actionBack = (ImageButton) requireView(root, R.id.action_back);
        final RelativeLayout adContainerView = (RelativeLayout) requireView(root, R.id.ad_container_view);
        // Lookups whose result is not kept still make creation fail if the arrow or premium views
        // are missing.
        requireView(root, R.id.arrow);
        final ConstraintLayout layoutUpgrade = (ConstraintLayout) requireView(root, R.id.layout_upgrade);
        final PdfRendererView pdfView = (PdfRendererView) requireView(root, R.id.pdfView);
        requireView(root, R.id.premium);
        final Toolbar toolbar = (Toolbar) requireView(root, R.id.toolbar);
        final TextView toolbarTitle = (TextView) requireView(root, R.id.toolbar_title);
        requireView(root, R.id.tv_premium);
        requireView(root, R.id.tv_premium_desc);
        binding = new ActivityPdfOpenerBinding((RelativeLayout) root, actionBack, adContainerView, layoutUpgrade,
                pdfView, toolbar, toolbarTitle);
        setContentView(root);
        Intent intent = getIntent();
        // bookName both titles the toolbar and names the PDF, so it must match the file name
        // without its extension.
        bookName = intent.getStringExtra("bookName");
        ArrayList dynamicItems = new ArrayList();
        setSupportActionBar(binding.toolbar);
        // The support action bar is hidden, and the visible title comes from toolbarTitle.
        getSupportActionBar().hide();
        binding.toolbarTitle.setText(bookName);
        //Status bar color
        getWindow().setStatusBarColor(getColor(R.color.white_three));

        //For dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        // getExternalFilesDir with DIRECTORY_DOWNLOADS points into the app's own external storage;
        // for the bookName "Guide" the file is .../Download/HajjAndUmrahGuide/books/Guide.pdf.
        String destinationFolderPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/HajjAndUmrahGuide/books/";
        String filePath = StringUtils.concat(new StringBuilder().append(destinationFolderPath), bookName, ".pdf");
        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);
        // The renderer is given a file URI built from that path.
        binding.pdfView.initWithUri(uri);

        binding.actionBack.setOnClickListener(new PdfOpenerClickListener(this,0));

        binding.layoutUpgrade.setOnClickListener(new PdfOpenerClickListener(this,1));
        final DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The banner width in dp is the screen width in pixels divided by density, for example
        // 1440 / 3.5 = 411 dp.
        final AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
        final int adHeight = (int) DimensionUtils.dpToPx(this, adSize.getHeight());
        final RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, adHeight);
        // The upgrade prompt takes the banner's height in pixels so both occupy the same strip.
        binding.layoutUpgrade.setLayoutParams(adParams);
    }

    // Looks up a view of the inflated layout and fails the way a view binding does when it is missing.
    private static View requireView(View root, int id) {
        final View view = ViewFinder.findChildViewById(id, root);
        if (null == view) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public final void onResult() {
        if (null != adView) {
            adView.destroy();
            adView = null;
        }
        binding.adContainerView.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (null != adView) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (null != adView) adView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!((MyApplication) getApplication()).hasPremium()) {
            // loadBanner gets the current AdView, and its return value replaces the field.
            adView = MyApplication.loadBanner(PdfOpenerActivity.this, binding.adContainerView, adView);
        } else {
            // For premium users any banner is destroyed and its container hidden.
            if (null != adView) {
                adView.destroy();
                adView = null;
            }
            binding.adContainerView.setVisibility(View.GONE);
        }
    }
}
