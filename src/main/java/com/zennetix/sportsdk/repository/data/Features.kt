/*
 * Holds feature switches read from JSON with Gson, each property filled from the key named in its
 * SerializedName annotation, with the nested OptIn object grouping the push opt-in settings. Every
 * constructor parameter has a default, so Kotlin also generates a no-argument constructor, which
 * lets a flag missing from the JSON stay false and numbers stay zero.
 */
package com.zennetix.sportsdk.repository.data

import com.google.gson.annotations.SerializedName

/**
 * The JSON key pushOptIn fills the property optIn, so code reads it under a different name than
 * the key; without that key, optIn is a default OptIn whose enabled is false.
 */
data class Features(
    @SerializedName("registration")
    val registration: Boolean = false,
    @SerializedName("lostPassword")
    val lostPassword: Boolean = false,
    @SerializedName("keepMeLoggedIn")
    val keepMeLoggedIn: Boolean = false,
    @SerializedName("loginOptionPicker")
    val loginOptionPicker: Boolean = false,
    @SerializedName("pinLogin")
    val pinLogin: Boolean = false,
    @SerializedName("biometricsLogin")
    val biometricsLogin: Boolean = false,
    @SerializedName("patternLockLogin")
    val patternLockLogin: Boolean = false,
    @SerializedName("validateLogin")
    val validateLogin: Boolean = false,
    @SerializedName("rootChecker")
    val rootChecker: Boolean = false,
    @SerializedName("blockScreenshot")
    val blockScreenshot: Boolean = false,
    @SerializedName("useHtcmd")
    val useHtcmd: Boolean = false,
    @SerializedName("firebaseAnalytics")
    val firebaseAnalytics: Boolean = false,
    @SerializedName("fetchJsonForExternalLinks")
    val fetchJsonForExternalLinks: Boolean = false,
    @SerializedName("externalLinksConfiguredByDbx")
    val externalLinksConfiguredByDbx: Boolean = false,
    @SerializedName("pushNotification")
    val pushNotification: Boolean = false,
    @SerializedName("connectivityMonitoring")
    val connectivityMonitoring: Boolean = false,
    @SerializedName("refreshControl")
    val refreshControl: Boolean = false,
    @SerializedName("shortcutItems")
    val shortcutItems: Boolean = false,
    @SerializedName("trackingTransparency")
    val trackingTransparency: Boolean = false,
    @SerializedName("landingPage")
    val landingPage: Boolean = false,
    @SerializedName("nuvei")
    val nuvei: Boolean = false,
    @SerializedName("pushOptIn")
    val optIn: OptIn = OptIn(),
    @SerializedName("keepMeLoggedInDelay")
    val keepMeLoggedInDelay: Long = 0L
){
    // Settings under the pushOptIn key; offset, interval and showTimes are plain integers with no
    // unit stated here, and all default to zero like enabled defaults to false.
    data class OptIn(
        @SerializedName("enabled")
        val enabled: Boolean = false,
        @SerializedName("offset")
        val offset: Int = 0,
        @SerializedName("interval")
        val interval: Int = 0,
        @SerializedName("showTimes")
        val showTimes: Int = 0
    )
}
