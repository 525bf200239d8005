/*
 * Presenter for promotion tabs that answers a header click by scrolling the view back to its top.
 */
package com.bralevo.unified.promotions.tabs

import com.bralevo.unified.header.HeaderPresenter

class PromotionTabsPresenter(
    view: PromotionTabsContract.View,
    navigator: PromotionTabsContract.Navigator
) : HeaderPresenter<PromotionTabsContract.View, PromotionTabsContract.Navigator>(view, navigator),
    PromotionTabsContract.Presenter {

    /**
     * The contract's View extends ScrollableUp, so scrollUp is always available here.
     */
    override fun headerClicked() {
        view.scrollUp()
    }
}
