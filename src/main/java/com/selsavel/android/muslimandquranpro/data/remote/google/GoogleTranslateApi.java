/*
 * Declares two Retrofit calls. The GET translation call takes its full address from the url
 * argument and maps each option onto a query parameter. The POST text-to-speech call sends a body,
 * converted to JSON, to an address the caller gives.
 */
package com.selsavel.android.muslimandquranpro.data.remote.google;

import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeechResponse;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TranslationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.List;

public interface GoogleTranslateApi {
  /**
   * Parameters become named query keys. A null String value drops that key from the request, and
   * the List value repeats the dt key once per element.
   */
  @GET
  @Headers("User-Agent: GoogleTranslate")
  Call<TranslationResponse> translate(@Url String url,
                                  @Query("client") String clientId,
                                  @Query("dt") List<String> datatype,
                                  @Query("otf") int some,
                                  @Query("dj") int dj,
                                  @Query("q") String text,
                                  @Query("ie") String ie,
                                  @Query("oe") String oe,
                                  @Query("hl") String hl,
                                  @Query("sl") String sl,
                                  @Query("tl") String tl
  );



  @Headers({
      "content-type: application/json",
      "User-Agent: Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36",
      "x-referer: https://explorer.apis.google.com/"
  })
  @POST
  Call<TextToSpeechResponse> textToSpeech(@Url String url, @Body TextToSpeech body);
}
