// Stand-in for the Pangle SDK (com.pangle, not served here; ads load nothing):
// what a shown ad of this format reports.
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

public interface PAGInterstitialAdInteractionListener extends PAGAdInteractionListener {
}
