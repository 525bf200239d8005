/*
 * Supplies login-screen context and validates passwords by length, using bounds read from integer
 * resources. The secondary constructor sets stayOnPageAfterLogin to false. Only that flag can
 * change after construction, through setStayOnPageAfterLogin.
 */
package com.bralevo.unified.login

import android.content.Context
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo

/**
 * Base model for login pages
 *
 * @param context context for getting parameters from resources
 * @param gameInfo current game
 * @param action last action in main screen
 */
open class BaseLoginModel(
        private val context: Context,
        private val gameInfo: GameInfo?,
        override val action: ActionType?,
        override val menuItemStyle: MenuItemWrapperStyle?,
        private var stayOnPageAfterLogin: Boolean,

        override val analyticsParams: Map<String, String?>?
) : BaseLoginContract.Model {

    constructor(context: Context,
                gameInfo: GameInfo?,
                lastAction: ActionType?,
                menuItemStyle: MenuItemWrapperStyle?,
                analyticsParams: Map<String, String?>?
    ) : this(context, gameInfo, lastAction, menuItemStyle, false, analyticsParams)

    override val currentGame: GameInfo? get() = gameInfo

    override fun isPasswordValid(password: String): Boolean {
        // Reads the bounds from resources on every call, so they can vary with the resource
        // configuration.
        val minPasswordLength = context.resources.getInteger(R.integer.min_password_length)
        val maxPasswordLength = context.resources.getInteger(R.integer.max_password_length)
        val passwordLength = password.length
        // The range is inclusive at both ends: with bounds 6 and 20, lengths 6 and 20 pass and 5
        // fails. If the minimum exceeds the maximum, the range is empty and every password fails.
        return passwordLength in minPasswordLength..maxPasswordLength
    }

    override fun setStayOnPageAfterLogin(stayOnPageAfterLogin: Boolean) {
        this.stayOnPageAfterLogin = stayOnPageAfterLogin
    }

    override fun stayOnPageAfterLogin(): Boolean = stayOnPageAfterLogin
}
