/*
 * Lazily creates one shared holder for a single untyped MutableLiveData; getInstance is
 * synchronized, so concurrent first calls still build only one instance.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

public final class GuideStateHolder {

    public static GuideStateHolder instance;

    public final androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();

    public static synchronized GuideStateHolder getInstance() {
        if (instance == null) {
            instance = new GuideStateHolder();
        }
        return instance;
    }
}
