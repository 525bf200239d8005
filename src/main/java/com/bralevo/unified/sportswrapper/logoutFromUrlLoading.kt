/*
 * Called by executeLogoutFromUrlLoading; same userService logout as logoutFromCommand.
 */
package com.bralevo.unified.sportswrapper

suspend fun logoutFromUrlLoading(presenter: BaseSportsWrapperPresenter) {
    presenter.middleLayer.userService.logout()
}
