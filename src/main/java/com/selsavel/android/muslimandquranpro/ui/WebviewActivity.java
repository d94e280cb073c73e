package com.selsavel.android.muslimandquranpro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.WebViewFragmentBinding;
import app.webview.WebviewActivityClickListener;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.PageLoadWebViewClient;
import com.selsavel.android.muslimandquranpro.ui.zakat.BookmarkListener;

/**
 * Shows the page named by the "webURL" extra under the "title" extra, drawn in the "color" extra,
 * with back, forward, stop or reload, share and open-in-browser buttons, as WebviewFragment does
 * inside a screen (same layout).
 */
public class WebviewActivity extends AppCompatActivity {
    public WebViewFragmentBinding binding;
    public WebView webView;
    public ImageView backButton;
    public LinearLayout backLayout;
    public ImageView forwardButton;
    public LinearLayout forwardLayout;
    public ProgressBar progressBar;
    // The stop/reload button: its icon shows which of the two a tap does.
    public ImageView actionIcon;
    // True while a page is loading: the reload button then stops the load.
    public boolean loading;
    // Cleared while the share chooser is open, so a second tap does not open another.
    public boolean shareEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewFragmentBinding.inflate(getLayoutInflater(), null);
        setContentView(binding.rootLayout);
        webView = (WebView) binding.webView;
        backButton = (ImageView) binding.previousButton;
        backLayout = (LinearLayout) binding.previousContainer;
        forwardButton = (ImageView) binding.nextButton;
        forwardLayout = (LinearLayout) binding.nextContainer;
        progressBar = (ProgressBar) binding.progressBar;
        actionIcon = (ImageView) binding.reloadButton;

        Intent intent = getIntent();
        TextView titleView = (TextView) binding.titleView;
        titleView.setText(intent.getStringExtra("title"));
        if (intent.hasExtra("color")) {
            titleView.setTextColor(intent.getIntExtra("color", 0));
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageLoadWebViewClient(this, 2));
        webView.setWebChromeClient(new BookmarkListener(this, 1));
        webView.loadUrl(intent.getStringExtra("webURL"));

        binding.backButton.setOnClickListener(new WebviewActivityClickListener(this, 0));
        backLayout.setOnClickListener(new WebviewActivityClickListener(this, 1));
        forwardLayout.setOnClickListener(new WebviewActivityClickListener(this, 2));
        actionIcon.setOnClickListener(new WebviewActivityClickListener(this, 3));
        binding.shareButton.setOnClickListener(new WebviewActivityClickListener(this, 4));
        binding.externalButton.setOnClickListener(new WebviewActivityClickListener(this, 5));
    }

    @Override
    protected void onResume() {
        super.onResume();
        shareEnabled = true;
    }
}
