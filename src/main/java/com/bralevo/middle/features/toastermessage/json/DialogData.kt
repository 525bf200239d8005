/*
 * Gson model of a toaster dialog whose template manifest arrives as a raw JSON string; derived
 * properties parse that string on demand and use its display phase to decide whether the dialog
 * shows at once.
 */
package com.bralevo.middle.features.toastermessage.json

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class DialogData {
    @SerializedName("_type")
    var type: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("templateManifest")
    var templateManifestRaw: String? = null

    @SerializedName("buttons")
    var buttons: List<Button>? = null

    @SerializedName("dialogAsButtonInput")
    var dialogAsButtonInput: String? = null

    @SerializedName("closeButtonInput")
    var closeButtonInput: String? = null

    @SerializedName("timeToDisplay")
    var timeToDisplay: TimeToDisplay? = null

    @SerializedName("dialogAsButtonAction")
    var dialogAsButtonAction: DialogAsButtonAction? = null

    /**
     * Parses the raw string, takes its "templateManifest" member and maps that to
     * TemplateManifest; each read creates new Gson instances and parses again.
     */
    val templateManifest: TemplateManifest?
        get() = if (templateManifestRaw != null) Gson().fromJson(
            Gson().fromJson(
                templateManifestRaw,
                JsonObject::class.java
            ).get("templateManifest"), TemplateManifest::class.java
        ) else null

    /**
     * False when the manifest or its clientBehavior is null.
     */
    val showImmediately: Boolean
        get() = (listOf(DisplayPhase.NOW, DisplayPhase.DEFAULT, DisplayPhase.END_OF_AUTOPLAY)
            .any { templateManifest?.clientBehavior?.displayPhase == it })
}
