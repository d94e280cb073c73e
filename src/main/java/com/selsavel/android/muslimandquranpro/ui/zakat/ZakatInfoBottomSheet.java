/*
 * Bottom sheet that shows zakat information in a WebView with close, navigation, reload, share and
 * external controls. onCreateView inflates sheet_zakat_info_web_view, checks each required child
 * view in turn and packs the found views into a CalendarEventItemBinding. It then installs a show
 * listener and gives six binding fields a ZakatInfoClickListener with actions 0 to 5. onDismiss
 * destroys the WebView and clears the binding.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.BottomSheetShowListener;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import app.ui.binding.CalendarEventItemBinding;
import app.bridge.ViewFinder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;

public class ZakatInfoBottomSheet extends BottomSheetDialogFragment {

    public CalendarEventItemBinding binding;
    public Context context;
    /**
     * This is a boxed Boolean, so it starts as null rather than false until something assigns it.
     */
    public Boolean loaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sheet_zakat_info_web_view, container, false);

        // missingId holds the view being looked up, reported if it is absent
        int missingId;
        // missingId is set before each lookup, so a break reports exactly the absent view.
        // controller_bottom, controller_touchable_area, title and toobar are checked even though
        // no reference to them is kept.
        bindViews:
        {
            missingId = R.id.close;
            ImageButton closeButton = (ImageButton) ViewFinder.findChildViewById(R.id.close, view);
            if (closeButton == null) break bindViews;

            missingId = R.id.controller_bottom;
            if (ViewFinder.findChildViewById(R.id.controller_bottom, view) == null) break bindViews;

            missingId = R.id.controller_touchable_area;
            if (ViewFinder.findChildViewById(R.id.controller_touchable_area, view) == null) break bindViews;

            missingId = R.id.external;
            ImageView externalIcon = (ImageView) ViewFinder.findChildViewById(R.id.external, view);
            if (externalIcon == null) break bindViews;

            missingId = R.id.iv_next;
            ImageView nextIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_next, view);
            if (nextIcon == null) break bindViews;

            missingId = R.id.iv_previous;
            ImageView previousIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_previous, view);
            if (previousIcon == null) break bindViews;

            missingId = R.id.iv_reload;
            ImageView reloadIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_reload, view);
            if (reloadIcon == null) break bindViews;

            missingId = R.id.next;
            LinearLayout nextLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.next, view);
            if (nextLayout == null) break bindViews;

            missingId = R.id.previous;
            LinearLayout previousLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.previous, view);
            if (previousLayout == null) break bindViews;

            missingId = R.id.progress_webview;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progress_webview, view);
            if (progressBar == null) break bindViews;

            missingId = R.id.share;
            ImageView shareIcon = (ImageView) ViewFinder.findChildViewById(R.id.share, view);
            if (shareIcon == null) break bindViews;

            missingId = R.id.title;
            if (ViewFinder.findChildViewById(R.id.title, view) == null) break bindViews;

            // The layout must declare an id named toobar, because that is the id this check looks
            // up.
            missingId = R.id.toobar;
            if (ViewFinder.findChildViewById(R.id.toobar, view) == null) break bindViews;

            missingId = R.id.view;
            View divider = ViewFinder.findChildViewById(R.id.view, view);
            if (divider == null) break bindViews;

            missingId = R.id.web_view;
            WebView webView = (WebView) ViewFinder.findChildViewById(R.id.web_view, view);
            if (webView == null) break bindViews;

            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            LinearLayout root = (LinearLayout) view;
            // Views are passed in this constructor order. The casts below require the binding's
            // titleLayout field to hold an ImageButton, dayText and secondDateText to hold
            // LinearLayouts, and dateText, rootLayout and line1 to hold ImageViews.
            binding = new CalendarEventItemBinding(root, closeButton, externalIcon, nextIcon, previousIcon,
                    reloadIcon, nextLayout, previousLayout, progressBar, shareIcon, divider, webView);

            // The listener is installed only once the binding is complete, so it can run when the
            // sheet appears.
            getDialog().setOnShowListener(new BottomSheetShowListener(this, BottomSheetShowListener.TYPE_INFO_BOTTOM));

            ((ImageButton) binding.titleLayout).setOnClickListener(new ZakatInfoClickListener(this, 0));

            ((LinearLayout) binding.dayText).setOnClickListener(new ZakatInfoClickListener(this, 1));

            ((LinearLayout) binding.secondDateText).setOnClickListener(new ZakatInfoClickListener(this, 2));

            ((ImageView) binding.dateText).setOnClickListener(new ZakatInfoClickListener(this, 3));

            ((ImageView) binding.rootLayout).setOnClickListener(new ZakatInfoClickListener(this, 4));

            ((ImageView) binding.line1).setOnClickListener(new ZakatInfoClickListener(this, 5));

            return root;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // This is reached only through a break, and the message gives the missing view's resource
        // name in package:id/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // destroy() must come before the binding is nulled, since it is reached through binding.
        // After this the WebView cannot be used again, and a new view has to be created for a
        // later showing.
        binding.webView.destroy();
        binding = null;
    }
}
