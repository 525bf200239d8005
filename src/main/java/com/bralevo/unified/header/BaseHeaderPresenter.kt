/*
 * Maps each header button click to a navigator call. Calls made with ?. do nothing when no
 * navigator was given. Search, deposit and my-account use !! and throw when it is null. Inbox and
 * chat act only when the navigator also implements MessagingNavigator.
 */
package com.bralevo.unified.header

import com.bralevo.unified.ui.BasePresenter
import com.bralevo.unified.ui.IView

open class BaseHeaderPresenter<V : IView, N : BaseHeaderContract.Navigator>(view: V, navigator: N?) : BasePresenter<V, N>(view, navigator),
    BaseHeaderContract.Presenter {

    override fun onMenuButtonClicked() {
        navigator?.showMenu()
    }

    override fun onSearchQueryEntered(gameSearchQuery: String?) {
        navigator!!.showSearch(gameSearchQuery)
    }

    override fun onInboxButtonClicked() {
        if (navigator is MessagingNavigator)
            (navigator as MessagingNavigator).openInbox()
    }

    override fun onChatButtonClicked() {
        if (navigator is MessagingNavigator)
            (navigator as MessagingNavigator).openChat()
    }

    override fun loginButtonClicked() {
        navigator?.showLogin()
    }

    override fun joinNowButtonClicked() {
        navigator?.showRegistration(null)
    }

    override fun depositButtonClicked() {
        navigator!!.showDeposit()
    }

    override fun myAccountButtonClicked() {
        navigator!!.showMyAccountFromHeader()
    }

    override fun backButtonClicked() {
        navigator?.enqueueClosingCurrentScreen()
    }

    /**
     * Does nothing here; override it to react to taps on the header.
     */
    override fun headerClicked() {
    }
}
