/*
 * Handles the two answers on the account check screen. Each answer first closes the current screen
 * through the header navigator and then reports the answer to the target navigator that the
 * fragment supplied.
 */
package com.bralevo.unified.login.accountcheck

import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.header.HeaderPresenter

class AccountCheckPresenter(
    view: AccountCheckContract.View,
    navigator: HeaderContract.Navigator,
    val targetNavigator: AccountCheckContract.TargetNavigator
) : HeaderPresenter<AccountCheckContract.View, HeaderContract.Navigator>(view, navigator),
    AccountCheckContract.Presenter {

    override fun noClicked() {
        navigator!!.closeCurrentScreen()
        targetNavigator.accountCheckNoClicked()
    }

    override fun yesClicked() {
        navigator!!.closeCurrentScreen()
        targetNavigator.accountCheckYesClicked()
    }
}
