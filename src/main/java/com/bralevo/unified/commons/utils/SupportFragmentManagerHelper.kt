/*
 * Listens to FragmentManager lifecycle callbacks to keep a list of attached fragments in attach
 * order across all managers it is registered with. It uses that order for accessibility. When a
 * fragment attaches, the latest earlier AccessibilityFragment's view gets its invisible setting.
 * When a fragment detaches, the latest one still attached gets its visible setting back. Helper
 * methods filter the list by manager or by class, and the list only fills once this object is
 * registered as a callback.
 */
package com.bralevo.unified.commons.utils

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.bralevo.unified.commons.accessibility.AccessibilityFragment

import java.util.LinkedList

class SupportFragmentManagerHelper : FragmentManager.FragmentLifecycleCallbacks() {

    companion object {
        /**
         * A fragment with this tag attaching does not hide the fragment below it from
         * accessibility.
         */
        const val GLIDE_FRAGMENT_TAG = "com.bumptech.glide.manager"
    }

    val fragmentList: MutableList<Fragment> = LinkedList<Fragment>()

    fun getAllFragmentsByManager(fragmentManager: FragmentManager): List<Fragment> =
        fragmentList.filterTo(LinkedList<Fragment>()) { it.fragmentManager == fragmentManager }

    fun <T : Fragment> getAllFragmentsByType(fragmentClass: Class<T>): List<T> {
        val list = LinkedList<T>()
        for (fragment in fragmentList) {
            // isInstance also matches subclasses of fragmentClass.
            if (fragmentClass.isInstance(fragment)) {
                list += fragmentClass.cast(fragment)!!
            }
        }
        return list
    }

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        // This runs before f is appended, so lastOrNull finds the previous AccessibilityFragment,
        // not f.
        if (f.tag != GLIDE_FRAGMENT_TAG) {
            fragmentList
                    .filterIsInstance<AccessibilityFragment>()
                    .lastOrNull()
                    ?.let { fragment -> (fragment as Fragment).view?.also { it.importantForAccessibility = fragment.invisibleViewAccessibility } }
        }

        if (f is AccessibilityFragment) {
            f.view?.importantForAccessibility = f.visibleViewAccessibility
        }

        fragmentList += f
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        // remove fragment
        fragmentList.remove(f)


        // This runs on every detach, including a Glide fragment's, so the top remaining
        // AccessibilityFragment is made visible again each time.
        fragmentList
                .filterIsInstance<AccessibilityFragment>()
                .lastOrNull()
                ?.let { fragment -> (fragment as Fragment).view?.also { it.importantForAccessibility = fragment.visibleViewAccessibility } }
    }
}
