/*
 * Wraps an inflated regulation button layout as an IRegulationButton whose visible and enabled
 * flags are copied onto the view. applyStyle looks up the responsible-gaming style entry and, only
 * when it exists, sets the button images and a click handler that opens the action's url through
 * the lobby.
 */
package com.bralevo.nativeclient.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralevo.gameplatform.overlay.view.game.IRegulationButton
import com.bralevo.middle.Lobby
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.utils.extentions.setBgImage

class RegulationButton(root: ViewGroup, private val lobby: Lobby) : IRegulationButton {

    /**
     * Inflated with attachToRoot false, so the caller must add view to a parent itself.
     */
    override val view = LayoutInflater.from(root.context)
        .inflate(R.layout.button_regulation, root, false)

    override var visible : Boolean = true
        set(value) {
            field = value
            // GONE rather than INVISIBLE, so a hidden button takes no layout space.
            view.visibility = if (value) View.VISIBLE else View.GONE
        }

    override var enabled : Boolean = true
        set(value) {
            field = value
            view.isEnabled = value
        }

    /**
     * With a null style or no matching key, nothing changes and no click listener is set; calling
     * again replaces the listener.
     */
    fun applyStyle(style: Style?) {
        style?.getStyleByKey(KEY_RESPONSIBLE_GAMING_BUTTON)?.apply {
            view.setBgImage(buttonImage, buttonImagePressed, buttonImageDisabled)
            view.setOnClickListener {
                if (view.isEnabled) {
                    val actionType = action?.type
                    val actionData = action?.url ?: ""
                    // A null action gives a null type and an empty url, so nothing opens; type
                    // "OpenUrl" with an empty url is ignored too.
                    if (actionType == KEY_OPEN_RESPONSIBLE_GAMING && actionData.isNotEmpty()) {
                        lobby.openUrl(view.context, ExternalPageParams(actionData, ""))
                    }
                }
            }
        }
    }

    companion object {
        const val KEY_RESPONSIBLE_GAMING_BUTTON = "button_action:responsible_gaming"
        const val KEY_OPEN_RESPONSIBLE_GAMING = "OpenUrl"
    }
}
