/*
 * Defines the view, presenter and navigator roles of the promotions screen. The view renders a
 * PromotionsState and can scroll back up. The presenter takes banner, more-info and category
 * clicks, and it also exposes the scroll container that the category strip uses. The navigator
 * extends the common navigator.
 */
package com.bralevo.unified.promotions

import android.os.Bundle

import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.sortFiltersSection.HorizontalScrollContainer
import com.bralevo.middle.promotions.PromotionsState
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.main.sorting.FiltersByCategorySection
import com.bralevo.unified.ui.IView
import com.bralevo.unified.view.tab.ScrollableUp

interface PromotionsContract {
    interface View: IView, ScrollableUp {

        fun showPromotions(promotionsState: PromotionsState)

    }

    interface Presenter: HeaderContract.Presenter, FiltersByCategorySection.CategoryClickListener {

        fun onBannerClicked(promotionItem: PromotionItem)

        fun onMoreInfoClicked(url: String)

        /**
         * The fragment passes this container into the category filter section it builds.
         */
        val scrollContainer: HorizontalScrollContainer

    }

    /**
     * The empty default bodies make these common navigation actions do nothing on this screen
     * unless an implementation overrides them.
     */
    interface Navigator : ICommonNavigator{

        override fun showSearch(){}
        override fun goToBingoScreen(){}
        override fun launchApp(isAppInForeground: Boolean){}
        override fun processDeepLink(isAppInForeground: Boolean){}
        override fun navigateToForceUpdateScreen(){}
        override fun showAutoLogin(username: String?, password: String?, hashParameters: String?, action: String?, params: Bundle?){}
    }

}
