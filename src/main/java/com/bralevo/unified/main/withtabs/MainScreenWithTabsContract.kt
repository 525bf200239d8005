/*
 * Groups the contracts for the main screen with tabs. The view shows home, search and categories,
 * the presenter takes init and click events, and the navigator extends the header's navigator.
 */
package com.bralevo.unified.main.withtabs

import android.os.Bundle
import com.bralevo.middle.model.Category
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

class MainScreenWithTabsContract {
    /**
     * Gives empty bodies to six header navigation callbacks, so an implementer overrides only the
     * ones this screen acts on.
     */
    interface Navigator : HeaderContract.Navigator {
        override fun processDeepLink(finishApp: Boolean) {

        }

        override fun launchApp(processDeepLink: Boolean) {

        }

        override fun showAutoLogin(
            sessionId: String?,
            singleSignOn: String?,
            cashier: String?,
            destination: String?,
            bundle: Bundle?
        ){

        }

        override fun goToBingoScreen() {

        }

        override fun showSearch() {

        }

        override fun navigateToForceUpdateScreen() {

        }
    }

    interface View : IView {
        fun showHome()
        fun showSearch()
        fun hideSearch()

        fun showCategories(categories: List<Category>)
        fun showCategory(category: Category)
        fun scrollToTop()
        fun isSearchShownInHeader(): Boolean
    }

    interface Presenter : HeaderContract.Presenter {
        fun init()
        fun homeClicked()
        fun categoryClicked(category: Category)
    }
}
