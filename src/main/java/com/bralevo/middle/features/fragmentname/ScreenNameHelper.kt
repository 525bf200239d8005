/*
 * Keeps a shared, ordered history of screen names in a mutable list that any caller can read or
 * replace.
 */
package com.bralevo.middle.features.fragmentname

import java.util.LinkedList

object ScreenNameHelper {
    var screenNameList: LinkedList<String> = LinkedList<String>()

    fun clear() {
        screenNameList.clear()
    }

    fun getLastScreenName(): String? {
        return screenNameList.lastOrNull()
    }

    fun registerScreenName(screenName: String?) {
        // Skips null, blank and consecutive repeats, so "A","A" stores one entry while "A","B","A"
        // stores three.
        if (screenName.isNullOrBlank() || screenName == getLastScreenName()) return
        screenNameList.add(screenName)
    }

    /**
     * Removes only the first matching occurrence.
     */
    fun unregisterScreenName(screenName: String?): Boolean = screenNameList.remove(screenName)
}
