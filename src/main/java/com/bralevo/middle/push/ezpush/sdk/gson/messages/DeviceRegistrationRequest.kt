/*
 * Request body for device registration, serialized by Gson. The hwid and applicationId are not
 * top-level fields: they are stored in a nested object written under the JSON key "_id", beside
 * platform, token, language, time zone and user identity.
 */
package com.bralevo.middle.push.ezpush.sdk.gson.messages

import com.google.gson.annotations.SerializedName

class DeviceRegistrationRequest(hwid: String?, val platform : Int, val pushToken: String, applicationId: String?)
    : EzPushRequest() {
    @SerializedName("_id")
    private val id: Id = Id()
    init {
        id.applicationId = applicationId
        id.hwid = hwid
    }
    var language: String? = null
    /**
     * Stays 0 unless the caller sets it; registerDevice always assigns it.
     */
    var timeZone: Int = 0
    var userIdentity: String? = null

    /**
     * A second way to set userIdentity; it overwrites any value already there.
     */
    fun setUserName(userName: String?) {
        userIdentity = userName
    }

    override fun toString(): String {
        val sb = StringBuilder("DeviceRegistrationRequest{")
        sb.append(", id=").append(id)
        sb.append(", pushToken='").append(pushToken).append('\'')
        sb.append(", language='").append(language).append('\'')
        sb.append(", platform=").append(platform)
        sb.append(", timeZone=").append(timeZone)
        sb.append(", userIdentity='").append(userIdentity).append('\'')
        sb.append('}')
        return sb.toString()
    }
}
