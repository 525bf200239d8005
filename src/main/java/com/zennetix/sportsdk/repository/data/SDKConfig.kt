/*
 * Gson-mapped SDK configuration with three nested sections, each read from its own JSON key and
 * holding string keys, IDs or URLs.
 */
package com.zennetix.sportsdk.repository.data

import com.google.gson.annotations.SerializedName

/**
 * Every section defaults to an instance built from its own defaults, so the whole config can be
 * constructed without arguments.
 */
data class SDKConfig(
    @SerializedName("EzPush") val ezPush: EzPush = EzPush(),
    @SerializedName("XtremePush") val xtremePush: XtremePush = XtremePush(),
    @SerializedName("AppsFlyer") val appsFlyer: AppsFlyer = AppsFlyer()
) {
    /**
     * imsId is the only numeric field here and defaults to zero.
     */
    data class EzPush(
        @SerializedName("integrationType") val integrationType: String = "",
        @SerializedName("key") val key: String = "",
        @SerializedName("url") val url: String = "",
        @SerializedName("imsId") val imsId: Int = 0,
        @SerializedName("imsApplication") val imsApplication: String = ""
    )

    /**
     * The JSON key senderID maps to the property senderId, and AppsFlyer's appID maps to appId.
     */
    data class XtremePush(
        @SerializedName("key") val key: String = "",
        @SerializedName("senderID") val senderId: String = "",
        @SerializedName("imsApplication") val imsApplication: String = "",
        @SerializedName("serverUrl") val serverUrl: String = "",
    )

    data class AppsFlyer(
        @SerializedName("key") val key: String = "",
        @SerializedName("appID") val appId: String = "",
        @SerializedName("brandedDomain") val brandedDomain: String = ""
    )
}
