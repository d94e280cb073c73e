package app.hadith.speech;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech;
import com.selsavel.android.muslimandquranpro.data.remote.google.GoogleTranslateRepository;

import libraryversion.GenericCallback;

import retrofit2.Call;

/**
 * Requests are held in static fields of the repository. So at most one synthesis call is tracked
 * at a time, across all instances.
 */
public class TextToSpeechViewModel extends ViewModel {
    public GoogleTranslateRepository repository;

    /**
     * initRepository must run first, because getClass() throws NullPointerException while
     * repository is null. Does nothing if no synthesis has started.
     */
    public final void cancelSynthesis() {
        GoogleTranslateRepository googleTranslateRepository = this.repository;
        googleTranslateRepository.getClass();
        Call call = GoogleTranslateRepository.speechCall;
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Cancels the translate call, not the speech call. Does nothing when none was started.
     */
    public final void cancelAudioFetch() {
        GoogleTranslateRepository googleTranslateRepository = this.repository;
        googleTranslateRepository.getClass();
        Call call = GoogleTranslateRepository.translateCall;
        if (call != null) {
            call.cancel();
        }
    }

    public final MutableLiveData synthesize(TextToSpeech textToSpeech) {
        GoogleTranslateRepository googleTranslateRepository = this.repository;
        googleTranslateRepository.getClass();
        MutableLiveData liveData = new MutableLiveData();
        Call call = GoogleTranslateRepository.speechCall;
        // Starting a new synthesis cancels the previous one. Each call returns a fresh LiveData,
        // so observers of an earlier one get no later results.
        if (call != null) {
            call.cancel();
        }
        (GoogleTranslateRepository.speechCall = googleTranslateRepository.api.synthesizeSpeech(
                "https://content-texttospeech.googleapis.com/v1/text:synthesize?alt=json&key=YOUR_API_KEY",
                textToSpeech)).enqueue(new GenericCallback(liveData, 5));
        return liveData;
    }

    /**
     * Reuses one shared repository, creating it on first use.
     */
    public final void initRepository() {
        if (GoogleTranslateRepository.instance == null) {
            GoogleTranslateRepository.instance = new GoogleTranslateRepository();
        }
        this.repository = GoogleTranslateRepository.instance;
    }
}
