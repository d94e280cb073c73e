/*
 * Wraps an initialization listener and a Throwable in a Runnable so both can be handed together,
 * later, to a static UnityAds method. The int code picks the method: 0 calls UnityAds.f, and any
 * other value calls UnityAds.e.
 */
package app.ads.unity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityInitErrorTask implements Runnable {
    public final int action;
    public final IUnityAdsInitializationListener listener;
    public final Throwable error;

    public UnityInitErrorTask(IUnityAdsInitializationListener unityAdsInitializationListenerImpl, Throwable th, int i2) {
        this.action = i2;
        this.listener = unityAdsInitializationListenerImpl;
        this.error = th;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                UnityAds.f(this.listener, this.error);
                return;
            default:
                UnityAds.e(this.listener, this.error);
                return;
        }
    }
}
