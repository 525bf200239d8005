/*
 * Declares the about screen's contract: the view receives app info, a map of version labels to
 * values and a flag for extra info. The presenter adds nothing beyond the header presenter. The
 * navigator supplies empty bodies for several common navigation calls.
 */
package com.bralevo.unified.about

import android.os.Bundle
import com.bralevo.middle.lobby.model.AboutInfo
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

interface AboutContract {

    interface Model

    interface View : IView{

        fun showInfo(aboutInfo: AboutInfo, gamesVersions: Map<String,String>, extraInfoEnabled: Boolean)
    }

    interface Presenter : HeaderContract.Presenter

    /**
     * Each override below has an empty body, so these navigation requests do nothing from this
     * screen unless an implementer overrides them again.
     */
    interface Navigator : ICommonNavigator {

        override fun navigateToForceUpdateScreen() {}

        override fun showAutoLogin(
            authExternalModelType: String?,
            authExternalLogin: String?,
            authExternalPassword: String?,
            accountId: String?,
            isRegister: Bundle?
        ) {
        }

        override fun goToBingoScreen() {}

        override fun showSearch() {}

        override fun processDeepLink(clearNotificationBarAuth: Boolean) {}

        override fun launchApp(clearNotificationBarAuth: Boolean) {}
    }
}
