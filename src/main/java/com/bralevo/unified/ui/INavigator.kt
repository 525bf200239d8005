package com.bralevo.unified.ui

/** The navigation side of a screen's contract (MVP), implemented by the hosting activity or fragment. */
interface INavigator {
    fun showSearch()
}
