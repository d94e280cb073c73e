package com.selsavel.android.muslimandquranpro.data.sharedprefrence;

import android.content.SharedPreferences;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final AppSharedPreferences store;

    public PreferenceChangeListener(AppSharedPreferences store) {
        this.store = store;
    }

    @Override public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // Android passes a null key when preferences are cleared. Only non-null keys are forwarded
        // to store's subject.
        if (s == null) return;
        ((io.reactivex.rxjava3.subjects.PublishSubject<String>) store.getEditorOrSubject()).onNext(s);
    }
}
