/*
 * Keeps a bounded log of fragment scopes and reports whether a newly registered scope is a real
 * change. registerScope trims the log first, then appends the scope only when it differs from the
 * latest entry. clear keeps only the latest specified scope.
 */
package com.bralevo.middle.features.fragmentscope

import com.bralevo.unified.commons.fragmentscope.FragmentScope
import java.util.LinkedList

object FragmentScopeHelper {


    const val MAX_SIZE = 10

    val lastScopeLog: LinkedList<FragmentScope> =
        LinkedList<FragmentScope>()

    // Once the log reaches MAX_SIZE, trim it down to the five most recent entries
    fun clearScopeIfRequired() {
        // For example, at 10 entries the oldest five are polled, leaving five.
        if (lastScopeLog.size >= MAX_SIZE) {
            while (lastScopeLog.size > 5) {
                lastScopeLog.poll()
            }
        }
    }

    fun clear() {
        val lastScopeForTransitionPage: FragmentScope = getLastScopeForTransitionPage()
        lastScopeLog.clear()
        // If the log holds no specified scope, it ends up empty.
        if (lastScopeForTransitionPage !=
            FragmentScope.NOT_SPECIFIED
        ) {
            lastScopeLog.add(lastScopeForTransitionPage)
        }
    }

    fun getLastScope(): FragmentScope {
        return lastScopeLog.lastOrNull()
            ?: FragmentScope.NOT_SPECIFIED
    }

    fun getLastScopeForLandingPage(): FragmentScope {
        return lastScopeLog.lastOrNull()
            ?: FragmentScope.NOT_SPECIFIED
    }

    fun getLastScopeForTransitionPage(): FragmentScope {
        // Skips NOT_SPECIFIED entries, unlike getLastScope.
        return lastScopeLog.lastOrNull {
            it != FragmentScope.NOT_SPECIFIED
        } ?: FragmentScope.NOT_SPECIFIED
    }

    fun registerScope(scope: FragmentScope): Boolean {
        // OUT_OF_SCOPE is never logged.
        if (scope ==
            FragmentScope.OUT_OF_SCOPE
        ) return false
        clearScopeIfRequired()
        // This is read before the append, so it reflects the earlier state.
        val lastScopeForTransitionPage: FragmentScope = getLastScopeForTransitionPage()
        val changed: Boolean = scope !=
            getLastScope()
        if (changed) {
            lastScopeLog.add(scope)
        }
        // Returns true only for a new, specified scope that differs from the last specified one.
        // For example, with the log [A, NOT_SPECIFIED], registering A appends it but returns
        // false.
        return changed &&
                scope != FragmentScope
            .NOT_SPECIFIED &&
                scope != lastScopeForTransitionPage
    }
}
