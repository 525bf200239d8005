/*
 * Builds the floating menu button placed over an HTML game and keeps its look in step with the
 * game's busy state. addGameMenuButton makes a sized, padded ImageView, and only when the host is
 * a ConstraintLayout and the game technology's native menu has a position does it pick the left or
 * right style, add the view, set its image, pin it to the host edges named by the position, apply
 * margins and wire a tap that opens HtmlMenuDialog. updateBusyStateButton later swaps the image
 * between the normal and disabled variants and toggles isEnabled. Positions are matched by
 * substring, so "top_left" and "start" both select the left style.
 */
package com.bralevo.unified.html_game_menu

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.HtmlMenuFragmentInterface
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.model.NativeMenu
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.setBgImageOrDefault

object HtmlMenuHelper {
     @JvmField
     val MENU_ICON_WIDTH = R.dimen.phone_40dp_w
     @JvmField
     val MENU_ICON_HEIGHT = R.dimen.phone_40dp_h
     /**
      * Style keys for htmlMenuStyle: BUTTON_LEFT is used when the position contains "left" or
      * "start", and every other position, such as "bottom_end", uses BUTTON_RIGHT.
      */
     const val BUTTON_LEFT = "button:menu_left_side"
     const val BUTTON_RIGHT = "button:menu_right_side"

    /**
     * The ImageView is returned even when nothing was added, such as for a host that is not a
     * ConstraintLayout or a technology without a native menu position; in that case it is unstyled
     * and not attached to host.
     */
    fun addGameMenuButton(
        host: ViewGroup,
        isBusy: Boolean,
        lobbyRepository: LobbyRepository,
        targetFragmentInterface: HtmlMenuFragmentInterface,
        lobbyGameInfo: LobbyGameInfo
    ): ImageView {
        val imageViewMenuGames = generateImageView(host)
        if (host is ConstraintLayout) {
            val nativeMenu: NativeMenu? =
                lobbyRepository.getGameTechnologySetting(lobbyGameInfo.gameTechnology).nativeMenu
            nativeMenu?.let {
                nativeMenu.menuPosition?.let { menuPosition ->
                    val style: Style? = when (menuPosition.contains("left") || menuPosition.contains("start")) {
                        true -> lobbyRepository.menuConfig.htmlMenuStyle?.getStyleByKey(
                            BUTTON_LEFT
                        )
                        else -> lobbyRepository.menuConfig.htmlMenuStyle?.getStyleByKey(
                            BUTTON_RIGHT
                        )
                    }
                    imageViewMenuGames.applyButtonStyle(style)
                    // The view must be in host before setPosition, because ConstraintSet.applyTo
                    // only changes children already in the layout.
                    host.addView(imageViewMenuGames)
                    // One resolved URL is used for all three background states; when
                    // ImageHandlerContainer.instance is null, null is passed instead.
                    ImageHandlerContainer.instance?.resolveImageUrl(host.context, style?.buttonImage)
                        .also {
                            imageViewMenuGames.setBgImageOrDefault(it, it, it)
                        }
                    lobbyRepository.getGameTechnologySetting(lobbyGameInfo.gameTechnology).nativeMenu?.let {
                        it.menuPosition?.let { position ->
                            setPosition(
                                host,
                                position, imageViewMenuGames
                            )
                        }
                    }
                    // Margins are applied after addView: ConstraintLayout replaces the plain
                    // ViewGroup.LayoutParams from generateImageView with its own
                    // MarginLayoutParams subtype, which the cast in setMarginToButton relies on.
                    style?.let { setMarginToButton(style, imageViewMenuGames) }

                    imageViewMenuGames.setOnClickListener {
                        // The mode is read at the tap, since play for real switches the open game to
                        // real mode after the button was added.
                        HtmlMenuDialog.newInstance(
                            targetFragmentInterface,
                            (host.context.applicationContext as LobbyApplication).middleLayer.userGameService.isRealMode,
                            lobbyGameInfo.gameTechnology
                        )
                            .onDissmisListener = { imageViewMenuGames.visibility = View.VISIBLE }
                        // The button hides while the dialog is open; each tap makes a new dialog,
                        // and its dismiss callback shows the button again.
                        imageViewMenuGames.visibility = View.GONE
                    }
                }
            }
        }
        return imageViewMenuGames

    }

