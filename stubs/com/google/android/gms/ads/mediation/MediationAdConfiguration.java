// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// what a mediation adapter is given for one ad.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationAdConfiguration {
    private final Context context;
    private final String bidResponse;
    private final Bundle serverParameters;

    public MediationAdConfiguration(Context context, String bidResponse, Bundle serverParameters) {
        this.context = context;
        this.bidResponse = bidResponse;
        this.serverParameters = serverParameters;
    }

    public Context getContext() { return context; }

    public String getBidResponse() { return bidResponse; }

    public Bundle getServerParameters() { return serverParameters; }
}
