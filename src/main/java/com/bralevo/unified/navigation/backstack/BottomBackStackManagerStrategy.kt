/*
 * Keeps each bottom navigation tab's fragments in its own named back stack on the FragmentManager.
 * Switching tabs saves the visible tab's stack under its tag and restores the requested one.
 * savedBackStackList records which tags are currently saved, and switchNavigationBackStack is the
 * entry point that updates it around switchBackStack. saveState and restoreState carry the list
 * through a Bundle, and clearBackStack discards every saved stack. removeUnwantedFragments and
 * popRegistrationFragmentIfLoggedIn trim the active stack, while the open members let subclasses
 * change tag lookup and when a save may happen.
 */
package com.bralevo.unified.navigation.backstack

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.bralevo.middle.IMiddleLayer
import com.bralevo.unified.commons.utils.SupportFragmentManagerHelper
import com.bralevo.unified.login.BaseLoginFragment
import com.bralevo.unified.main.MainScreenFragment
import com.bralevo.unified.sportswrapper.kambi.KambiSportsWrapperFragment
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.getFilteredFragments
import com.bralevo.unified.utils.extentions.isKambiSportsWrapperInBackStack
import com.bralevo.unified.utils.extentions.isMainScreenInBackStack

open class BottomBackStackManagerStrategy(
    private val middleLayer: IMiddleLayer,
    private val supportFragmentManager: FragmentManager,
    private val supportFragmentManagerHelper: SupportFragmentManagerHelper) : IBackStackManagerStrategy {

    /**
     * A save needs at least this many entries, and the trimming loops stop once the stack shrinks
     * to it.
     */
    override val minimalBackStackEntryCount = 1
    /**
     * Order follows the sequence of saves; a tag leaves the list when switchNavigationBackStack
     * restores its stack.
     */
    val savedBackStackList = ArrayList<String>() //contains all hidden backStacks tags
    companion object {
        const val SAVED_BACK_STACK = "Saved back stack"
    }

    override fun saveState(outState: Bundle) {
        outState.putStringArrayList(SAVED_BACK_STACK, savedBackStackList)
    }

    /**
     * Appends rather than replaces, so restoring into a non-empty list keeps the old tags too; a
     * missing key adds nothing.
     */
    override fun restoreState(savedState: Bundle) {
        savedBackStackList.addAll(savedState.getStringArrayList(SAVED_BACK_STACK) ?: emptyList())
    }

    /**
     * Drops each saved stack from the FragmentManager before emptying the list. Writing the
     * now-empty list into outState stops a later restoreState from bringing those tags back.
     */
    override fun clearBackStack(outState: Bundle?) {
        savedBackStackList.forEach { supportFragmentManager.clearBackStack(it) }
        savedBackStackList.clear()
        outState?.let { saveState(it) }
    }

    open fun findCurrentBottomTabFragmentTag(): String? = supportFragmentManager.getFilteredFragments().firstOrNull()?.tag
    /**
     * Returns the matching entry when mTag was saved and mTag otherwise, so the result equals mTag
     * either way and null becomes an empty tag; subclasses can override the lookup.
     */
    open fun findSavedBackStack(mTag: String?): String = savedBackStackList.firstOrNull { it == mTag } ?: mTag.orEmpty()

    /**
     * POP_BACK_STACK_INCLUSIVE pops the entry named registrationFragment together with everything
     * above it, at once rather than queued.
     */
    fun popRegistrationFragmentIfLoggedIn() {
        if (middleLayer.userService.userState.isLoggedIn) {
            supportFragmentManager.popBackStackImmediate("registrationFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Inside these inline forEach loops, return leaves the whole method, so the first stop
     * condition met ends the trimming; iteration runs over a reversed copy, so the pops do not
     * disturb it.
     */
    fun removeUnwantedFragments() {
        if (supportFragmentManager.isMainScreenInBackStack()) {
            supportFragmentManager.getFilteredFragments().reversed().forEach { fragment ->
                when {
                    // Walking from the newest fragment, each one that is not a stop point pops one
                    // back stack entry. Game details, the main screen itself or a stack down to
                    // one entry ends the walk.
                    fragment.tag == "GAME_DETAILS_FRAGMENT_TAG" -> return
                    fragment is MainScreenFragment -> return
                    supportFragmentManager.backStackEntryCount == minimalBackStackEntryCount -> return
                    else -> supportFragmentManager.popBackStackImmediate()
                }
            }
        } else if (supportFragmentManager.isKambiSportsWrapperInBackStack()) {
            for (fragment in supportFragmentManager.getFilteredFragments().reversed()) {
                when {
                    // Same walk for the Kambi sports wrapper, stopping at the wrapper fragment or
                    // at the minimal entry count.
                    fragment is KambiSportsWrapperFragment -> return
                    supportFragmentManager.backStackEntryCount == minimalBackStackEntryCount -> return
                    else -> supportFragmentManager.popBackStackImmediate()
                }
            }
        } else {
            // With neither root screen in the stack, a single pop removes only a login fragment
            // sitting on top.
            val topFragment = supportFragmentManager.getFilteredFragments().lastOrNull()
            if (topFragment is BaseLoginFragment<*, *>) {
                supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    open fun switchBackStack(backStackToHide: String, backStackToShow: String): Boolean {
        // FragmentManager.saveBackStack rejects stacks that hold retained fragments, so retention
        // is switched off on every listed BaseFragment first.
        supportFragmentManagerHelper.fragmentList.filterIsInstance<BaseFragment<*, *>>().forEach { it.retainInstance = false }

        val saveBackStack = when {
            // Saving happens only when the subclass hook allows it and at least one entry exists;
            // the result tells the caller whether backStackToHide now counts as saved.
            doesNotContainBackStackPendingTransaction(backStackToShow) && supportFragmentManager.backStackEntryCount >= minimalBackStackEntryCount -> {
                supportFragmentManager.saveBackStack(backStackToHide)
                Logger.i("BackstackManager", "saveBackStack($backStackToHide)")
                true
            }
            else -> false
        }
        Logger.i("BackstackManager", "restoreBackStack($backStackToShow)")
        // Restore runs whether or not the save happened.
        supportFragmentManager.restoreBackStack(backStackToShow)
        // Placed after the restore so that, for a logged-in user, a registration entry left on the
        // now-active stack is removed.
        popRegistrationFragmentIfLoggedIn()
        return saveBackStack
    }

    /**
     * Example: from = "casino", to = "sports", with "sports" saved earlier. Casino's stack is
     * saved and added to the list, sports is restored and removed from it, and true is returned; a
     * tab's first visit returns false.
     */
    fun switchNavigationBackStack(from: String?, to: String?): Boolean {
        val fromTag = from.orEmpty()// current visible bottom tab tag
        val toTag = findSavedBackStack(to) // requested bottom tab tag

        val isNewBackstack = switchBackStack(fromTag, toTag)
        if (isNewBackstack) {
            savedBackStackList.add(fromTag)
        }
        return savedBackStackList.remove(toTag) // had this backstack been previously hidden?
    }

    /**
     * Hook for subclasses; returning false skips the save, while the target stack is still
     * restored.
     */
    open fun doesNotContainBackStackPendingTransaction(toTag: String?): Boolean = true
}
