package com.bralevo.middle.features.toastermessage.json

import com.google.gson.annotations.SerializedName

/**
"templateManifest": {
"clientBehavior": {
"displayPhase": "NOW",
"beforeDisplayAutoplay": "BLUR",
"afterDisplayAutoplay": "CLEAR",
"afterDisplayGameround": "RESET",
"afterActionClientState": "POSTPONE"
}
}
 */

data class TemplateManifest(
    @SerializedName("clientBehavior") val clientBehavior: ClientBehavior
)
