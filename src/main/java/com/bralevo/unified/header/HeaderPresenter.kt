/*
 * Sets up a header presenter whose back button closes the current screen directly rather than
 * enqueueing the close as its base does.
 */
package com.bralevo.unified.header

import com.bralevo.unified.ui.IView

open class HeaderPresenter<V : IView, N : HeaderContract.Navigator>(view: V, navigator: N?) : BaseHeaderPresenter<V, N>(view, navigator),
    HeaderContract.Presenter {

    override fun backButtonClicked() {
        navigator?.closeCurrentScreen()
    }
}
