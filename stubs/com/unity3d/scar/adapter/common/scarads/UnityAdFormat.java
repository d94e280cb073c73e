// Stand-in for Unity Ads (not served here; ads load nothing): the ad formats.
package com.unity3d.scar.adapter.common.scarads;

public enum UnityAdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED
}
