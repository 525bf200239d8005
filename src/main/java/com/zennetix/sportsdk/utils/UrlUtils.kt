package com.zennetix.sportsdk.utils

import android.net.Uri

object UrlUtils {

    /**
     * Appends each required portal parameter whose current value differs; an existing wrong value
     * stays and a second entry is added.
     */
    fun addNecessaryParams(url: String): Uri {
        var necessaryUrl = Uri.parse(url)
        Keys.URL.PORTAL_QUERY_PARAMETERS.forEach { (queryParamKey, queryParamValue) ->
            if (necessaryUrl.getQueryParameter(queryParamKey) != queryParamValue) {
                necessaryUrl = necessaryUrl.buildUpon()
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
