/*
 * Groups the balance popup's view, model, navigator and presenter interfaces. The model exposes
 * the current user state and flows of loyalty balances, user state and krise balance. The view
 * renders those values, and the presenter is driven by the view's lifecycle and by shop
 * navigation.
 */
package com.bralevo.unified.dialogs.balancepopup

import com.bralevo.middle.IMiddleLayer
import com.bralevo.unified.commons.model.Balance
import com.bralevo.unified.commons.model.UserState
import kotlinx.coroutines.flow.Flow

class BalancePopupContract {

    interface View {
        fun showKingdomRiseView(balance: Balance)
        fun showUserBalance(userState: UserState)
        fun dismissView()
    }

    interface Model {
        val middleLayer: IMiddleLayer
        val userState: UserState
        /**
         * Maps a string key to a Balance; the flow may emit null in place of a map.
         */
        val loyaltyBalanceStateFlow: Flow<Map<String, Balance>?>
        val userStateFlow: Flow<UserState>
        /**
         * Asks for a refresh and returns nothing; updated values come through kriseBalanceSubject.
         */
        fun requestKriseBalanceUpdate()
        val kriseBalanceSubject: Flow<Long>
    }

    interface Navigator {
        /**
         * Both flags default to false, so callers may pass only the url.
         */
        fun openUrlInWebView(url: String, showTitle: Boolean = false, useCache: Boolean = false)
    }

    interface Presenter {
        fun navigateToKRiseShop()
        fun onViewCreated()
        fun onViewDestroyed()
    }
}
