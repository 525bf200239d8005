/*
 * Provides type-filtered views of FragmentManager.fragments, the fragments currently added to this
 * manager. The "InBackStack" checks look for an instance of a wrapper or main-screen type in that
 * list rather than reading back-stack entries. Each check returns false when the manager holds no
 * fragments.
 */
package com.bralevo.unified.utils.extentions

import androidx.fragment.app.FragmentManager

import com.bralevo.unified.main.MainScreenFragment
import com.bralevo.unified.main.withtabs.MainScreenWithTabsFragment
import com.bralevo.unified.sportswrapper.BaseSportsWrapperFragment
import com.bralevo.unified.sportswrapper.kambi.KambiSportsWrapperFragment
import com.bralevo.unified.tabs.TabsFragment
import com.bralevo.unified.ui.BaseFragment

fun FragmentManager.getFilteredFragments(): List<BaseFragment<*, *>> {
    return fragments.filterIsInstance<BaseFragment<*, *>>()
}

fun FragmentManager.getFilteredTabsFragment(): List<TabsFragment> {
    return fragments.filterIsInstance<TabsFragment>()
}

fun FragmentManager.isKambiSportsWrapperInBackStack(): Boolean {
    return fragments.filterIsInstance<KambiSportsWrapperFragment>().isNotEmpty()
}
/**
 * Either main-screen variant, with or without tabs, counts as present.
 */
fun FragmentManager.isMainScreenInBackStack(): Boolean {
    return fragments.filterIsInstance<MainScreenFragment>().isNotEmpty() ||
            fragments.filterIsInstance<MainScreenWithTabsFragment>().isNotEmpty()
}

fun FragmentManager.isSportsWrapperFragmentInBackStack(): Boolean {
    return fragments.filterIsInstance<BaseSportsWrapperFragment>().isNotEmpty()
}
