// Stand-in for the Pangle SDK (com.pangle, not served here; ads load nothing):
// a reward.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
}
