/*
 * Holds the URL settings read from JSON and adds per-host default query parameters to URLs that do
 * not already carry them. addRequiredParams looks up paramsConfig by the URL's host. It keeps only
 * the keys absent from the URL's query and appends those through a Uri.Builder.
 */
package com.bralevo.middle.model.config

import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrlsConfig(
    @Json(name = "URL_Mapping")
    var urlsMapping: Map<String, String>,

    @Json(name = "No_navigation_urls")
    val noNavigationUrls: List<String>? = null,

    @Json(name = "Web_Callbacks")
    var commandMappingConfig: Map<String, MutableMap<Uri, CallbackUrls>>,

    @Json(name = "URL_Params_Config")
    var paramsConfig: Map<String, Map<String, String>>
) {
    fun addRequiredParams(url: String): String {
        var rezUrl = url
        val params = paramsConfig[Uri.parse(url).host]
        if (params != null && params.isNotEmpty()) {
            val requiredParams = HashMap<String, String>()
            val urlUri = Uri.parse(url)
            val queryParameterNames = urlUri.queryParameterNames
            params.forEach { (key, value) ->
                if (!queryParameterNames.contains(key)) {
                    requiredParams[key] = value
                }
            }
            // The URL is rebuilt only when something is missing, so a URL that already has every
            // parameter comes back as the exact input string.
            if (requiredParams.isNotEmpty()) {
                val uriBuilder = urlUri.buildUpon()
                requiredParams.forEach { (key, value) ->
                    uriBuilder.appendQueryParameter(key, value)
                }
                rezUrl = uriBuilder.build().toString()
            }
        }
        return rezUrl
    }

    companion object {
        const val URL_PARAM_VALUE_DIVIDER = "="
        const val URL_PARAM_DIVIDER = "&"
    }
}
