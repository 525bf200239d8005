package com.bralevo.unified.ui

import android.os.Bundle

/** The presenter side of a screen's contract (MVP); BaseFragment forwards its lifecycle to it. */
interface IPresenter {
    fun onCreate()
    fun onViewCreated()
    fun onResume()
    fun onPause()
    fun attachNavigator(navigator: INavigator)
    fun onDestroy()
    fun onActivityCreated(savedInstanceState: Bundle?)
    fun onStart()
    fun onStop()
    fun onSearchClicked()
    fun onContentUp()
}
