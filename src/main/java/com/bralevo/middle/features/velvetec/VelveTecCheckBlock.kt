/*
 * Runs the helper's foreground check, but returns without doing anything when the helper has no
 * last activity.
 */
package com.bralevo.middle.features.velvetec

import kotlinx.coroutines.CoroutineScope

internal class VelveTecCheckBlock(private val helper: VelveTecHelper) {
    suspend fun CoroutineScope.invoke() {
        if (helper.lastActivity == null) {
            return
        }
        helper.checkForeground()
    }
}
