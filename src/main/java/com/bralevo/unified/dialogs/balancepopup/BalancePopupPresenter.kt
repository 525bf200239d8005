/*
 * Drives a balance popup. When the view is created, the presenter collects the model's user-state,
 * loyalty-balance and krise-balance flows on the lifecycle scope and pushes each update into the
 * view. All collection jobs go into one CompositeJob that onViewDestroyed clears.
 * navigateToKRiseShop resolves a shop URL on IO, opens it, sends an analytics event and closes the
 * popup.
 */
package com.bralevo.unified.dialogs.balancepopup

import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.middle.features.krise.SuiteHelper
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.Balance
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.CompositeJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class BalancePopupPresenter(
    private val view: BalancePopupContract.View,
    private val model: BalancePopupContract.Model,
    private val navigator: BalancePopupContract.Navigator,
    private val uiScope: LifecycleCoroutineScope
) : BalancePopupContract.Presenter {

    /** The view's collectors; onResume starts them and onPause cancels them, so resumes don't pile them up. */
    private val jobs = CompositeJob()

    override fun onViewCreated() {
        jobs += model.userStateFlow
            .flowOn(Dispatchers.IO)
            .onEach(::applyUserState)
            .onCompletion { }
            .catch { Logger.error(it) }
            .launchIn(uiScope)

        // Loyalty emissions' values are ignored; each one re-reads model.userState and re-renders
        // it, so the view refreshes whenever the loyalty balance changes.
        jobs += model.loyaltyBalanceStateFlow
            .flowOn(Dispatchers.IO)
            .onEach { applyUserState(model.userState) }
            .onCompletion { }
            .catch { Logger.error(it) }
            .launchIn(uiScope)

        // Renders the current state at once instead of waiting for a first emission, so a
        // logged-out user's popup is dismissed immediately.
        applyUserState(model.userState)

        // Negative values such as -1 are dropped, while 0 or 120 are shown as the text "0" or
        // "120".
        jobs += model.kriseBalanceSubject
            .filter { it >= 0 }
            .flowOn(Dispatchers.IO)
            .onEach {
                view.showKingdomRiseView(Balance(
                    it.toString(),
                    I18N.LOBBY_BALANCE_POPUP_KRISE_BALANCE,
                    "krise",
                    true
                ))
            }
            .onCompletion { }
            .catch { Logger.error(it) }
            .launchIn(uiScope)

        model.requestKriseBalanceUpdate()
    }

    override fun onViewDestroyed() {
        jobs.clear()
    }

    /**
     * Logged-in users see their balances; any other state closes the popup, including a logout
     * reported mid-session.
     */
    private fun applyUserState(userState: UserState) {
        if (userState.isLoggedIn) {
            view.showUserBalance(userState)
        } else {
            view.dismissView()
        }
    }

    override fun navigateToKRiseShop() {
        uiScope.launch {
            try {
                // The new Job detaches this lookup from the launching coroutine's job.
                val url = withContext(Dispatchers.IO + Job()) {
                    val lobbyUrl = model.middleLayer.getUrls
                        .getUrl(UrlType.KRISE.id, params = SuiteHelper.suiteParamsForLobby("kingdoms_rise"))
                    SuiteHelper.toShopPage().replacePlaceholders(lobbyUrl)
                }

                navigator.openUrlInWebView(url, true, true)

                model.middleLayer.analytics.sendEvent(Events.just("shop_opened").withPlaceholder("{shop_source}", "balance_pop_up"))
                view.dismissView()
            } catch (error: Throwable) {
                Logger.error(error)
            }
        }
    }
}
