/*
 * Keeps a back-press callback only while the fragment is started. Each onStart asks the subclass
 * for a new callback, and onStop removes it, so a fresh one is created on every start.
 */
package com.bralevo.unified.header

import androidx.activity.OnBackPressedCallback

abstract class NavigableHeaderFragment<P : BaseHeaderContract.Presenter, N : BaseHeaderContract.Navigator> : BaseHeaderFragment<P, N>() {

    var onBackPressedCallback: OnBackPressedCallback? = null

    override fun onStart() {
        super.onStart()
        onBackPressedCallback = onBackNavigationCallback()
    }

    override fun onStop() {
        super.onStop()
        onBackPressedCallback?.remove()
    }

    abstract fun onBackNavigationCallback(): OnBackPressedCallback
}
