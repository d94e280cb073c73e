/*
 * Serializable card template record with a Long id, a name and a nullable Bitmap, plus local,
 * downloaded and user-defined flags that default to true, false and true.
 */
package com.selsavel.android.muslimandquranpro.data.model.greetingCard

import android.graphics.Bitmap

import java.io.Serializable

class TemplateData : Serializable {
    var id: Long = 0
    var name: String = ""
    var bitmap: Bitmap? = null
    var isLocal = true
    var isDownloaded = false
    var category = 0
    var type = 0
    var isUserDefine = true

}
