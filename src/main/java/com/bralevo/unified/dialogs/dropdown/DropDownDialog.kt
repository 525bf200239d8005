package com.bralevo.unified.dialogs.dropdown

import android.app.DialogFragment
import android.app.FragmentManager
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

/**
 * The three-dots menu of a game tile, shown over the activity. The tile it belongs to is marked
 * activated while the menu is open. What it shows and does comes from [DropDownPresenter]; the
 * tile, game and callback are handed over in memory, so a menu restored after the process died
 * closes at once.
 */
@Suppress("DEPRECATION")
class DropDownDialog : DialogFragment(), DropDownContract.View {

    class GameInfoWrapper(
        val gameItemView: IGameItemView,
        val gameInfo: LobbyGameInfo,
        val callback: IGameItemView.ICallback
    )

    private var gameInfoWrapper: GameInfoWrapper? = null
    private var middleLayer: IMiddleLayer? = null
    private var presenter: DropDownContract.Presenter? = null

    fun setGameInfoWrapper(wrapper: GameInfoWrapper) {
        gameInfoWrapper = wrapper
    }

    fun showDialog(middleLayer: IMiddleLayer, fragmentManager: FragmentManager) {
        this.middleLayer = middleLayer
        show(fragmentManager, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_drop_down, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val wrapper = gameInfoWrapper
        val middle = middleLayer
        if (wrapper == null || middle == null) {
            dismissAllowingStateLoss()
            return
        }
        val presenter = DropDownPresenter(this, wrapper.gameItemView, middle, wrapper.callback, wrapper.gameInfo)
        this.presenter = presenter
        view.findViewById<View>(R.id.drop_down_close).setOnClickListener { presenter.onCloseClick() }
        view.findViewById<View>(R.id.drop_down_favorites).setOnClickListener { presenter.onFavoritesClick() }
        view.findViewById<View>(R.id.drop_down_game_info).setOnClickListener { presenter.onGameInfoClick() }
        view.findViewById<View>(R.id.drop_down_install).setOnClickListener { presenter.onInstallClick() }
        view.findViewById<View>(R.id.drop_down_play_for_fun).setOnClickListener { presenter.onPlayForFunClick() }
        view.findViewById<View>(R.id.drop_down_play_for_real).setOnClickListener { presenter.onPlayForRealClick() }
        view.findViewById<TextView>(R.id.drop_down_close).text = I18N.get("LOBBY_POPUP_CLOSE")
        view.findViewById<TextView>(R.id.drop_down_game_info).text = I18N.get("LOBBY_GAMEINFO_GAMEINFO_LABEL")
        view.findViewById<TextView>(R.id.drop_down_favorites).text = I18N.get("LOBBY_MENU_FAVORITES")
        presenter.onViewCreated()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        presenter?.onDismiss()
        gameInfoWrapper?.gameItemView?.getViewRoot()?.isActivated = false
    }

    override fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    override fun applyStyle(style: Style) {
        val root = view ?: return
        root.applyBasicStyle(style)
        BUTTONS.forEach { (id, key) -> root.findViewById<View>(id).applyButtonStyle(style.getStyleByKey(key)) }
        root.findViewById<TextView>(R.id.drop_down_jackpot).applyStyle(style.getStyleByKey(LABEL_STYLE))
        root.findViewById<TextView>(R.id.drop_down_lines).applyStyle(style.getStyleByKey(LABEL_STYLE))
    }

    override fun switchToUninstalledView() {
        val root = view ?: return
        root.findViewById<View>(R.id.drop_down_install).visibility = View.VISIBLE
        root.findViewById<View>(R.id.drop_down_play_for_real).visibility = View.GONE
        root.findViewById<View>(R.id.drop_down_play_for_fun).visibility = View.GONE
    }

    override fun switchToInstalledView(isDemoAvailable: Boolean) {
        val root = view ?: return
        root.findViewById<View>(R.id.drop_down_install).visibility = View.GONE
        root.findViewById<View>(R.id.drop_down_play_for_real).visibility = View.VISIBLE
        root.findViewById<View>(R.id.drop_down_play_for_fun).visibility = if (isDemoAvailable) View.VISIBLE else View.GONE
    }

    override fun setFavourite(isFavourite: Boolean, style: Style) {
        val favorites = view?.findViewById<View>(R.id.drop_down_favorites) ?: return
        favorites.isSelected = isFavourite
        favorites.applyButtonStyle(style.getStyleByKey(if (isFavourite) FAVORITE_ON_STYLE else FAVORITE_OFF_STYLE))
    }

    override fun showGameJackpot(jackpot: String?) {
        val label = view?.findViewById<TextView>(R.id.drop_down_jackpot) ?: return
        label.text = "${I18N.get("LOBBY_GAMEINFO_JACKPOT")} ${jackpot.orEmpty()}"
        label.visibility = if (jackpot.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun showGameLines(lines: String) {
        val label = view?.findViewById<TextView>(R.id.drop_down_lines) ?: return
        label.text = "${I18N.get("LOBBY_GAMEINFO_LINES")} $lines"
        label.visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        const val TAG = "DropDownDialog"
        private const val LABEL_STYLE = "label:text"
        private const val FAVORITE_ON_STYLE = "button:favorites_selected"
        private const val FAVORITE_OFF_STYLE = "button:favorites"
        private val BUTTONS = listOf(
            R.id.drop_down_close to "button:close",
            R.id.drop_down_game_info to "button:game_info",
            R.id.drop_down_install to "button:install",
            R.id.drop_down_play_for_fun to "button:play_for_fun",
            R.id.drop_down_play_for_real to "button:play_for_real"
        )
    }
}
