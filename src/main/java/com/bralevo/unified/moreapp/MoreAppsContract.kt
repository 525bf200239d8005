/*
 * Declares the view, navigator and presenter roles of the more-apps screen. The presenter pushes
 * app lists to the view and handles item and progress taps, and the navigator turns several common
 * navigation actions into empty no-ops.
 */
package com.bralevo.unified.moreapp

import android.content.Context
import android.os.Bundle
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.model.AppInfo
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

interface MoreAppsContract {
    interface View : IView {
        fun getContext(): Context
        fun scrollContentUp()
        fun showApps(appModels: List<AppInfo>)
    }

    /**
     * These empty overrides make the listed navigation calls do nothing on this screen unless an
     * implementation overrides them again.
     */
    interface Navigator : ICommonNavigator {
        override fun showSearch() {}
        override fun processDeepLink(startDct: Boolean) {}
        override fun showAutoLogin(pin: String?, userName: String?, password: String?, gameId: String?, deeplinkData: Bundle?) {}
        override fun launchApp(autoStart: Boolean) {}
        override fun navigateToForceUpdateScreen() {}
        override fun goToBingoScreen(){}
    }

    interface Presenter : HeaderContract.Presenter {
        fun onItemClick(appModel: AppInfo, downloadItem: DownloadItem?)
        fun onProgressClick(downloadItem: DownloadItem)
    }
}
