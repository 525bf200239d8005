/*
 * Builds the drawer pair: a back stack strategy with no dependencies, and a navigation strategy
 * that, unlike in the bottom and vertical factories, is not given it.
 */
package com.bralevo.unified.navigation.factory

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.navigation.GlobalNavigator
import com.bralevo.unified.navigation.backstack.DrawerBackStackManagerStrategy
import com.bralevo.unified.navigation.strategy.DrawerNavigationStrategy

class DrawerNavigationFactory(
    middle: MiddleLayer,
    globalNavigator: GlobalNavigator,
) : NavigationFactory {
    override val backStackManagerStrategy: DrawerBackStackManagerStrategy =
        DrawerBackStackManagerStrategy()

    override val navigationStrategy: DrawerNavigationStrategy =
        DrawerNavigationStrategy(middle, globalNavigator)
}
