/*
 * Keeps one shared set of tags for dialogs reported as shown and publishes, through a StateFlow,
 * whether any dialog is visible. setDialogStatus updates the set and then asks
 * checkPreviousDialogs whether the given FragmentManager still holds a fragment under any tracked
 * tag. An empty set gives false, and the search stops at the first match. Separate overloads serve
 * framework and androidx managers, and both use the same set and flow.
 */
package com.bralevo.middle.features.toastermessage

import android.app.FragmentManager

import com.bralevo.unified.utils.coroutines.onNext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

object DialogsBehaviorUtil {

    internal val isDialogShownMutableFlow = MutableStateFlow(false)
    private val tagsSet = mutableSetOf<String>()

    fun checkPreviousDialogs(manager: FragmentManager): Boolean {
        var isDialogPresent = false
        for (it in tagsSet) {
            isDialogPresent = manager.findFragmentByTag(it) != null
            if (isDialogPresent) {
                break
            }
        }
        return isDialogPresent
    }

    fun setDialogStatus(isShown: Boolean, fragmentManager: FragmentManager, tag: String) {
        if (isShown) {
            tagsSet.add(tag)
        } else {
            tagsSet.remove(tag)
        }
        val isOtherDialogShown = checkPreviousDialogs(fragmentManager)
        // This equals isShown || isOtherDialogShown. With tags {a, b}, hiding a while b is still
        // attached emits true. The hidden tag is removed before the check, so it never counts.
        isDialogShownMutableFlow.onNext(if (isOtherDialogShown && !isShown) true else isShown)
    }

    fun checkPreviousDialogs(manager: androidx.fragment.app.FragmentManager): Boolean {
        var isDialogPresent = false
        for (it in tagsSet) {
            isDialogPresent = manager.findFragmentByTag(it) != null
            if (isDialogPresent) {
                break
            }
        }
        return isDialogPresent
    }

    /**
     * A null tag leaves the set unchanged, but the method still recomputes the status and emits
     * it.
     */
    fun setDialogStatus(isShown: Boolean, fragmentManager: androidx.fragment.app.FragmentManager, tag: String?) {
        if (isShown) {
            tag?.let { tagsSet.add(it) }
        } else {
            tag?.let { tagsSet.remove(it) }
        }
        val isOtherDialogShown = checkPreviousDialogs(fragmentManager)
        isDialogShownMutableFlow.onNext(if (isOtherDialogShown && !isShown) true else isShown)
    }

    fun isDialogShownFlow(): Flow<Boolean> = isDialogShownMutableFlow
    val isDialogShown: Boolean get() = isDialogShownMutableFlow.value
}
