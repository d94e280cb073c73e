package reader;

import app.subscription.ResultCallback;

/**
 * The Quran reader's answer to a subscription result: the theme list's locked rows open.
 */
public interface FragmentClickListener extends ResultCallback {
    void onSensorTypeChanged2();

    @Override
    default void onResult() {
        onSensorTypeChanged2();
    }
}
