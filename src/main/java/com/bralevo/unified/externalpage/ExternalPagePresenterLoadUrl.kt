/*
 * Sets the re-login flag from showLogin, then asks the model for the URL.
 */
package com.bralevo.unified.externalpage

internal suspend fun ExternalPagePresenter.loadUrl(showLogin: Boolean): String {
    initUrlProcessingByReLogin = showLogin
    return model.getUrl(showLogin)
}
