// Stand-in for Unity Ads (not served here; ads load nothing): the failure reports that the app's
// tasks hand on to their listeners.
package com.unity3d.ads;

public final class UnityAds {
    private UnityAds() {}

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    /** Reports a failed load. */
    public static void b(IUnityAdsLoadListener listener, String placementId, Throwable error) {
        listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INTERNAL_ERROR, message(error));
    }

    /** Reports a load that found no ad. */
    public static void c(IUnityAdsLoadListener listener, String placementId, Throwable error) {
        listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, message(error));
    }

    /** Reports a failed start-up. */
    public static void e(IUnityAdsInitializationListener listener, Throwable error) {
        listener.onInitializationFailed(UnityAdsInitializationError.INTERNAL_ERROR, message(error));
    }

    /** Reports a start-up refused for its arguments. */
    public static void f(IUnityAdsInitializationListener listener, Throwable error) {
        listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, message(error));
    }

    private static String message(Throwable error) { return error == null ? "" : String.valueOf(error.getMessage()); }
}
