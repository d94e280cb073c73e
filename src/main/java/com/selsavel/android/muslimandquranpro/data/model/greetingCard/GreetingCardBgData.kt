/*
 * Serializable, mutable greeting-card background record whose fields all have defaults, so it has
 * a no-argument constructor.
 */
package com.selsavel.android.muslimandquranpro.data.model.greetingCard

import java.io.Serializable

class GreetingCardBgData : Serializable {
    var id = 0
    var name: String = ""
    var isLocal = true
    var isDownloaded = false
    var category = 0
    var type = 0
}
