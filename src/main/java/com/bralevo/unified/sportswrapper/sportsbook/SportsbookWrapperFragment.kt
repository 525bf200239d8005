/*
 * Hosts the sportsbook web wrapper on top of BaseSportsWrapperFragment. The Builder writes the raw
 * URL into the fragment arguments under RAW_URL, and createPresenter reads it back and hands it to
 * the presenter together with middle, navigator and lifecycleScope. The wrapper counts as ready
 * only when the portal and the sportsbook are both ready.
 */
package com.bralevo.unified.sportswrapper.sportsbook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bralevo.unified.R
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.sportswrapper.BaseSportsWrapperFragment
import com.bralevo.unified.sportswrapper.SportsReady

class SportsbookWrapperFragment :
    BaseSportsWrapperFragment() {

    override fun getAction(): ActionType = ActionType.OpenWebSportsWrapper

    override fun isSportsReady(sportsReady: SportsReady): Boolean =
        sportsReady.portalReady && sportsReady.sportsbookReady

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_sportsbook_wrapper, container, false)

    override fun createPresenter(savedInstanceState: Bundle?): SportsbookWrapperPresenter {
        // Needs arguments holding a non-null RAW_URL, or this line throws. create() always
        // supplies one.
        val rawUrl = requireArguments().getString(RAW_URL)!!
        return SportsbookWrapperPresenter(
            rawUrl = rawUrl,
            middleLayer = middle,
            view = this,
            navigator = navigator,
            uiScope = lifecycleScope
        )
    }

    class Builder : HeaderFragment.Builder<SportsbookWrapperFragment>() {

        /**
         * Stays null unless withUrl is called.
         */
        var rawUrl: String? = null

        /**
         * The base header arguments are written first, and the URL is added after them.
         */
        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            args.putString(RAW_URL, rawUrl)
        }

        override fun createFragment(): SportsbookWrapperFragment = SportsbookWrapperFragment()

        fun withUrl(rawUrl: String?) = apply { this.rawUrl = rawUrl }
    }

    companion object {
        const val RAW_URL = "rawUrl"
        /**
         * Sets the URL on a new Builder and builds the fragment with it.
         */
        fun create(url: String) = Builder().withUrl(url).build()
    }
}
