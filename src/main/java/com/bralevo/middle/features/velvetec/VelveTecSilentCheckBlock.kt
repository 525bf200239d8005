/*
 * Runs the helper's foreground check in silent mode, passing the geo-IP detection flag, with no
 * last-activity guard.
 */
package com.bralevo.middle.features.velvetec

import kotlinx.coroutines.CoroutineScope

internal class VelveTecSilentCheckBlock(private val helper: VelveTecHelper, private val geoIpDetect: Boolean) {
    suspend fun CoroutineScope.invoke() {
        helper.checkForeground(true, geoIpDetect)
    }
}
