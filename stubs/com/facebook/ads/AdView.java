// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk, not served here; ads load nothing):
// the banner view.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) { super(context); }

    public void destroy() {}
}
