/*
 * Packages a load listener, a placement id and a Throwable into a Runnable that, when run, passes
 * all three unchanged to a static UnityAds method. Code 0 calls UnityAds.b, and every other code,
 * negative values included, calls UnityAds.c.
 */
package app.ads.unity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityLoadTask implements Runnable {
    public final int action;
    public final IUnityAdsLoadListener listener;
    public final String placementId;
    public final Throwable error;

    public UnityLoadTask(IUnityAdsLoadListener loadListener, String str, Throwable th, int i2) {
        this.action = i2;
        this.listener = loadListener;
        this.placementId = str;
        this.error = th;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                UnityAds.b(this.listener, this.placementId, this.error);
                return;
            default:
                UnityAds.c(this.listener, this.placementId, this.error);
                return;
        }
    }
}
