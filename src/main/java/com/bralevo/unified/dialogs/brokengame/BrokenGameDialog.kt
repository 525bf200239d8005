/*
 * Holds the layout, binding and click handling for a dialog that lists games chosen by id and lets
 * the user resume one or leave it for later, shared by two dialog host kinds through
 * BrokenGameDialogAbstract. The companion's show overloads pack the game ids, force flag and
 * fun-to-demo flag into a Bundle and add the matching host under one tag, skipping it when that
 * tag is already present. The host calls onCreateView, onViewCreated and onSaveInstanceState in
 * lifecycle order, and onViewCreated creates the adapter that onSaveInstanceState later reads.
 * Button clicks dismiss the host and then report to its listener.
 */
package com.bralevo.unified.dialogs.brokengame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.createButtonBackgroundDrawable

/**
 * Does no fragment work itself; the host passed in as dialog supplies the activity, the listener
 * and the dismissal.
 */
class BrokenGameDialog(val dialog: BrokenGameDialogAbstract) {
    companion object {
        /**
         * These argument keys are written by show and read back in onViewCreated.
         */
        const val gamesKey = "gamesKey"
        const val isForceKey = "isForceKey"
        const val KEY_SWITCHING_FROM_FUN_TO_DEMO = "switchingFromFunToDemo"

        fun createDialogNative(args: Bundle) = BrokenGameDialogNative().apply {
            arguments = args
        }

        fun createDialogSupport(args: Bundle) = BrokenGameDialogSupport().apply {
            arguments = args
        }

        /**
         * Both overloads look up the same tag that show adds under, within the manager passed in.
         */
        fun isBrokenGameDialogShown(fragmentManager: android.app.FragmentManager): Boolean {
            return fragmentManager.findFragmentByTag("wbrokenGameDialogTag") != null
        }

        fun isBrokenGameDialogShown(fragmentManager: androidx.fragment.app.FragmentManager): Boolean {
            return fragmentManager.findFragmentByTag("wbrokenGameDialogTag") != null
        }

        /**
         * The androidx overload creates the support host and hands it the dismissAction callback.
         */
        fun show(
            fragmentManager: FragmentManager,
            games: List<String>,
            isForce: Boolean,
            switchingFromFunToDemo: Boolean = false,
            dismissAction: (() -> Unit)?
        ) {
            // While the tagged dialog is present, a second request does nothing, so its games are
            // dropped rather than merged.
            if (!isBrokenGameDialogShown(fragmentManager)) {
                val args = Bundle().apply {
                    putBoolean(isForceKey, isForce)
                    // Duplicate ids are removed, keeping first-occurrence order: ["a", "b", "a"]
                    // becomes ["a", "b"].
                    putStringArray(gamesKey, games.distinct().toTypedArray())
                    putBoolean(KEY_SWITCHING_FROM_FUN_TO_DEMO, switchingFromFunToDemo)
                }
                createDialogSupport(args).apply {
                    this.dismissAction = dismissAction
                }.showAllowingStateLoss(fragmentManager, "wbrokenGameDialogTag")
            }
        }

        /**
         * The platform FragmentManager overload creates the native host instead.
         */
        fun show(
            fragmentManager: android.app.FragmentManager,
            games: List<String>,
            isForce: Boolean,
            switchingFromFunToDemo: Boolean = false,
            dismissAction: (() -> Unit)?
        ) {
            if (!isBrokenGameDialogShown(fragmentManager)) {
                val args = Bundle().apply {
                    putBoolean(isForceKey, isForce)
                    putStringArray(gamesKey, games.distinct().toTypedArray())
                    putBoolean(KEY_SWITCHING_FROM_FUN_TO_DEMO, switchingFromFunToDemo)
                }
                createDialogNative(args).showAllowingStateLoss(fragmentManager, "wbrokenGameDialogTag")
            }
        }
    }