    /**
     * Each call gives the view a freshly generated id, which ConstraintSet.connect in setPosition
     * needs to find it; the size comes from dimension resources and a 7 dp padding insets the
     * image.
     */
    fun generateImageView(parent: ViewGroup): ImageView {
        return ImageView(parent.context).apply {
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(
                parent.resources.getDimension(MENU_ICON_WIDTH).toInt(),
                parent.resources.getDimension(MENU_ICON_HEIGHT).toInt()
            )
            val padding = AndroidUtils.dpToPixels(parent.context, 7)
            setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * Uses the same image for every background state of the button
     */
    fun setBgToImage(button: ImageView, backgroundImage: String?) {
        button.setBgImageOrDefault(backgroundImage, backgroundImage, backgroundImage)
    }

    fun setMarginToButton(style: Style, button: View) {
        val layoutParams: ViewGroup.MarginLayoutParams =
            button.layoutParams as ViewGroup.MarginLayoutParams
        // Each side is changed only for a positive value, read as dp and turned into pixels; null,
        // zero or negative values leave that margin as it was.
        style.marginLeft?.toInt()?.let { if (it > 0) layoutParams.leftMargin = AndroidUtils.dpToPixels(button.context, it) }
        style.marginRight?.toInt()?.let { if (it > 0) layoutParams.rightMargin = AndroidUtils.dpToPixels(button.context, it) }
        style.marginTop?.toInt()?.let { if (it > 0) layoutParams.topMargin = AndroidUtils.dpToPixels(button.context, it) }
        style.marginBottom?.toInt()?.let { if (it > 0) layoutParams.bottomMargin = AndroidUtils.dpToPixels(button.context, it) }
        // Assigning layoutParams again asks for a new layout, so the changed margins take effect.
        button.layoutParams = layoutParams
    }

    /**
     * Each edge named in position is tied to the same edge of host; "top_right" pins TOP and
     * RIGHT, and a string that contains both "left" and "right" pins both sides, which centres the
     * view horizontally. "start" and "end" map to the physical LEFT and RIGHT whatever the layout
     * direction.
     */
    fun setPosition(host: ConstraintLayout, position: String, targetView: View) {
        val set = ConstraintSet()
        // clone copies the constraints of every current child, so applyTo keeps the other views
        // where they are.
        set.clone(host)
        if (position.contains("top")) {
            set.connect(targetView.id, ConstraintSet.TOP, host.id, ConstraintSet.TOP)
        }
        if (position.contains("right")|| position.contains("end")) {
            set.connect(targetView.id, ConstraintSet.RIGHT, host.id, ConstraintSet.RIGHT)
        }
        if (position.contains("left")|| position.contains("start")) {
            set.connect(targetView.id, ConstraintSet.LEFT, host.id, ConstraintSet.LEFT)
        }
        if (position.contains("bottom")) {
            set.connect(targetView.id, ConstraintSet.BOTTOM, host.id, ConstraintSet.BOTTOM)
        }
        set.applyTo(host)
    }

    /**
     * Disable button while already opened
     */
    fun updateBusyStateButton(button: ImageView, isBusy: Boolean, repository: LobbyRepository, gameInfo: LobbyGameInfo) {

        val nativeMenu: NativeMenu? =
            repository.getGameTechnologySetting(gameInfo.gameTechnology).nativeMenu
        nativeMenu?.let {
            nativeMenu.menuPosition?.let { menuPosition ->

                val style = when (menuPosition.contains("left") || menuPosition.contains("start")) {
                    true -> repository.menuConfig.htmlMenuStyle?.getStyleByKey(
                        BUTTON_LEFT
                    )
                    else -> repository.menuConfig.htmlMenuStyle?.getStyleByKey(
                        BUTTON_RIGHT
                    )
                }
                // Busy picks buttonImageDisabled, otherwise buttonImage; with no style found, the
                // image is null.
                when (isBusy) {
                    true -> style?.buttonImageDisabled
                    else -> style?.buttonImage
                }.also { image ->
                    ImageHandlerContainer.instance?.resolveImageUrl(button.context, image)
                        .also { imageUrl ->
                            button.setBgImageOrDefault(imageUrl, imageUrl, imageUrl)
                        }
                }
            }
        }
        // The enabled flag is set even when no native menu, position or style was found.
        button.isEnabled = isBusy.not()
    }

}
