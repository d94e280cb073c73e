/*
 * Retrofit service with suspend GET calls that load the country-wise Islamic date offsets and the
 * TV channel metadata into typed responses.
 */
package app.api

import retrofit2.http.GET as GetRequest
import timezone.DateOffsetResponse
import app.tvchannels.TvChannelsDataJson

interface IslamicMediaService {

    @GetRequest("IslamicDateOffsetCountryWise.txt")
    suspend fun loadIslamicDateOffsets(): DateOffsetResponse

    @GetRequest("islamicmedia/TVChannelsMetaData.txt")
    suspend fun loadTvChannels(): TvChannelsDataJson

}
