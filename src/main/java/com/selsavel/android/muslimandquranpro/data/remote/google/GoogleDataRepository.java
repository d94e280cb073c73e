/*
 * Sends text to a translation endpoint through the API built from the shared Retrofit instance and
 * returns LiveData that LiveDataCallback fills later; the static translateCall keeps only the
 * latest request and cancels any earlier one.
 */
package com.selsavel.android.muslimandquranpro.data.remote.google;

import androidx.lifecycle.MutableLiveData;

import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeechResponse;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TranslationResponse;

import java.util.ArrayList;

import retrofit2.Call;

public final class GoogleDataRepository {
  public static GoogleDataRepository instance;
  public final GoogleTranslateApi api;
  public static Call<TranslationResponse> translateCall;
  public static Call<TextToSpeechResponse> speechCall;


  public GoogleDataRepository() {
    api = RetrofitProvider.retrofit.create(GoogleTranslateApi.class);
  }

  public MutableLiveData<TranslationResponse> translate(String message, String targetLang){
    final MutableLiveData<TranslationResponse> liveData = new MutableLiveData<>();
    // The earlier call is cancelled first, and its callback posts nothing on cancel, so its
    // LiveData never receives a value.
    if (translateCall !=null){
      translateCall.cancel();
    }

    translateCall = api.translate("https://translate.google.com/translate_a/single",
        "it",
        new ArrayList<String>(){{

          // Each list entry becomes its own dt query parameter.
          add("t");add("rm");add("at");
        }},
        2,1,message, "UTF-8","UTF-8","en","auto",targetLang);

     // Returns at once. The value arrives later and is null when the call fails or the response
     // is not successful.
     translateCall.enqueue(new LiveDataCallback(liveData,0)
    );
     return liveData;
  }
}
