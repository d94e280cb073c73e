package app.settings3;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.adapter.CallbackAdapter;

/**
 * As an AndroidViewModel, it keeps one store across configuration changes, built from the
 * application context.
 */
public class SettingsViewModel extends AndroidViewModel {

    public final CallbackAdapter store;

    public SettingsViewModel(@NonNull Application application) {
        super(application);
        store = new CallbackAdapter(application, 28);
    }
}
