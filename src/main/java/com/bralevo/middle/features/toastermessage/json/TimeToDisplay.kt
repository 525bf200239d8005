package com.bralevo.middle.features.toastermessage.json

import com.google.gson.annotations.SerializedName

/**
 * How long a toaster stays on screen: a value in a java.util.concurrent.TimeUnit name.
 */
class TimeToDisplay {
    @SerializedName("value")
    var value: Int? = null

    @SerializedName("timeUnit")
    var timeUnit: String? = null
}
