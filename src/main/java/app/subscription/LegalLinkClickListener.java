/*
 * Opens the terms of use (action 0) or the privacy policy (any other action) inside a
 * WebviewFragment. It passes the page URL, a translated title and the same green header color as
 * the webURL, title and color arguments. It then hands the fragment to the subscription fragment's
 * host to show.
 */
package app.subscription;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.WebviewFragment;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionFragment;

import util.InputUtils;

public final class LegalLinkClickListener implements View.OnClickListener {
    public final int action;
    public final SubscriptionFragment fragment;

    public LegalLinkClickListener(SubscriptionFragment subscriptionFragment, int i) {
        this.action = i;
        this.fragment = subscriptionFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // The terms URL is a fixed literal here, while the privacy URL comes from a string
                // resource.
                Bundle bundle = InputUtils.bundleOf("webURL", "https://legal.example/terms-of-use");
                SubscriptionFragment subscriptionFragment = this.fragment;
                bundle.putString("title", subscriptionFragment.getString(R.string.terms_conditions));
                bundle.putInt("color", Color.parseColor("#126f2a"));
                Fragment webviewFragment = new WebviewFragment();
                // setArguments must come before showFragment, since a Fragment rejects new
                // arguments once its state is saved.
                webviewFragment.setArguments(bundle);
                subscriptionFragment.host.showFragment(webviewFragment);
                return;
            }
            default: {
                Bundle bundle = new Bundle();
                SubscriptionFragment subscriptionFragment = this.fragment;
                bundle.putString("webURL", subscriptionFragment.getString(R.string.privcay_policy_url));
                bundle.putString("title", subscriptionFragment.getString(R.string.privacy_policy));
                bundle.putInt("color", Color.parseColor("#126f2a"));
                Fragment webviewFragment = new WebviewFragment();
                webviewFragment.setArguments(bundle);
                subscriptionFragment.host.showFragment(webviewFragment);
                return;
            }
        }
    }
}
