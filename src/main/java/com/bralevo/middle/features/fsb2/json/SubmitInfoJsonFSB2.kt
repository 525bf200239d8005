/*
 * Request body for submitting a dialog answer, serialized by Gson under the SerializedName keys;
 * type defaults to the submit request identifier.
 */
package com.bralevo.middle.features.fsb2.json

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class SubmitInfoJsonFSB2(
    @SerializedName("_type") val type: String = "com.pt.casino.platform.playermessage.PlayerDialogSubmitRequest",
    @SerializedName("dialogId") val dialogId: String,
    @SerializedName("bonusConfigurationId") val bonusConfigurationId: String?,
    @SerializedName("input") val input: String /*ACCEPT/DECLINE*/
) {
    fun toGson(): String {
        // By default Gson leaves out a null bonusConfigurationId.
        return Gson().toJson(this).toString()
    }

    companion object {
        /**
         * Expected values for input.
         */
        const val INPUT_ACCEPT = "ACCEPT"
        const val INPUT_DECLINE = "DECLINE"
    }
}
