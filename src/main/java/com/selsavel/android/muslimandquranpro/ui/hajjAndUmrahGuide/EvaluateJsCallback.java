/*
 * Receives a WebView JavaScript result, casts it to String, and takes no further action.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.webkit.ValueCallback;

public final class EvaluateJsCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object object) {
        String string = (String)object;
    }
}
