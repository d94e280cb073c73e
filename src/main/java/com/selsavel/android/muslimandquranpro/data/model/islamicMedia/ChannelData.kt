/*
 * Serializable channel record whose fields map through Gson to lists of channel IDs and types and
 * to image and channel names.
 */
package com.selsavel.android.muslimandquranpro.data.model.islamicMedia

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Both lists default to empty ArrayLists, but the two name strings have no defaults, so callers
 * must always pass them.
 */
data class ChannelData(

    @field:JsonField("channelID") var channelID: ArrayList<String> = ArrayList(),
    @field:JsonField("bundelImageName") var bundelImageName: String,
    @field:JsonField("channelName") var channelName: String,
    @field:JsonField("type") var type: ArrayList<String> = ArrayList()

) :
    Serializable
