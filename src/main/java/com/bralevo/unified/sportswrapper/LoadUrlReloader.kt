/*
 * Reloads the presenter's URL with whatever reloadWithToken returns for the given string.
 */
package com.bralevo.unified.sportswrapper

class LoadUrlReloader(private val presenter: BaseSportsWrapperPresenter) {
    suspend operator fun invoke(value: String) {
        presenter.reloadUrl(presenter.reloadWithToken(value))
    }
}
