// Stand-in for Google User Messaging Platform (com.google.android.ump, not served here):
// the consent form and its dismissal callback.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
