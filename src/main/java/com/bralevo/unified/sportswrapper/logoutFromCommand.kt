/*
 * Called by executeLogoutAndRefresh; logs out through the presenter's userService.
 */
package com.bralevo.unified.sportswrapper

suspend fun logoutFromCommand(presenter: BaseSportsWrapperPresenter) {
    presenter.middleLayer.userService.logout()
}
