// Stand-in for Google User Messaging Platform (com.google.android.ump, not served here):
// the entry point; its consent information never holds a consent, and neither the consent form nor
// the privacy options form can be loaded.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Activities and request parameters passed in are ignored, and each callback gets an
 * INTERNAL_ERROR form error posted to the main looper, where the library shows its forms over the
 * given activity.
 */
public final class UserMessagingPlatform {
    private static final int INTERNAL_ERROR = 1;
    private static final ConsentInformation INFORMATION = new ConsentInformation() {
        @Override
        public boolean canRequestAds() { return false; }

        @Override
        public int getConsentStatus() { return ConsentStatus.UNKNOWN; }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return PrivacyOptionsRequirementStatus.UNKNOWN;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            new Handler(Looper.getMainLooper()).post(() ->
                    onFailure.onConsentInfoUpdateFailure(new FormError(INTERNAL_ERROR, "The consent service is not available.")));
        }
    };

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) { return INFORMATION; }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onConsentFormDismissed(new FormError(INTERNAL_ERROR, "The consent form is not available.")));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onConsentFormDismissed(new FormError(INTERNAL_ERROR, "The privacy options form is not available.")));
    }
}
