package com.bralevo.unified.promotions

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.promotions.Promotions
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.utils.Logger

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class PromotionsPresenter(
    view: PromotionsContract.View,
    navigator: PromotionsContract.Navigator?,
    private val middleLayer: IMiddleLayer,
    private val uiScope: CoroutineScope
) : HeaderPresenter<PromotionsContract.View, PromotionsContract.Navigator>(view, navigator), PromotionsContract.Presenter {

    init {
        // Runs once per presenter instance, before any view callback can call showPromotions.
        middleLayer.reloadExternalJson()
    }

    private var promotionsJob: Job? = null

    override val scrollContainer: Promotions
        get() = middleLayer.promotions

    override fun onBannerClicked(promotionInfo: PromotionItem) {
        navigator?.handlePromotionClick(promotionInfo)
    }

    override fun onMoreInfoClicked(url: String) {
        navigator?.openUrl(ExternalPageParams(url))
    }

    override fun onCategorySelected(category: String) {
        // Set before showPromotions so the new collection sees the chosen category.
        middleLayer.promotions.categorySelected = category
        showPromotions()
    }

    override fun onResume() {
        showPromotions()
    }

    /**
     * Stops the refresher but does not cancel collectors launched by showPromotions.
     */
    override fun onPause() {
        middleLayer.promotions.stopRefresher()
    }

    /**
     * Each call cancels the previous collector and launches a new one in uiScope, so repeated
     * calls from onResume and onCategorySelected keep only one collector running.
     * firstEmit is per call: only that collector's first state passes undelayed, later
     * ones wait one second on Dispatchers.IO.
     */
    fun showPromotions() {
        val firstEmit = AtomicBoolean(true)
        promotionsJob?.cancel()
        promotionsJob = middleLayer.promotions
            .getPromotionsState()
            //delay 0 the first time and delay 1 second the rest
            .map { dataState -> delay(TimeUnit.SECONDS.toMillis(if (firstEmit.compareAndSet(true, false)) 0L else 1L)); dataState }
            .flowOn(Dispatchers.IO)
            .onEach(view::showPromotions)
            .onCompletion {
            }
            .catch { throwable -> Logger.error(throwable); }
            .launchIn(uiScope)
    }
}
