// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// an app-open ad's configuration.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public class MediationAppOpenAdConfiguration extends MediationAdConfiguration {
    public MediationAppOpenAdConfiguration(Context context) { super(context); }
}
