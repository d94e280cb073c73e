/*
 * Handles the dismissal of a consent form by doing nothing, whether or not a FormError is passed.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError formError) { }
}
