/*
 * Shows a sports wrapper screen with a horizontal menu bar placed above or below a web view
 * container, both positioned from the page config when the view is created. The menu content is
 * filtered on the IO dispatcher and collected in the fragment's lifecycleScope. Each emitted list
 * replaces the adapter items, and menu taps go to the presenter. When top bar scrolling is
 * disabled and every item fits, each item gets an equal share of the bar width. A sub page state
 * flow shared by all instances supplies the value used to map the URL reported when the screen
 * opens.
 */
package com.bralevo.unified.sportswrapper.kambi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.unified.R
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.sportswrapper.BaseSportsWrapperFragment
import com.bralevo.unified.commons.analytics.ScreenAnalyticsFragment
import com.bralevo.unified.sportswrapper.SportsReady
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.extentions.parseColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class KambiSportsWrapperFragment :
    BaseSportsWrapperFragment(), ScreenAnalyticsFragment {

    class Builder : HeaderFragment.Builder<KambiSportsWrapperFragment>() {
        override fun createFragment(): KambiSportsWrapperFragment {
            return KambiSportsWrapperFragment()
        }
    }

    /**
     * Lazy, so middle is first read when initMenu runs rather than at construction.
     */
    val filters: ContentFilter by lazy { middle.contentFilter }

    override fun getAction(): ActionType {
        return ActionType.OpenSportsWrapper
    }

    companion object {
        const val DEF_SUB_PAGE_VALUE = ""
        /**
         * Lives in the companion, so every instance of this fragment reads and writes the same
         * value; it starts as DEF_SUB_PAGE_VALUE.
         */
        val subPage = MutableStateFlow(DEF_SUB_PAGE_VALUE)

        /**
         * Publishes the new sub page first, then sets _firstLaunchedUrl to null.
         */
        fun subPageOnNext(value: String) {
            subPage.onNext(value)
            _firstLaunchedUrl = null
        }

        fun create(): KambiSportsWrapperFragment {
            return Builder().build()
        }
    }

    /**
     * Only the portalReady flag is checked; other fields of SportsReady have no effect here.
     */
    override fun isSportsReady(sportsReady: SportsReady): Boolean {
        return sportsReady.portalReady
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_kambi_sports_wrapper, container, false)
    }

    override fun onScreenOpened() {
        // Reads subPage at the moment the screen opens, so the reported mapping follows the latest
        // subPageOnNext value.
        middle.statistics.onScreenOpened("sports", middle.getUrls.getUrlMapping(
            subPage.value, false
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMenu()

        (findViewById<View>(R.id.wrapperButtonsRecyclerView))?.setBackgroundColor(pageConfig.backgroundColor.parseColor())
    }

    fun initMenu() {
        // A null menuPosition counts as "Top"; any other string, including a different letter
        // case, puts the menu at the bottom.
        val isTopPositionMenu = (pageConfig.menuPosition ?: "Top") == "Top"
        setMenuAligning(isTopPositionMenu)

        val recyclerView =
            findViewById<RecyclerView>(R.id.wrapperButtonsRecyclerView)
        val adapter = KambiWrapperMenuAdapter {
            presenter?.handleMenuAction(it)
        }
        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter

        // Only the upstream filtering runs on IO; onEach runs in lifecycleScope, and collection
        // stops when that scope is cancelled.
        filters.filter(pageConfig.menuStyle.orderedContent)
            .flowOn(Dispatchers.IO)
            .onEach {
                adapter.items = it

                // Stretch the menu items over the whole width when they all fit on screen
                if (!pageConfig.topBarScrollingEnable) {
                    // Widths are only valid after a completed layout, so otherwise the sizing is
                    // deferred to the next layout change.
                    if (recyclerView?.isLaidOut == true && !recyclerView.isLayoutRequested) {
                        val lastFullVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        // The last visible index equals the last item index only when all items
                        // fit. Example: a 1080 px bar with 4 items gives 270 px each, while 1000
                        // px with 3 items gives 333 px and leaves 1 px unused.
                        if (adapter.items.isNotEmpty() && lastFullVisibleItemPosition == adapter.items.size - 1) {
                            val recyclerWidth = requireNotNull(recyclerView).measuredWidth
                            val itemWidth = recyclerWidth / adapter.items?.size!!
                            adapter.itemsWidth = itemWidth
                        }
                    } else {
                        recyclerView?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                                // The listener removes itself first, so each registration resizes
                                // at most once.
                                v.removeOnLayoutChangeListener(this)
                                val lastFullVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                                if (adapter.items.isNotEmpty() && lastFullVisibleItemPosition == adapter.items.size - 1) {
                                    val recyclerWidth = v.measuredWidth
                                    val itemWidth = recyclerWidth / adapter.items?.size!!
                                    adapter.itemsWidth = itemWidth
                                }
                            }
                        })
                    }
                }
            }
            .onCompletion {
            }
            .catch {
                // Errors from filtering or from the collector are logged, and the collection ends
                // there.
                Logger.error(it)
            }
            .launchIn(lifecycleScope)
    }

    fun setMenuAligning(isMenuOnTop: Boolean) {
        val menuView =
            findViewById<RecyclerView>(R.id.wrapperButtonsRecyclerView)
        val lp = menuView?.layoutParams as RelativeLayout.LayoutParams

        // With the menu on top, the container gets a top margin equal to the menu height and no
        // bottom margin. At the bottom the two values are swapped.
        var topMargin = requireContext().resources.getDimension(R.dimen.menu_sports_wrapper_height).toInt()
        var bottomMargin = 0

        var alignTopRule = RelativeLayout.ALIGN_PARENT_TOP
        var removeTopRule = RelativeLayout.ALIGN_PARENT_BOTTOM

        if (!isMenuOnTop) {
            // Swaps the two margins: also returns the old bottomMargin (0) for topMargin after
            // bottomMargin takes the old topMargin.
            topMargin = bottomMargin.also { bottomMargin = topMargin }
            alignTopRule = RelativeLayout.ALIGN_PARENT_BOTTOM
            removeTopRule = RelativeLayout.ALIGN_PARENT_TOP
        }

        lp.addRule(alignTopRule)
        // Removes the opposite alignment so the menu never keeps both the top and bottom parent
        // rules.
        lp.removeRule(removeTopRule)

        val wrapperView = findViewById<FrameLayout>(R.id.externalPageWebViewContainer)
        val webviewParams = wrapperView?.layoutParams as ViewGroup.MarginLayoutParams
        webviewParams.setMargins(0, topMargin, 0, bottomMargin)
    }

    override fun createPresenter(savedInstanceState: Bundle?): KambiSportsWrapperPresenter {
        // Hands the presenter this fragment's lifecycleScope, so the presenter and the menu
        // collection share the same scope.
        return KambiSportsWrapperPresenter(middle, this, navigator, lifecycleScope)
    }
}
