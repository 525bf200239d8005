/*
 * Holds an update status code, a description and download links, plus a derived map from package
 * name to URL.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateStatus(
    @Json(name = "C") var code: Int? = null,
    @Json(name = "D") var description: String? = null,
    @Json(name = "A") val linksForUpdate: MutableList<DownloadInfo>? = mutableListOf()
) {
    fun setC(c: Int?) {
        code = c
    }

    /**
     * A new map is built on each read; a null list gives an empty map, and a repeated package name
     * keeps the last URL.
     */
    val linksForUpdate2: Map<String, String>
        get() = HashMap<String, String>().apply {
        linksForUpdate?.forEach { downloadInfo ->
            if (downloadInfo == null) return@forEach
            val packageName = downloadInfo.packageName ?: return@forEach
            val url = downloadInfo.url ?: return@forEach
            put(packageName, url)
        }
    }
}
