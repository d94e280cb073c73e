/*
 * Gson model of a TV channel list, where each field's JsonField alias names the JSON key it reads.
 */
package app.tvchannels

import com.selsavel.android.muslimandquranpro.data.model.islamicMedia.ChannelData
import java.util.ArrayList
import com.google.gson.annotations.SerializedName as JsonField

data class TvChannelsDataJson(
    @JsonField("__comments") var _comments: String,
    @JsonField("version") var version: String,
    @JsonField("data") var data: ArrayList<ChannelData> = arrayListOf()
)
