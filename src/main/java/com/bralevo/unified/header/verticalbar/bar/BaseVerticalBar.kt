/*
 * Builds a TabLayout from the vertical tab bar menu config and routes tab clicks to the host
 * activity. Subclasses add one tab per tabLayoutStyle entry, in that order, and then call init().
 * init() selects the tab of a fragment that is already shown and attaches the listener. Each click
 * is logged and may be vetoed by the activity. Otherwise it is reported as a right or left move,
 * measured against lastSelectedTabPosition.
 */
package com.bralevo.unified.header.verticalbar.bar

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.navigation.TabSelectionNavigator

abstract class BaseVerticalBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    companion object {
        const val INVALID_ITEM_INDEX = -1
        const val FIRST_ITEM_INDEX = 0
    }

    val middleLayer: MiddleLayer = (context.applicationContext as LobbyApplication).middleLayer

    val tabLayoutStyle: List<MenuItemWrapperStyle> = middleLayer.repository.menuConfig.verticalTabBarMenuStyle!!.menuContent.orderedContent

    val tabStyle: Style = middleLayer.repository.menuConfig.verticalTabBarMenuStyle!!.parentStyle!!

    private val flipAnimationEnabled = middleLayer.repository.menuConfig.verticalTabBarMenuStyle!!.flipAnimationEnabled

    /**
     * While this is still -1, any selected tab counts as a move to the right.
     */
    var lastSelectedTabPosition = INVALID_ITEM_INDEX

    open fun init() {
        setInlineLabel(true)
        val currentTab = currentTabPosition
        // The select runs before the listener exists, so it sends no event and no navigation. With
        // no matching fragment the index is -1 and getTabAt gives null.
        getTabAt(currentTab)?.select()
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabReselected(tab: Tab?) {
                (context as? TabSelectionNavigator)?.onTabReselected()
            }

            override fun onTabSelected(tab: Tab?) {
                tab ?: return
                val navigator = context as? TabSelectionNavigator
                val style = tabLayoutStyle[tab.position]
                middleLayer.analytics.sendEvent(Events.just("vertical_clicked").withPlaceholder("{menuItemName}", I18N[style.name]))

                if (navigator != null && !navigator.canBeTabSelected(style)) {
                    // The listener is detached so that restoring the old tab does not re-enter
                    // this callback.
                    removeOnTabSelectedListener(this)
                    getTabAt(lastSelectedTabPosition)?.select()
                    // Records the position that stayed selected, so the next direction check
                    // compares against it rather than the vetoed tab.
                    lastSelectedTabPosition = selectedTabPosition
                    addOnTabSelectedListener(this)
                    return
                }

                navigator?.also {
                    // TabLayout dispatches the unselect before the select, so this holds the
                    // previous tab: going from 2 to 4 is a right move, then going from 4 to 1 is a
                    // left move.
                    if (tab.position > lastSelectedTabPosition) {
                        navigator.onRightTabSelected(style, flipAnimationEnabled)
                    } else {
                        navigator.onLeftTabSelected(style, flipAnimationEnabled)
                    }
                }
            }

            override fun onTabUnselected(tab: Tab?) {
                lastSelectedTabPosition = tab?.position ?: INVALID_ITEM_INDEX
            }
        })
    }

    /**
     * Gives the first style whose id is the tag of a fragment in the activity, or -1 if none
     * matches. The context must be a FragmentActivity.
     */
    private val currentTabPosition get() = tabLayoutStyle
            .indexOfFirst { style ->
                (context as FragmentActivity).supportFragmentManager
                        .fragments
                        .any { fragment -> fragment.tag == style.id }
            }
}
