package com.selsavel.android.muslimandquranpro.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.binding.WebViewFragmentBinding;
import app.webview.WebviewFragmentClickListener;

import com.selsavel.android.muslimandquranpro.NavigationCallback;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.PageLoadWebViewClient;
import com.selsavel.android.muslimandquranpro.ui.zakat.BookmarkListener;

/**
 * Shows the page named by the "webURL" argument under the "title" argument, drawn in the "color"
 * argument, with back, forward, stop or reload, share and open-in-browser buttons. The close
 * button pops this page from the host that showed it.
 */
public class WebviewFragment extends Fragment {
    public WebViewFragmentBinding binding;
    public Context context;
    public NavigationCallback controller;
    // True while a page is loading: the reload button then stops the load.
    public boolean loading;
    // Cleared while the share chooser is open, so a second tap does not open another.
    public boolean shareEnabled = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        if (getParentFragment() instanceof NavigationCallback) {
            controller = (NavigationCallback) getParentFragment();
        } else {
            controller = (NavigationCallback) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WebViewFragmentBinding.inflate(inflater, container);
        Bundle arguments = requireArguments();
        TextView titleView = (TextView) binding.titleView;
        titleView.setText(arguments.getString("title"));
        if (arguments.containsKey("color")) {
            titleView.setTextColor(arguments.getInt("color"));
        }

        WebView webView = (WebView) binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageLoadWebViewClient(this, 3));
        webView.setWebChromeClient(new BookmarkListener(this, 2));
        webView.loadUrl(arguments.getString("webURL"));

        binding.backButton.setOnClickListener(new WebviewFragmentClickListener(this, 0));
        binding.previousContainer.setOnClickListener(new WebviewFragmentClickListener(this, 1));
        binding.nextContainer.setOnClickListener(new WebviewFragmentClickListener(this, 2));
        binding.reloadButton.setOnClickListener(new WebviewFragmentClickListener(this, 3));
        binding.shareButton.setOnClickListener(new WebviewFragmentClickListener(this, 4));
        binding.externalButton.setOnClickListener(new WebviewFragmentClickListener(this, 5));
        return binding.rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        shareEnabled = true;
    }
}
