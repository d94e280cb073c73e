/*
 * Serializable sticker entry with an id, title, subtitle and image count, defaulting to zero or
 * empty.
 */
package com.selsavel.android.muslimandquranpro.data.model.greetingCard

import java.io.Serializable

class GreetingCardStickerData : Serializable {
    var id = 0
    var title: String = ""
    var subTitle: String = ""
    var imagesCount = 0
}
