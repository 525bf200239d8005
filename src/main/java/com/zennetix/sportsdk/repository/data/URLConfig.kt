/*
 * Holds five Gson-mapped URL entries, each a URL with a username and password that default to
 * empty strings, and looks up an entry by its host.
 */
package com.zennetix.sportsdk.repository.data

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class URLConfig(
    @SerializedName("launch") val launch: URLParam = URLParam(),
    @SerializedName("base") val base: URLParam = URLParam(),
    @SerializedName("registration") val registration: URLParam = URLParam(),
    @SerializedName("lostPassword") val lostPassword: URLParam = URLParam(),
    @SerializedName("landing") val landing: URLParam = URLParam()
) {
    data class URLParam(
        @SerializedName("url") val url: String = "",
        @SerializedName("username") val username: String = "",
        @SerializedName("password") val password: String = "",
    )


    /**
     * Searches only base, registration and lostPassword, in that order, and returns the first
     * whose parsed host equals host, or null when none matches.
     */
    fun findParamsByHost(host: String): URLParam? {
        return listOf(base, registration, lostPassword).find {
            Uri.parse(it.url).host == host
        }
    }
}
