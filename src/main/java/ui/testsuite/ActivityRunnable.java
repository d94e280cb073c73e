/*
 * When run, calls one of two static TestSuiteActivity methods on the stored activity: mode 0 calls
 * c, and any other mode calls i.
 */
package ui.testsuite;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class ActivityRunnable implements Runnable {
    public final int mode;
    public final TestSuiteActivity activity;

    public ActivityRunnable(TestSuiteActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public void run() {
        switch (this.mode)
        {
            case 0:
                TestSuiteActivity.c(this.activity);
                break;
            default:
                TestSuiteActivity.i(this.activity);
                break;
        }

    }
}