    /**
     * Set in onViewCreated; onSaveInstanceState reads it, so saving must not happen before the
     * view has been created.
     */
    private lateinit var adapter: BrokenGamesAdapter

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_broken_game, container, false)
    }

    fun onSaveInstanceState(outState: Bundle) {
        adapter.onSaveInstanceState(outState)
    }

    fun onViewCreated(view: View, savedInstanceState: Bundle?, arguments: Bundle?) {
        val activity = dialog.dialogActivity
        val app = activity.application as LobbyApplication
        val middleLayer = app.middleLayer
        val style = middleLayer.lobbyRepository.commonStyles.requireConfigStyle("alert:alert_")
        val apps = arguments
        // A missing Bundle counts as not forced.
        val isForce = apps?.getBoolean(isForceKey) ?: false
        val gameIds = apps?.getStringArray(gamesKey)
        val games: MutableList<LobbyGameInfo> = ArrayList()
        // The games array must be present. Ids the games repository does not know are dropped, so
        // the list can be shorter than the ids: ids [a, b, c] with b unknown gives games [a, c].
        for (gameId in gameIds!!) {
            val gameInfo = middleLayer.gamesRepository.getLobbyGame(gameId)
            if (gameInfo != null) {
                games.add(gameInfo)
            }
        }

        // Unlike the reads above, this read requires arguments to be non-null.
        val switchingFromFunToDemo = arguments!!.getBoolean(KEY_SWITCHING_FROM_FUN_TO_DEMO, false)

        val rootView = view.findViewById<ViewGroup>(R.id.rootLayout)
        val titleTextView = view.findViewById<TextView>(R.id.title_text_view)
        val gamesListView = view.findViewById<RecyclerView>(R.id.gamesListView)
        val negativeButton = view.findViewById<Button>(R.id.negativeButton)
        val positiveButton = view.findViewById<Button>(R.id.positiveButton)

        gamesListView.layoutManager = LinearLayoutManager(gamesListView.context, LinearLayoutManager.HORIZONTAL, false)
        val size = gamesListView.context.resources.getDimensionPixelOffset(R.dimen.broken_game_item_size)
        val selectedSize = gamesListView.context.resources.getDimensionPixelOffset(R.dimen.broken_game_selected_item_size)
        val repository = middleLayer.repository

        adapter = BrokenGamesAdapter(size, selectedSize, games, repository.userInfo.isLoggedIn, style, repository.configs.layoutInfo.placeholderImage ?: "", middleLayer.repository.configs.layoutInfo.placeholderBgColor)
        gamesListView.adapter = adapter
        // Restoring must come after the adapter is created, since it restores into that adapter; a
        // first show has no saved state and keeps the adapter's initial selection.
        if (savedInstanceState != null) {
            adapter.onRestoreInstanceState(savedInstanceState)
        }
        // Each style lookup may find nothing. Both button styles are checked, and a button keeps
        // its layout look when its style is absent.
        rootView!!.applyBasicStyle(style.getStyleByKey("view:alert_content"))
        titleTextView?.applyStyle(style.getStyleByKey("label:alert_title"))
        // A forced dialog gets its own title and loses the negative button, leaving resume as the
        // only choice.
        titleTextView?.text = if (isForce) I18N.get("LOBBY_BROKEN_GAME_DIALOG_TITLE_FORCE_APP_NAME_PLACEHOLDER") else I18N.get("LOBBY_BROKEN_GAME_DIALOG_TITLE_APP_NAME_PLACEHOLDER")
        negativeButton?.visibility = if (isForce) View.GONE else View.VISIBLE
        positiveButton?.text = I18N.get("LOBBY_BUTTON_RESUME")
        val positiveButtonStyle = style.getStyleByKey("button:alert_positive_button")
        if (positiveButtonStyle != null) {
            positiveButton?.applyButtonStyle(positiveButtonStyle)
            positiveButton?.background =
                createButtonBackgroundDrawable(dialog.dialogActivity,
                    positiveButtonStyle,
                    false,
                    false,
                    true,
                    isForce)
        }
        negativeButton?.text = I18N.get("LOBBY_BUTTON_LATER")
        val negativeButtonStyle = style.getStyleByKey("button:alert_negative_button")
        if (negativeButtonStyle != null) {
            negativeButton?.applyButtonStyle(negativeButtonStyle)
            negativeButton?.background =
                createButtonBackgroundDrawable(dialog.dialogActivity,
                    negativeButtonStyle,
                    false,
                    false,
                    false,
                    true)
        }
        // Dismisses first, then reports request 51 with button code 108. The fun-to-demo flag is
        // passed under the switchingFromFunToReal key; a null listener means nothing is reported.
        negativeButton.setOnClickListener {
            dialog.dismissDialog()
            dialog.listener?.onAlertButtonClicked(51,
                108,
                bundleOf("switchingFromFunToReal" to switchingFromFunToDemo)
            )
        }
        positiveButton.setOnClickListener {
            dialog.dismissDialog()
            // The selected index points into the resolved games, not the raw ids, so with games
            // [a, c] and selection 1 the reported id is c.
            val args = Bundle().apply {
                // The game id is null if none of the ids resolved to a game and the list is
                // empty.
                putString("brokenGameKey", games.getOrNull(adapter.selectedItem)?.id)
                putBoolean("switchingFromFunToReal", switchingFromFunToDemo)
            }
            // Resume reports the same request 51 but button code 107, which is how the listener
            // tells the two buttons apart.
            dialog.listener?.onAlertButtonClicked(51, 107, args)
        }
    }

}
