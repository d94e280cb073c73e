// Stand-in for the Pangle SDK (com.pangle, not served here; ads load nothing):
// what a shown ad reports.
package com.bytedance.sdk.openadsdk.api;

public interface PAGAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
