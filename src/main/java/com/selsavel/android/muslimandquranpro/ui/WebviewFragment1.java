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

import app.articles.ClickDispatcher;
import app.ui.binding.WebViewFragmentBinding;
import app.webview.WebviewFragment1ClickListener;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.PageLoadWebViewClient;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import com.selsavel.android.muslimandquranpro.ui.zakat.BookmarkListener;

/**
 * The web page of a settings sheet: shows the "webURL" argument under the "title" argument, drawn
 * in the "color" argument, with back, forward, stop or reload, share and open-in-browser buttons
 * (the layout of WebviewFragment). The close button runs ClickDispatcher type 18 with the
 * arguments, whose "type" names the sheet page to return to.
 */
public class WebviewFragment1 extends Fragment {
    /** The page's views under the names its listeners read; binding and views are the same object. */
    public static final class PageViews {
        public final View root, closeButton, webView, backButton, backLayout, forwardButton, forwardLayout;
        // The progress bar, also read as avatarView, and the stop/reload icon, also read as iconView.
        public final View progressBar, avatarView, iconView, shareButton, externalButton, titleView;

        PageViews(WebViewFragmentBinding page) {
            root = page.rootLayout;
            closeButton = page.backButton;
            webView = page.webView;
            backButton = page.previousButton;
            backLayout = page.previousContainer;
            forwardButton = page.nextButton;
            forwardLayout = page.nextContainer;
            progressBar = page.progressBar;
            avatarView = page.progressBar;
            iconView = page.reloadButton;
            shareButton = page.shareButton;
            externalButton = page.externalButton;
            titleView = page.titleView;
        }
    }

    public PageViews binding;
    public PageViews views;
    public Context context;
    /** The sheet that shows this page: the close button returns it to the page named by "type". */
    public HomeNavigator listener;
    // True while a page is loading: the reload button then stops the load.
    public boolean loading;
    // Cleared while the share chooser is open, so a second tap does not open another.
    public boolean shareEnabled = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        if (getParentFragment() instanceof HomeNavigator) {
            listener = (HomeNavigator) getParentFragment();
        } else if (context instanceof HomeNavigator) {
            listener = (HomeNavigator) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = new PageViews(WebViewFragmentBinding.inflate(inflater, container));
        binding = views;
        Bundle arguments = requireArguments();
        TextView titleView = (TextView) views.titleView;
        titleView.setText(arguments.getString("title"));
        if (arguments.containsKey("color")) {
            titleView.setTextColor(arguments.getInt("color"));
        }
        WebView webView = (WebView) views.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageLoadWebViewClient(this, 4));
        webView.setWebChromeClient(new BookmarkListener(this, 3));
        webView.loadUrl(arguments.getString("webURL"));

        views.closeButton.setOnClickListener(new ClickDispatcher(18, this, arguments));
        views.backLayout.setOnClickListener(new WebviewFragment1ClickListener(this, 0));
        views.forwardLayout.setOnClickListener(new WebviewFragment1ClickListener(this, 1));
        views.iconView.setOnClickListener(new WebviewFragment1ClickListener(this, 2));
        views.shareButton.setOnClickListener(new WebviewFragment1ClickListener(this, 3));
        views.externalButton.setOnClickListener(new WebviewFragment1ClickListener(this, 4));
        return views.root;
    }

    @Override
    public void onResume() {
        super.onResume();
        shareEnabled = true;
    }
}
