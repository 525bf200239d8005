package com.bralevo.middle.features.toastermessage.json

import com.google.gson.annotations.SerializedName

/**
 * "templateManifest": {
 *     "clientBehavior": {
 *       "displayPhase": "NOW",
 *       "beforeDisplayAutoplay": "BLUR",
 *       "afterDisplayAutoplay": "CLEAR",
 *       "afterDisplayGameround": "RESET",
 *       "afterActionClientState": "POSTPONE"
 *     }
 *   }
 */
data class ClientBehavior(
    @SerializedName("displayPhase") val displayPhase: DisplayPhase = DisplayPhase.DEFAULT,
    @SerializedName("beforeDisplayAutoplay") val beforeDisplayAutoplay: String? = null,
    @SerializedName("beforeDisplayGameround") val beforeDisplayGameround: String? = null,
    @SerializedName("afterDisplayAutoplay") val afterDisplayAutoplay: String? = null,
    @SerializedName("afterDisplayGameround") val afterDisplayGameround: String? = null,
    @SerializedName("afterActionClientState") val afterActionClientState: String? = null
)
