/*
 * Holds a background's name, color, overlay color and overlay opacity, read from Gson keys spelled
 * exactly as annotated, including "overlayOpcacity".
 */
package com.selsavel.android.muslimandquranpro.data.model.greetingCard

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonField

data class Bg(
    @field:JsonField("name") var name: String,
    @field:JsonField("color") var color: String,
    @field:JsonField("overlayColor") var overlayColor: String,
    @field:JsonField("overlayOpcacity") var overlayOpcacity: Float
) :
    Serializable
{
}
