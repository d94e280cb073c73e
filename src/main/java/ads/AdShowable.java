/*
 * Anything that can present itself, given the Activity to show it in.
 */
package ads;

import android.app.Activity;

public interface AdShowable
{
    void show(Activity activity);
}
