package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * The zakat screens' model, holding the zakat repository.
 */
public class ZakatViewModel extends AndroidViewModel {
    public final ZakatRepository repository;

    public ZakatViewModel(@NonNull Application application) {
        super(application);
        repository = new ZakatRepository(application);
    }
}
