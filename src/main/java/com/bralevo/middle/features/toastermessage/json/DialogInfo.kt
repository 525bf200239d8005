package com.bralevo.middle.features.toastermessage.json

import com.google.gson.annotations.SerializedName

/**
 * A dialog the server sends to show (an engagement pop-up or a toaster), parsed from the
 * notification's dialog JSON.
 */
class DialogInfo {
    @SerializedName("_type")
    var type: String? = null

    @SerializedName("feature")
    var feature: String? = null

    @SerializedName("dialogId")
    var dialogId: String? = null

    @SerializedName("messageId")
    var messageId: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("productType")
    var productType: String? = null

    @SerializedName("availableFreeSpins")
    var availableFreeSpins: Int? = null

    @SerializedName("dialogSubscriptionTypes")
    var dialogSubscriptionType: List<String>? = null

    @SerializedName("dialogData")
    var dialogData: DialogData? = null

    val isEngagement: Boolean
        get() = FEATURE_ENGAGEMENT == feature

    /**
     * True when the dialog has both an image and a message to show.
     */
    val hasImageAndMessage: Boolean
        get() = !dialogData?.imageUrl.isNullOrEmpty() && !message.isNullOrEmpty()

    companion object {
        const val FEATURE_ENGAGEMENT = "engagement"
        const val PRODUCT_TYPE_LIVE = "live"
    }
}
