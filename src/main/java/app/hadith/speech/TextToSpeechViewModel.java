/*
 * Sends text-to-speech requests through a shared GoogleDataRepository and hands each result back
 * as LiveData. initRepository, or initialize, must run first, because the cancel and synthesize
 * methods dereference repository. The in-flight calls live in static fields of
 * GoogleDataRepository, so every instance of this view model shares and cancels the same requests.
 */
package app.hadith.speech;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech;
import com.selsavel.android.muslimandquranpro.data.remote.google.GoogleDataRepository;

import libraryversion.GenericCallback;

import retrofit2.Call;

public class TextToSpeechViewModel extends ViewModel {
    public GoogleDataRepository repository;

    public final void cancelSynthesis() {
        GoogleDataRepository googleDataRepository = this.repository;
        // getClass() acts as a null check here: it throws NullPointerException if initRepository
        // has not run yet.
        googleDataRepository.getClass();
        Call call = GoogleDataRepository.speechCall;
        if (call != null) {
            call.cancel();
        }
    }

    public final void cancelAudioFetch() {
        GoogleDataRepository googleDataRepository = this.repository;
        googleDataRepository.getClass();
        Call call = GoogleDataRepository.translateCall;
        if (call != null) {
            call.cancel();
        }
    }

    public final MutableLiveData synthesize(TextToSpeech textToSpeech) {
        GoogleDataRepository googleDataRepository = this.repository;
        googleDataRepository.getClass();
        MutableLiveData liveData = new MutableLiveData();
        // Only one synthesis is kept in flight, so any earlier speechCall is cancelled before the
        // new call replaces it.
        Call call = GoogleDataRepository.speechCall;
        if (call != null) {
            call.cancel();
        }
        (GoogleDataRepository.speechCall = googleDataRepository.api.textToSpeech(
                "https://content-texttospeech.googleapis.com/v1/text:synthesize?alt=json&key=YOUR_API_KEY",
                textToSpeech)).enqueue(new GenericCallback(liveData, 5));
        // The LiveData goes back before the enqueued call finishes; it is the same object given to
        // the GenericCallback.
        return liveData;
    }

    public final void initRepository() {
        // Reuses one process-wide instance, so every view model shares the same api and stored
        // calls.
        if (GoogleDataRepository.instance == null) {
            GoogleDataRepository.instance = new GoogleDataRepository();
        }
        this.repository = GoogleDataRepository.instance;
    }

    public final void initialize() {
        initRepository();
    }

    public final void cancelSpeech() {
        cancelSynthesis();
    }

    /** The hadith reader's name: cancels a running translation request. */
    public final void cancel() {
        cancelAudioFetch();
    }

    /** The mood dua screen's name: cancels the speech request of the dua being played. */
    public final void stop() {
        cancelSpeech();
    }
}
