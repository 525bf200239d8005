package com.bralevo.unified.header

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.bralevo.unified.header.balance.BalanceButtonContainer
import com.bralevo.unified.utils.coroutines.getNewUiScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren

/**
 * The header bar of a screen: the elements it shows are added and removed as [HeaderViewType]
 * modes, and each tap on an element goes to the listener set for it.
 */
abstract class HeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Runs the header's flow collections; they end when the view leaves the window.
     */
    val uiScope: CoroutineScope = getNewUiScope()

    var backClickListener: (() -> Unit)? = null
    var menuClickListener: (() -> Unit)? = null
    var logoClickListener: (() -> Unit)? = null
    var chatClickListener: (() -> Unit)? = null
    var inboxClickListener: (() -> Unit)? = null
    var depositClickListener: (() -> Unit)? = null
    var myAccountClickListener: (() -> Unit)? = null
    var settingsClickListener: (() -> Unit)? = null
    var balanceClickListener: (() -> Unit)? = null
    var loginClickListener: (() -> Unit)? = null
    var registerClickListener: (() -> Unit)? = null
    var selectClickListener: (() -> Unit)? = null
    var closeClickListener: (() -> Unit)? = null
    var deleteClickListener: (() -> Unit)? = null

    abstract val titleView: TextView

    abstract var title: String?

    abstract var isDepositShown: Boolean

    abstract var isInboxButtonShown: Boolean

    abstract var isMyAccountButtonShown: Boolean

    abstract var isSettingsButtonShown: Boolean

    abstract var isSettingsScreen: Boolean

    abstract var isUserStateControlEnabled: Boolean

    abstract val balanceView: BalanceButtonContainer

    /**
     * Whether the screen offers a search from its header.
     */
    var isSearchButtonShown: Boolean = false

    abstract fun addMode(type: HeaderViewType)

    abstract fun removeMode(type: HeaderViewType)

    /**
     * Shows [title] as the header's title element.
     */
    fun setTitleWithMode(title: String?) {
        this.title = title
        addMode(HeaderViewType.TITLE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiScope.coroutineContext.cancelChildren()
    }

    /**
     * The order of the logged-out login and join buttons, named by the config's buttonsType.
     */
    enum class ButtonsType {
        LOGIN_JOIN,
        JOIN_LOGIN;

        companion object {
            /**
             * An unknown or missing value gives the login button first.
             */
            fun fromString(value: String?): ButtonsType =
                values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: LOGIN_JOIN
        }
    }
}
