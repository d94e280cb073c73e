package app.settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.adapter.CallbackAdapter;

/**
 * As an AndroidViewModel, it keeps one repository across configuration changes, built from the
 * application context.
 */
public class SettingsViewModel extends AndroidViewModel {

    public final CallbackAdapter repository;

    public SettingsViewModel(@NonNull Application application) {
        super(application);
        repository = new CallbackAdapter(application, 28);
    }
}
