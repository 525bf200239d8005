/*
 * Groups the promotion tabs contract: a view that can scroll up, a presenter built on the header
 * presenter contract, and a common navigator.
 */
package com.bralevo.unified.promotions.tabs

import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView
import com.bralevo.unified.view.tab.ScrollableUp

class PromotionTabsContract {
    interface View : IView, ScrollableUp
    interface Presenter : HeaderContract.Presenter
    interface Navigator : ICommonNavigator
}
