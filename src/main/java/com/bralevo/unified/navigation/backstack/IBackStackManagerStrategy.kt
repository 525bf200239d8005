/*
 * Contract for back stack strategies: a required minimum entry count plus optional no-op Bundle
 * hooks.
 */
package com.bralevo.unified.navigation.backstack

import android.os.Bundle

interface IBackStackManagerStrategy {
    val minimalBackStackEntryCount: Int
    fun saveState(outState: Bundle) {}
    fun restoreState(savedState: Bundle) {}
    fun clearBackStack(outState: Bundle?) {}
}
