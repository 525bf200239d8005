/*
 * Pairs a back stack strategy with a navigation strategy and picks the concrete factory from the
 * activity's menu mode: vertical bar, bottom bar, or drawer for any other mode. The main activity
 * supplies the middle layer, fragment manager and helper, and itself serves as the global
 * navigator.
 */
package com.bralevo.unified.navigation.factory

import androidx.fragment.app.FragmentManager

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.menu.from
import com.bralevo.middle.model.menu.isItBottomBarMenu
import com.bralevo.middle.model.menu.isItVerticalBarMenu
import com.bralevo.unified.MainActivity
import com.bralevo.unified.commons.utils.SupportFragmentManagerHelper
import com.bralevo.unified.navigation.GlobalNavigator
import com.bralevo.unified.navigation.backstack.IBackStackManagerStrategy
import com.bralevo.unified.navigation.strategy.NavigationStrategy

interface NavigationFactory {

    val backStackManagerStrategy: IBackStackManagerStrategy
    val navigationStrategy: NavigationStrategy

    companion object {
        fun getAbstractFactory(mainActivity: MainActivity): NavigationFactory {
            val middle: MiddleLayer = mainActivity.middleLayer
            val fragmentManager: FragmentManager = mainActivity.supportFragmentManager
            val layoutResourceProvider: GlobalNavigator = mainActivity
            val fragmentManagerHelper: SupportFragmentManagerHelper = mainActivity.fragmentManagerHelper
            // The menu mode is read from the repository on each call, so the choice reflects the
            // config at that moment.
            val menuMode = from(middle.repository.menuConfig.menuMode)
            // Checked in order, so a mode that passes both tests gets the vertical factory; the
            // drawer factory is the fallback and needs no fragment manager.
            return when {
                menuMode.isItVerticalBarMenu() ->
                    VerticalNavigationFactory(
                        middle,
                        fragmentManager,
                        layoutResourceProvider,
                        fragmentManagerHelper
                    )
                menuMode.isItBottomBarMenu() ->
                    BottomNavigationFactory(
                        middle,
                        fragmentManager,
                        layoutResourceProvider,
                        fragmentManagerHelper
                    )
                else -> DrawerNavigationFactory(middle, layoutResourceProvider)
            }
        }
    }
}
