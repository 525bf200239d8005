package com.zennetix.sportsdk.utils

import android.net.Uri

object UrlUtils {

    /**
     * Appends each required portal parameter whose current value differs; any existing entries
     * for that parameter are removed first.
     */
    fun addNecessaryParams(url: String): Uri {
        var necessaryUrl = Uri.parse(url)
        Keys.URL.PORTAL_QUERY_PARAMETERS.forEach { (queryParamKey, queryParamValue) ->
            if (necessaryUrl.getQueryParameter(queryParamKey) != queryParamValue) {
                // The other parameters keep their encoding as written.
                val otherParams = necessaryUrl.encodedQuery?.split("&")
                    ?.filter { it.isNotEmpty() && Uri.decode(it.substringBefore("=")) != queryParamKey }
                necessaryUrl = necessaryUrl.buildUpon()
                    .encodedQuery(otherParams?.joinToString("&")?.ifEmpty { null })
                    .appendQueryParameter(queryParamKey, queryParamValue).build()
            }
        }
        return necessaryUrl
    }

    /**
     * True only when every required parameter is present with exactly the expected value.
     */
    fun isUrlValid(url: String): Boolean {
        val necessaryUrl = Uri.parse(url)
        Keys.URL.PORTAL_QUERY_PARAMETERS.forEach { (queryParamKey, queryParamValue) ->
            if (necessaryUrl.getQueryParameter(queryParamKey) != queryParamValue) {
                return false
            }
        }
        return true
    }
}
