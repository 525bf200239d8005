package com.bralevo.unified.dialogs.dropdown

import android.app.DialogFragment
import android.app.FragmentManager
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.utils.extentions.applyBasicStyle

/**
 * The three-dots menu of one game tile: play for real or for fun, install, game info and the
 * favourite toggle, with the game's jackpot and lines. Each choice goes to the tile's callback
 * through [DropDownPresenter].
 */
@Suppress("DEPRECATION")
class DropDownDialog : DialogFragment(), DropDownContract.View {

    /**
     * The tile the menu was opened from, its game and the callback of the tile's list.
     */
    class GameInfoWrapper(
        val gameItemView: IGameItemView,
        val gameInfo: LobbyGameInfo,
        val callback: IGameItemView.ICallback
    )

    private var gameInfoWrapper: GameInfoWrapper? = null
    private var middleLayer: IMiddleLayer? = null
    private var presenter: DropDownContract.Presenter? = null

    private lateinit var playForReal: TextView
    private lateinit var playForFun: TextView
    private lateinit var install: TextView
    private lateinit var favourite: TextView
    private lateinit var jackpot: TextView
    private lateinit var lines: TextView

    fun setGameInfoWrapper(wrapper: GameInfoWrapper) {
        gameInfoWrapper = wrapper
    }

    fun showDialog(middleLayer: IMiddleLayer, fragmentManager: FragmentManager) {
        this.middleLayer = middleLayer
        show(fragmentManager, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val wrapper = gameInfoWrapper
        val middle = middleLayer
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // A menu recreated by the system has lost its tile, so it closes.
        if (wrapper == null || middle == null) {
            dismissAllowingStateLoss()
            return root
        }
        val menuPresenter = DropDownPresenter(this, wrapper.gameItemView, middle, wrapper.callback, wrapper.gameInfo)
        presenter = menuPresenter
        fun item(text: String?, onClick: (() -> Unit)?) = TextView(context).also { item ->
            item.text = text
            onClick?.let { click -> item.setOnClickListener { click() } }
            root.addView(item)
        }
        jackpot = item(null, null).apply { visibility = View.GONE }
        lines = item(null, null).apply { visibility = View.GONE }
        playForReal = item(I18N["LOBBY_BUTTON_PLAYFORREAL"]) { menuPresenter.onPlayForRealClick() }
        playForFun = item(I18N["LOBBY_BUTTON_PLAYFORFUN"]) { menuPresenter.onPlayForFunClick() }
        install = item(I18N["LOBBY_BUTTON_DOWNLOAD"]) { menuPresenter.onInstallClick() }
        item(I18N["LOBBY_BUTTON_GAMEINFO"]) { menuPresenter.onGameInfoClick() }
        favourite = item(I18N["LOBBY_MENU_FAVORITES"]) { menuPresenter.onFavoritesClick() }
        item(I18N["LOBBY_BUTTON_CLOSE"]) { menuPresenter.onCloseClick() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated()
    }

    override fun onDismiss(dialog: DialogInterface) {
        presenter?.onDismiss()
        // The tile was marked activated while its menu is open.
        gameInfoWrapper?.gameItemView?.getViewRoot()?.isActivated = false
        super.onDismiss(dialog)
    }

    override fun applyStyle(style: Style) {
        view?.applyBasicStyle(style)
    }

    override fun switchToUninstalledView() {
        playForReal.visibility = View.GONE
        playForFun.visibility = View.GONE
        install.visibility = View.VISIBLE
    }

    override fun switchToInstalledView(demoAvailable: Boolean) {
        playForReal.visibility = View.VISIBLE
        playForFun.visibility = if (demoAvailable) View.VISIBLE else View.GONE
        install.visibility = View.GONE
    }

    override fun setFavourite(isFavourite: Boolean, style: Style) {
        favourite.isSelected = isFavourite
    }

    override fun showGameJackpot(jackpot: String?) {
        this.jackpot.text = "${I18N["LOBBY_GAMEINFO_JACKPOT"]} ${jackpot.orEmpty()}"
        this.jackpot.visibility = if (jackpot.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun showGameLines(lines: String) {
        this.lines.text = "${I18N["LOBBY_GAMEINFO_LINES"]} $lines"
        this.lines.visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "DropDownDialog"
    }
}
