package calendarcard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ImageService;
import app.dao.welverex.TaggedHolder;
import audio.AudioCallback;
import okhttp3.ResponseBody;

/**
 * The home screens' mosque image loader: fetch asks the image service that taggedHolder holds
 * (TaggedHolder kind 19) for one mosque image by its file name and posts the body, or null for a
 * failed or cancelled call. Home4Activity reads it as cards.CardRenderer, with payload and load.
 */
public class CalendarCardViewModel extends ViewModel {
    public TaggedHolder taggedHolder;

    public LiveData<ResponseBody> fetch(String image) {
        MutableLiveData<ResponseBody> result = new MutableLiveData<>();
        ((ImageService) taggedHolder.payload).getImage(image).enqueue(new AudioCallback(result, 0));
        return result;
    }

    public final LiveData<ResponseBody> load(String image) {
        return fetch(image);
    }

    public final TaggedHolder getPayload() {
        return taggedHolder;
    }

    public final void setPayload(TaggedHolder holder) {
        taggedHolder = holder;
    }
}
