/*
 * Hands each insets dispatch to the static TestSuiteActivity.j with the same view and insets, and
 * returns whatever insets it gives back.
 */
package ui.testsuite;

import android.view.View;
import android.view.WindowInsets;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class InsetsListener implements View.OnApplyWindowInsetsListener
{
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return TestSuiteActivity.j(view, windowInsets);
    }
}
