/*
 * Forwards every back invocation to the static TestSuiteActivity.h, with no arguments.
 */
package ui.testsuite;

import android.window.OnBackInvokedCallback;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class BackInvokedListener implements OnBackInvokedCallback
{
    public final void onBackInvoked() {
        TestSuiteActivity.h();
    }
}
