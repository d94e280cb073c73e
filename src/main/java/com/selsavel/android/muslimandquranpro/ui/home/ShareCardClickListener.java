/*
 * Handles the two taps on the home share card. Action 0 asks the card controller's callback for
 * section 18. Any other action opens the system share chooser with a fixed plain-text invitation.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.R;

public final class ShareCardClickListener implements View.OnClickListener {
    public final int action;
    public final ShareCardViewHolder holder;

    public ShareCardClickListener(ShareCardViewHolder holder, int i) {
        this.action = i;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                holder.home.callback.onSectionSelected(18);
                return;
            default:
                // createChooser shows the app picker on every tap instead of a remembered default,
                // titled with the share_via string.
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.TEXT", "Salam, download the best Muslim app for FREE now at https://app.example/\nShared via Muslim & Quran Pro app for Android");
                Context context = holder.home.context;
                context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_via)));
                return;
        }
    }
}
