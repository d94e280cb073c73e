// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// what a mediation adapter is given for one ad.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public class MediationAdConfiguration {
    private final Context context;

    public MediationAdConfiguration(Context context) { this.context = context; }

    public Context getContext() { return context; }
}
