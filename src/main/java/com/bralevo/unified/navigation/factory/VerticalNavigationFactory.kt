/*
 * Builds the vertical bar pair, giving the vertical back stack strategy the global navigator,
 * which it uses to show bottom navigation on switches, and sharing that instance with the
 * navigation strategy.
 */
package com.bralevo.unified.navigation.factory

import androidx.fragment.app.FragmentManager

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.utils.SupportFragmentManagerHelper
import com.bralevo.unified.navigation.GlobalNavigator
import com.bralevo.unified.navigation.backstack.VerticalBackStackManagerStrategy
import com.bralevo.unified.navigation.strategy.VerticalBarNavigationStrategy

class VerticalNavigationFactory(
    middle: MiddleLayer,
    supportFragmentManager: FragmentManager,
    globalNavigator: GlobalNavigator,
    supportFragmentManagerHelper: SupportFragmentManagerHelper
) : NavigationFactory {
    override val backStackManagerStrategy: VerticalBackStackManagerStrategy =
        VerticalBackStackManagerStrategy(
            middle,
            supportFragmentManager,
            globalNavigator,
            supportFragmentManagerHelper
        )

    /**
     * Must stay below the back stack property, which is initialized first and passed here.
     */
    override val navigationStrategy: VerticalBarNavigationStrategy =
        VerticalBarNavigationStrategy(middle, globalNavigator, backStackManagerStrategy)
}
