// Stand-in for the InMobi SDK (not served here; ads load nothing):
// the banner view.
package com.inmobi.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class InMobiBanner extends RelativeLayout {
    public InMobiBanner(Context context, long placementId) { super(context); }
}
