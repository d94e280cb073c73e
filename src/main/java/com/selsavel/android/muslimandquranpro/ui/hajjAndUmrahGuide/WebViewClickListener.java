/*
 * Click handler for the web view activity. Action 0 hides activity.settingsDialog, and any other
 * action calls activity.reloadContent with null, null and false.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.view.View;

public final class WebViewClickListener implements View.OnClickListener
{

    public final int action;
    public final HajjAndUmrahWebViewActivity activity;

    public WebViewClickListener(HajjAndUmrahWebViewActivity activity,
                                int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        switch (action) {
            case 0:
                this.activity.settingsDialog.hide();
                break;
            default:
                this.activity.reloadContent(null, null, false);
        }
    }
}
