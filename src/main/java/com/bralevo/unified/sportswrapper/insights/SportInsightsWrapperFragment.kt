/*
 * Shows the sports insights page in a web view, using the sportsbook wrapper layout and behaviour
 * from the base class. The create function builds the fragment through Builder and stores the URL
 * in rawUrl, which createPresenter later passes to the presenter. The web view, its client, the
 * back-press callback and the first launched URL are routed through overriding properties into
 * companion fields. Because of this, a new instance sees whatever an earlier instance stored.
 */
package com.bralevo.unified.sportswrapper.insights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.bralevo.unified.R
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.sportswrapper.BaseSportsWrapperFragment
import com.bralevo.unified.sportswrapper.SportsReady
import com.bralevo.unified.utils.FragmentArgumentDelegate

class SportInsightsWrapperFragment : BaseSportsWrapperFragment() {

    // Web view state is held in the companion, so all instances share it.
    companion object {

        var _firstLaunchedUrl: String? = null

        private var _onBackPressedCallback: OnBackPressedCallback? = null

        private var _webView: WebView? = null

        internal var _webViewClient: UnifiedWebViewClient? = null

        /**
         * This is the path that sets rawUrl, so fragments built by Builder alone have no URL for
         * createPresenter.
         */
        fun create(url: String): SportInsightsWrapperFragment {
            return Builder().build().apply {
                rawUrl = url
            }
        }
    }

    var rawUrl: String by FragmentArgumentDelegate()

    override fun createPresenter(savedInstanceState: Bundle?): SportInsightsWrapperPresenter {
        return SportInsightsWrapperPresenter(rawUrl, middle, this, navigator, lifecycleScope)
    }

    override fun getScreenName() = "sports_insights"

    override fun getAction() = ActionType.OpenWebSportsInsightsWrapper

    /**
     * Only portalReady counts here. With portalReady true and sportsbookReady false, the result is
     * true.
     */
    override fun isSportsReady(sportsReady: SportsReady) = sportsReady.portalReady

    /**
     * This and the next three properties forward to the companion fields. A set on one instance is
     * therefore what every instance reads.
     */
    override var onBackPressedCallback: OnBackPressedCallback?
        get() = _onBackPressedCallback
        set(value) {
            _onBackPressedCallback = value
        }

    override var webView: WebView?
        get() = _webView
        set(value) {
            _webView = value
        }

    override var webViewClient: UnifiedWebViewClient?
        get() = _webViewClient
        set(value) {
            _webViewClient = value
        }

    override var firstLaunchedUrl: String?
        get() = _firstLaunchedUrl
        set(value) {
            _firstLaunchedUrl = value
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sportsbook_wrapper, container, false)
    }

    class Builder : HeaderFragment.Builder<SportInsightsWrapperFragment>() {

        /**
         * HeaderFragment.Builder calls this hook to get the instance that create then fills in.
         */
        override fun createFragment(): SportInsightsWrapperFragment {
            return SportInsightsWrapperFragment()
        }

    }
}
