package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.audio.AudioCallback;
import app.audio.AudioService;
import app.model.lesson.AllElements;
import app.dispatch.Dispatcher;

import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedMediaPlayerState;

import retrofit2.Call;

/**
 * Fetches the tajweed lessons' audio files. One download runs at a time across all lessons: a new
 * one, or cancelDownload, cancels the call held in Dispatcher.pendingCall.
 */
public class TajweedViewModel extends ViewModel {
    public Dispatcher repository;
    /** The player's state and the element it holds, for screens that share them. */
    public final MutableLiveData<TajweedMediaPlayerState> mediaPlayerState = new MutableLiveData<>();
    public final MutableLiveData<AllElements> playerModel = new MutableLiveData<>();

    /** Must run before downloadAudio. The audio service's Dispatcher is made once and shared. */
    public final void initialize() {
        if (Dispatcher.fallbackInstance == null) {
            Dispatcher.fallbackInstance = new Dispatcher(1);
        }
        repository = Dispatcher.fallbackInstance;
    }

    /** Posts the file's body once it has come, or null when the download fails. */
    public final MutableLiveData downloadAudio(String fileName) {
        MutableLiveData live = new MutableLiveData();
        cancelDownload();
        Call call = ((AudioService) repository.target).fetchAudio(fileName);
        Dispatcher.pendingCall = call;
        call.enqueue(new AudioCallback(live, 0));
        return live;
    }

    public final void cancelDownload() {
        Call call = Dispatcher.pendingCall;
        if (call != null) {
            call.cancel();
        }
    }
}
