package reader;

import androidx.lifecycle.MutableLiveData;

import app.quran.ui.MultiAdapter;

/**
 * The Quran font download's progress, (label, percent) pairs that the font download task posts on
 * the shared MultiAdapter's live data.
 */
public final class PremiumStatus {
    public final MutableLiveData<Object> liveData;

    private PremiumStatus(MutableLiveData<Object> liveData) {
        this.liveData = liveData;
    }

    @SuppressWarnings("unchecked")
    public static PremiumStatus getInstance() {
        return new PremiumStatus((MutableLiveData<Object>) MultiAdapter.getInstance().target);
    }
}
