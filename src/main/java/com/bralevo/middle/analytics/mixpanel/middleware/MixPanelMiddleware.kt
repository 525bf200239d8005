/*
 * Base of a chain of checks that decides whether a connection event passes. check runs this link's
 * checkCurrent, stops with false at the first failure, and otherwise defers to next. A link with
 * no next ends the chain with true.
 */
package com.bralevo.middle.analytics.mixpanel.middleware

import com.bralevo.middle.mixpanel.MixPanelConnectionEvent
import com.bralevo.middle.model.sdk.SdkInfo

internal abstract class MixPanelMiddleware {
    var next: MixPanelMiddleware? = null

    fun check(event: MixPanelConnectionEvent, sdkInfo: SdkInfo): Boolean {

        if (checkCurrent(event, sdkInfo).not()) return false

        return checkNext(event, sdkInfo)
    }

    fun checkNext(event: MixPanelConnectionEvent, info: SdkInfo): Boolean = next?.check(event, info) ?: true

    abstract fun checkCurrent(event: MixPanelConnectionEvent, sdkInfo: SdkInfo): Boolean

    companion object {
        // Chains the middleware in the given order and returns the head of the chain
        fun link(vararg middleware: MixPanelMiddleware): MixPanelMiddleware {
            // One link returns early, since the loop would set its next to itself and check would
            // recurse endlessly; an empty argument list throws from first().
            if (middleware.size == 1) return middleware.first()

            var last = middleware.first()

            for (currentMiddleware in middleware) {
                last.next = currentMiddleware
                last = currentMiddleware
            }
            return middleware.first()
        }
    }
}
