/*
 * Base for a chain of steps run against one game technology. Each link does its own work in
 * checkCurrent, then check hands the same arguments to next, so steps run one after another in
 * link order.
 */
package com.bralevo.game.obsolete.middleware

import android.content.Context
import com.bralevo.unified.commons.model.GameInfo

abstract class ObsoleteGamesMiddleware {

    @JvmField
    var next: ObsoleteGamesMiddleware? = null

    abstract suspend fun checkCurrent(technology: GameInfo.GameTechnology, context: Context)

    suspend fun check(technology: GameInfo.GameTechnology, context: Context) {
        checkCurrent(technology, context)
        this.next?.check(technology, context)
    }

    companion object {
        /**
         * The first element is also visited by forEach and briefly links to itself; the following
         * assignment overwrites that, but with one element it would stay a self-loop, hence the
         * early return. Empty input throws from first().
         */
        fun link(vararg middleware: ObsoleteGamesMiddleware): ObsoleteGamesMiddleware {
            if (middleware.size == 1) return middleware.first()
            var lastMiddleware = middleware.first()
            middleware.forEach {
                lastMiddleware.next = it
                lastMiddleware = it
            }
            return middleware.first()
        }
    }

}
