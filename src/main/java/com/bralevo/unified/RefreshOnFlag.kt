/*
 * Refreshes the activity's bottom navigation view on every call, whatever Boolean value arrives.
 */
package com.bralevo.unified

internal suspend fun MainActivity.refreshOnFlag(value: Boolean) {
    refreshBottomNavigationView()
}
