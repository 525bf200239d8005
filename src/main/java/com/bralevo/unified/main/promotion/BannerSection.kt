/*
 * Supplies a single-row recycler section holding one promotional banner view. The holder's banner
 * is built from the lobby style found under styleId, gets the listener on bind, hands state saving
 * to the banner, and restarts rotation on every attach, using the style's scroll time when one is
 * set.
 */
package com.bralevo.unified.main.promotion

import android.content.Context
import android.os.Parcelable
import android.view.ViewGroup
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.analytics.Analytics
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.view.bannerview.BannerView
import com.bralevo.unified.view.bannerview.BannerViewListener

/**
 * Promo banners section
 */
class BannerSection : SingleRowSection<BannerSection.ViewHolder> {

    private val middleLayer: IMiddleLayer
    private val padding: Int
    private val analytics: Analytics
    private val callback: BannerViewListener
    private val styleId: String

    /**
     * The context is force-unwrapped, so passing null throws before any field is set.
     */
    constructor(context: Context?,
                styleId: String,
                middleLayer: IMiddleLayer,
                padding: Int,
                analytics: Analytics,
                callback: BannerViewListener) : super(context!!) {
        this.styleId = styleId
        this.middleLayer = middleLayer
        this.padding = padding
        this.analytics = analytics
        this.callback = callback
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        // The !! makes holder creation throw if styleId is missing from the lobby styles, while
        // the attach path below tolerates a missing style.
        val style = middleLayer.lobbyRepository.styles[styleId]!!

        val bannerView = BannerView.newInstance(parent, padding, middleLayer, style, styleId,
                analytics)
        return ViewHolder(bannerView, callback)
    }

    inner class ViewHolder constructor(private val bannerView: BannerView,
                                       private val callback: BannerViewListener) :
                                                        BaseViewHolder(bannerView) {
        override fun bind(i: Int) {
            // The listener is assigned on each bind rather than when the holder is built.
            bannerView.listener = callback
        }

        override fun onSaveInstanceState(): Parcelable? {
            return bannerView.onCustomSaveInstanceState()
        }

        /**
         * This runs on each attach, so rotation restarts every time the row scrolls back into
         * view.
         */
        override fun onViewAttachedToWindow() {
            val style = middleLayer.lobbyRepository.styles[styleId]
            val period = style?.scrollTime
            // A missing style or a null scrollTime both fall back to the banner's no-argument
            // startUpdate.
            if (period != null) {
                bannerView.startUpdate(Integer.valueOf(period))
            } else {
                bannerView.startUpdate()
            }
        }
    }
}
