/*
 * Request body for updating a device's tags: hwid and applicationId go into the
 * deviceRegistrationId object and the key-value pairs into a list, both serialized by Gson.
 */
package com.bralevo.middle.push.ezpush.sdk.gson.messages

class UpdateUserTags(hwid: String?, applicationId: String?, tags: List<Tag>) : EzPushRequest() {
    val deviceRegistrationId = Id()
    val tags = mutableListOf<Tag>()
    init {
        this.deviceRegistrationId.hwid = hwid
        this.deviceRegistrationId.applicationId = applicationId
        // Copies the elements into this object's own list, so later changes to the caller's list
        // do not alter the request.
        this.tags.addAll(tags)
    }

    override fun toString(): String {
        val sb = StringBuilder("UpdateUserTags{")
        sb.append("deviceRegistrationId=").append(deviceRegistrationId)
        sb.append(", tags=").append(tags)
        sb.append('}')
        return sb.toString()
    }

    class Tag(val key: String,val value: String) {

        override fun toString(): String {
            val sb = StringBuilder("Tag{")
            sb.append("key='").append(key).append('\'')
            sb.append(", value='").append(value).append('\'')
            sb.append('}')
            return sb.toString()
        }

    }
}
