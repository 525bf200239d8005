package com.bralevo.unified

/**
 * The flag's value is not read; every emission refreshes, whether true or false.
 */
private suspend fun MainActivity.refreshOnFlag(value: Boolean) {
    refreshBottomNavigationView()
}
