/*
 * Applies lobby Style settings to the fixed widgets of game-menu rows, finding each child by
 * resource id inside the given view. Most methods return at once when the style is null.
 * applyGameSessionTimer instead passes null sub-styles on to applyStyle. Sub-styles are chosen by
 * key: "label:key" styles the caption text, "imageview:icon" styles the icon, and labelStyle
 * styles the main value text. The search and history handlers cast the view's context to
 * MultipleGamesActivity and ignore taps while its busy flow reports autoplay or a running game
 * round.
 */
package com.bralevo.unified.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle

object StyleApplyHelper {
    fun applyNetPosition(style: Style?, view: View) {
        if (style == null) {
            return
        }
        val labelStyle = style.getStyleByKey("label:key")
        view.findViewById<TextView?>(R.id.net_position_label)?.applyStyle(labelStyle, 1.0f)
        view.findViewById<TextView?>(R.id.net_position_text)?.applyStyle(style.labelStyle, 1.0f)
    }

    fun applyDateConfig(style: Style?, view: View) {
        if (style == null) {
            return
        }

        view.findViewById<TextView?>(R.id.date_textview)?.applyStyle(style.labelStyle, 1.0f)
        view.findViewById<TextView?>(R.id.date_key_textview)?.applyStyle(style.getStyleByKey("label:key"), 1.0f)
        val dateKey = view.findViewById<TextView>(R.id.date_key_textview)
        // The caption is checked only after applyStyle has run. If it holds no text, GONE removes
        // its space so the value stands alone.
        if (dateKey.text.isEmpty()) {
            dateKey.visibility = View.GONE
        }

        view.findViewById<ImageView?>(R.id.date_icon)?.applyStyle(style.getStyleByKey("imageview:icon"))
    }

    fun applyRegulationsConfig(style: Style?, view: View) {
        if (style != null) {
            // The row container gets the base style first, and its icon and label are then styled
            // separately.
            view.applyBasicStyle(style)
            val imageViewStyle = style.getStyleByKey("imageview:icon")
            view.findViewById<ImageView?>(R.id.regulation_icon)?.applyStyle(imageViewStyle)
            view.findViewById<TextView?>(R.id.regulations_label)?.applyStyle(style.labelStyle, 1.0f)
            view.setOnClickListener {
                // Taps do nothing unless the configured action is OpenUrl.
                if (ActionType.OpenUrl == style.action?.actionType) {
                    // The application context is cast to LobbyApplication to reach the middle
                    // layer's URL table and client type.
                    val middleLayer = (view.context.applicationContext as LobbyApplication).middleLayer
                    Utils.openUrlWithMode(
                        view.context,
                        middleLayer.getUrls,
                        style.action?.url ?: UrlType.DK_REGULATION_DGA.id,
                        middleLayer.repository.configs.licenseeSettings.clientType
                    )
                }
            }
        }
    }

    fun applyTimeConfig(style: Style?, view: View) {
        if (style == null) {
            return
        }

        view.findViewById<TextView?>(R.id.time_textview)?.applyStyle(style.labelStyle, 1.0f)
        view.findViewById<TextView?>(R.id.time_key_textview)?.applyStyle(style.getStyleByKey("label:key"), 1.0f)
        val timeKey = view.findViewById<TextView>(R.id.time_key_textview)
        if (timeKey.text.isEmpty()) {
            timeKey.visibility = View.GONE
        }
        view.findViewById<ImageView?>(R.id.time_icon)?.applyStyle(style.getStyleByKey("imageview:icon"))
    }

    fun applyTimerConfig(style: Style?, view: View) {
        if (style == null) {
            return
        }

        // Unlike the other rows, the timer row's visibility is driven by the style's isVisible
        // flag.
        view.isVisible = style.isVisible

        view.findViewById<TextView?>(R.id.timer_text_view)?.applyStyle(style.labelStyle, 1.0f)
        val timerKeyTextView = view.findViewById<TextView>(R.id.timer_key_textview)
        timerKeyTextView?.applyStyle(style.getStyleByKey("label:key"))
        view.findViewById<ImageView?>(R.id.timer_icon)?.applyStyle(style.getStyleByKey("imageview:icon"))
        // This check runs after the icon is styled, and it works the same way as the date and time
        // caption checks.
        if (timerKeyTextView.text.isEmpty()) {
            timerKeyTextView.visibility = View.GONE
        }
    }

    fun applyNameUserLabelConfig(style: Style?, view: View) {
        if (style == null) {
            return
        }
        view.findViewById<TextView?>(R.id.userNameGameMenu)?.applyStyle(style.labelStyle, 1.0f)
    }

    fun applyGameSearch(style: Style?, view: View) {
        if (style == null) return

        view.findViewById<TextView>(R.id.game_search_label).applyStyle(style.labelStyle)
        view.findViewById<ImageView>(R.id.game_search_icon).applyStyle(style.getStyleByKey("imageview:icon"))
        // The listener goes on the label's parent so the whole row container is tappable. The cast
        // is needed because parent is typed as ViewParent.
        view.findViewById<TextView>(R.id.game_search_label).parent.apply {
            this as View
            setOnClickListener {
                with(view.context as MultipleGamesActivity) {
                    // The current busy state is read as a snapshot when the tap happens. If
                    // autoplay or a game round is active, the help search does not open.
                    val busy = gameContextProvider.gameContext.gameBusyManager.busyFlow.value
                    val isBusy = busy.isAutoplay || busy.isGameRound
                    if (isBusy) {
                        return@setOnClickListener
                    }
                    showHelpSearch()
                }
            }

        }
    }

    fun applyGameHistory(style: Style?, view: View) {
        if (style == null) return
        view.findViewById<TextView?>(R.id.game_history_label)?.applyStyle(style.labelStyle, 1.0f)
        view.findViewById<ImageView?>(R.id.game_history_icon)?.applyStyle(style.getStyleByKey("imageview:icon"))
        view.findViewById<TextView>(R.id.game_history_label).parent.apply {
            this as View
            setOnClickListener {
                val activity = (view.context as MultipleGamesActivity)
                val gameContext = activity.gameContextProvider.gameContext
                val currentState = gameContext.gameBusyManager.busyFlow.value
                val isBusy = (currentState.isAutoplay || currentState.isGameRound)
                if (view.context is MultipleGamesActivity && isBusy)
                    return@setOnClickListener
                // History opens for the game that is current at tap time, with the action URL
                // passed through even when it is null.
                MultipleGamesPlatform.lobby.openGameHistory(
                    view.context,
                    gameContext.getCurrentGameCode(),
                    style.action?.url
                )
            }
        }
    }

    /**
     * There is no null guard here, so a null style sends null sub-styles to applyStyle while the
     * empty-caption check still runs.
     */
    fun applyGameSessionTimer(style: Style?, view: View) {
        val timerIconView = view.findViewById<ImageView?>(R.id.game_session_timer_icon)
        timerIconView?.applyStyle(style?.getStyleByKey("imageview:icon"))
        val keyLabelView = view.findViewById<TextView>(R.id.game_session_timer_key_textview)
        keyLabelView?.applyStyle(style?.getStyleByKey("label:key"), 1.0f)
        if (keyLabelView.text.isEmpty()) {
            keyLabelView.visibility = View.GONE
        }
        view.findViewById<TextView?>(R.id.game_session_timer_textview)?.applyStyle(
            style?.labelStyle,
            1.0f
        )
    }
}
