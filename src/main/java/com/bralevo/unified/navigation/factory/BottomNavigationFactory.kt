/*
 * Builds the bottom bar pair of strategies, handing the same back stack strategy instance to the
 * navigation strategy so both act on one state.
 */
package com.bralevo.unified.navigation.factory

import androidx.fragment.app.FragmentManager

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.utils.SupportFragmentManagerHelper
import com.bralevo.unified.navigation.GlobalNavigator
import com.bralevo.unified.navigation.backstack.BottomBackStackManagerStrategy
import com.bralevo.unified.navigation.strategy.BottomBarNavigationStrategy

class BottomNavigationFactory(
    middle: MiddleLayer,
    supportFragmentManager: FragmentManager,
    globalNavigator: GlobalNavigator,
    supportFragmentManagerHelper: SupportFragmentManagerHelper
) : NavigationFactory {
    override val backStackManagerStrategy: BottomBackStackManagerStrategy =
        BottomBackStackManagerStrategy(middle, supportFragmentManager, supportFragmentManagerHelper)

    /**
     * Declared after the back stack strategy so that property is already initialized when it is
     * passed here.
     */
    override val navigationStrategy: BottomBarNavigationStrategy =
        BottomBarNavigationStrategy(middle, globalNavigator, backStackManagerStrategy)
}
