/*
 * Serializable greeting category that pairs an integer id with a name, defaulting to 0 and empty.
 */
package com.selsavel.android.muslimandquranpro.data.model.greetingCard

import java.io.Serializable

class GreetingCategory : Serializable {
    var id: Int = 0
    var name: String = ""
}
