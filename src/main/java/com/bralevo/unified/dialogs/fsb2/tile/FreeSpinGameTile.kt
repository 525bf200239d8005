/*
 * Builds one game tile for the free-spin dialog. On construction it pads the tile according to its
 * row position and styles the icon and name from sub-keys of the tile style. It then loads the
 * icon through Glide and sets the game name. Tapping the root launches the game: dismissCallback
 * is told whether a different game is opening, and the host context then navigates if it is one of
 * two known types.
 */
package com.bralevo.unified.dialogs.fsb2.tile

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.updatePadding
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.databinding.ViewFreeSpinGameTileBinding
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setViewTransparentWithBorder

class FreeSpinGameTile(
    context: Context,
    private val lobbyGameInfo: LobbyGameInfo,
    style: Style?,
    firstInLine: Boolean
) : BaseFreeSpinTile(context) {
    override var tileItems: Int = 0
        get() = resources.getInteger(R.integer.fsb2_game_tile_items)
        set(value) {
            field = value
        }

    override val tileStyle by lazy {
        style?.getStyleByKey(TILE_STYLE)
    }

    /**
     * Missing style values fall back to an icon with background and without name. Login state is
     * read when the URI is first built, during init.
     */
    private val gameIconUri by lazy {
        val isBackground = tileStyle?.gameIconWithBackground ?: true
        lobbyGameInfo.getImageIcon(
            type = "10x10",
            withBg = isBackground,
            withGameName = tileStyle?.gameIconWithName ?: false,
            loggedIn = middle.userService.userState.isLoggedIn
        )
    }

    /**
     * Inflated into this tile. The initializer runs before the init block below because
     * initializers run in declaration order, so binding is ready there.
     */
    override val binding = ViewFreeSpinGameTileBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Receives true when the tile opens a game other than the one currently running, and false
     * otherwise. It defaults to doing nothing.
     */
    var dismissCallback: (withProgress: Boolean) -> Unit = {}

    companion object {
        /**
         * Key for looking up this tile's sub-style inside the given dialog style.
         */
        const val TILE_STYLE = "fsb2_game_tile:fsb2_game_tile_"
        const val IMAGE_VIEW_GAME_ICON_STYLE = "imageview:game_icon"
        const val LABEL_GAME_NAME_STYLE = "label:game_name"

        fun create(
            context: Context,
            lobbyGameInfo: LobbyGameInfo,
            style: Style?,
            firstInLine: Boolean = true
        ) = FreeSpinGameTile(context, lobbyGameInfo, style, firstInLine)
    }

    init {
        // The first tile in a line gets top padding of twice tilePadding, and other tiles get
        // bottom padding instead.
        if (firstInLine) {
            updatePadding(top = 2 * tilePadding)
        } else {
            updatePadding(bottom = 2 * tilePadding)
        }

        // Listeners set from outside go to the icon border, through the override below, so this
        // root handler is not replaced.
        binding.rootView.setOnClickListener {
            launchGame()
        }

        tileStyle?.getStyleByKey(IMAGE_VIEW_GAME_ICON_STYLE)?.let {
            binding.gameIconBorder.setViewTransparentWithBorder(it)
        }

        binding.gameIcon.applyStyle(tileStyle?.getStyleByKey(IMAGE_VIEW_GAME_ICON_STYLE))

        // The icon sub-style's corner radius is converted from dp to pixels and applied to all
        // four corners of the icon shape.
        val radius =
            AndroidUtils.dpToPixels(
                binding.rootView.context,
                tileStyle?.getStyleByKey(IMAGE_VIEW_GAME_ICON_STYLE)?.cornerRadius
            )
        binding.gameIcon.shapeAppearanceModel =
            binding.gameIcon.shapeAppearanceModel.toBuilder().setAllCornerSizes(radius.toFloat()).build()

        GlideImageProvider.ImageLoaderBuilder.forView(binding.gameIcon).apply {
            path(gameIconUri)
            build()
        }

        binding.gameName.apply {
            applyStyle(tileStyle?.getStyleByKey(LABEL_GAME_NAME_STYLE))
            text = lobbyGameInfo.name
        }
    }

    fun launchGame() {
        // Without a MultipleGamesActivity context or a game context this is null, so the ids match
        // only if the game id is null.
        val openedGid = (context as? MultipleGamesActivity)?.gameContextProvider?.gameContext?.getCurrentGameCode()
        val gameOpenedIsTheSameAsFSB = lobbyGameInfo.id == openedGid
        // The callback runs before any navigation starts.
        dismissCallback.invoke(!gameOpenedIsTheSameAsFSB)
        if (!gameOpenedIsTheSameAsFSB) {
            // ICommonNavigator is checked first, so a context implementing both interfaces shows
            // the download screen. Any other context does nothing.
            when (val context = context) {
                is ICommonNavigator -> context.showGameDownloadScreen(
                    lobbyGameInfo,
                    "bonus_msg"
                )

                is MultipleGamesActivity -> context.openGameInfo(
                    lobbyGameInfo.id,
                    "bonus_msg"
                )
            }
        }
    }

    /**
     * Replaces the base routing to binding.root, so external listeners attach to the icon border
     * only.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.gameIconBorder.setOnClickListener(listener)
    }
}
