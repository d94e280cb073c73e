/*
 * Serializable shape entry with an id and a name, defaulting to 0 and empty.
 */
package com.selsavel.android.muslimandquranpro.data.model.greetingCard

import java.io.Serializable

class GreetingCardShapeData : Serializable {
    var id = 0
    var name: String = ""
}
