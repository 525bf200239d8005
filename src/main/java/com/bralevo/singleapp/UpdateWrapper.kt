/*
 * Wraps the update entry found under "android" and forwards the three inherited Update properties
 * to it, so the wrapper can be used as an Update.
 */
package com.bralevo.singleapp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateWrapper(
    @Json(name = "android") val android: Update = Update()
) : Update() {
    override val forceUpdate: Boolean
        get() = android.forceUpdate
    override val version: String
        get() = android.version
    override val url: String
        get() = android.url
}
