// Stand-in for the Pangle SDK (com.pangle, not served here; ads load nothing):
// what a shown ad of this format reports.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

public interface PAGNativeAdInteractionListener extends PAGAdInteractionListener {
}
