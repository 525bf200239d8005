/*
 * Shows the promotions screen as a recycler list made of adapter sections: an optional category
 * filter strip, the promotion banners, an empty-state message and a footer. The presenter pushes
 * each PromotionsState into showPromotions. That method adds each section only if the adapter
 * lacks it, then refreshes the banner and message data in place, so repeated states update
 * existing rows instead of piling up new ones. Banner and more-info taps go from the banner views
 * through a callback held by the fragment and back to the presenter. Styles are read from lobby
 * config keys.
 */
package com.bralevo.unified.promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.CategoryContentRule
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.promotions.PromotionsState
import com.bralevo.unified.R
import com.bralevo.unified.commons.accessibility.FullAccessibilityFragment
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.footer.FooterCoordinatorLayout
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.inappsearch.ErrorSection
import com.bralevo.unified.main.footer.FooterSection
import com.bralevo.unified.main.sorting.FiltersByCategorySection
import com.bralevo.unified.main.sorting.scrollToTopWithStickySection
import com.bralevo.unified.recycler.InvisibleItemLayouter
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.recycler.stickyheaders.TopSnappedStickyGridLayoutManager
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.utils.extentions.applyBackground

class PromotionsFragment : BaseFragment<PromotionsContract.Presenter, PromotionsContract.Navigator>(),
    PromotionsContract.View, FullAccessibilityFragment {
    private lateinit var adapter: SectionableRecyclerAdapter
    override fun getScreenName(): String {
        return "promotions"
    }

    /**
     * Builds a fresh adapter and sets it on both the sticky grid layout manager and the list, so
     * each call replaces the adapter field and the list's adapter together.
     */
    private fun initList(){
        val layouter = InvisibleItemLayouter()
        adapter = SectionableRecyclerAdapter(layouter, null)
        promotionsList.layoutManager = TopSnappedStickyGridLayoutManager(context, 1, adapter, 0)
        promotionsList.adapter = adapter
    }

    private lateinit var promotionsList: RecyclerView
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var footerCoordinatorLayout: FooterCoordinatorLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_promotions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            appBarLayout = findViewById(R.id.main_appbar)
            promotionsList = findViewById(R.id.promotions_list)

            initList()

            // The background view is optional in the layout. When it is present, it is styled from
            // pageConfigs, which resolves the config on first access.
            this@PromotionsFragment.findViewById<View>(R.id.screen_background)?.let {
                it.applyBackground(pageConfigs)
            }

            footerCoordinatorLayout = this@PromotionsFragment.requireViewById(R.id.footer_coordinator_layout)

            footerCoordinatorLayout.setDependency(appBarLayout)
            footerCoordinatorLayout.setDependantChildView(promotionsList)

            adapter.clearSections()

            initList()
        }

    }

    /**
     * This is resolved once, on first use. It reads the promotions tab element of the tab-screen
     * config, then the sub-style for STYLE_CONFIG_TYPE. A missing level at any step gives null.
     */
    private val pageConfigs: Style? by lazy {
        val s = STYLE_CONFIG_TYPE

        middle.lobbyRepository.commonStyles.getConfigStyle("screen_tabs:promotions_and_external")?.orderedContent?.get(
            "tab_element:promotions")?.getStyleByKey(s)
    }

    /**
     * The app bar is expanded as well as the list being scrolled, so the header is back in view.
     * showPromotions calls this after every state.
     */
    override fun scrollUp() {
        appBarLayout.setExpanded(true, true)
        promotionsList.scrollToTopWithStickySection()
    }

    override fun createPresenter(savedInstanceState: Bundle?): PromotionsContract.Presenter {
        return PromotionsPresenter(this, navigator, middle, lifecycleScope)
    }

    /**
     * The strip is added only when there are categories and the promotions config names a section
     * whose style exists, is not hidden and has a category button style. Any missing piece returns
     * without adding anything. The section config decides whether the strip is sticky.
     */
    private fun addCategories(categories: List<CategoryContentRule>) {
        if (categories.isEmpty()) return

        middle.repository.configs.promotionsContent.categoriesSection?.let { sectionInternal ->
            val sectionStyleId = sectionInternal.styleId ?: return

            val sectionStyle = middle.repository.commonStyles.getConfigStyle(sectionStyleId) ?: return
            if (sectionStyle.isHidden) return

            val buttonStyle = sectionStyle.getStyleByKey("button:category_button") ?: return
            val categoryClickListener = (presenter as FiltersByCategorySection.CategoryClickListener?)
            val scrollContainer = presenter?.scrollContainer

            val categorySection = FiltersByCategorySection(
                context,
                middle,
                sectionStyle,
                buttonStyle,
                pageConfigs,
                categoryClickListener,
                categories,
                scrollContainer
            )
            // If the adapter already holds the strip it is not added again, and nothing here
            // updates the categories of an existing strip.
            adapter.addIfDoNotExist(categorySection, sectionInternal.isSticky)
        }
    }

    override fun showPromotions(promotionsState: PromotionsState) {
        addCategories(promotionsState.categories)

        // This new section is used only if none exists yet. For later states the banner data is
        // refreshed through findSection below.
        adapter.addIfDoNotExist(
            PromotionSection(
                context,
                promotionsState.promos.toMutableList(),
                callback
            )
        )

        val noCategories = promotionsState.categories.isEmpty()

        // With any promos there is no message (null). With no promos and no categories, the
        // no-promotions text is used. With no promos but some categories, the no-data text is
        // used.
        val errorMessage = if (promotionsState.promos.isNotEmpty()) null else if (noCategories) I18N.get("LOBBY_PROMOTIONS_SCREEN_NO_PROMOTIONS_TEXT") else I18N.get("LOBBY_PROMOTION_NO_DATA")

        // The placeholder style and then the label style are looked up under the page style. A
        // null at either level passes null to the error section.
        val errorStyle = pageConfigs
            ?.getStyleByKey(CONFIG_PLACEHOLDER_NO_PROMOTIONS)
            ?.getStyleByKey(CONFIG_LABEL_NO_PROMOTIONS)

        adapter.addIfDoNotExist(ErrorSection(context, errorMessage, errorStyle))

        (adapter.findSection(PromotionSection::class) as? PromotionSection)?.setData(promotionsState.promos)
        (adapter.findSection(ErrorSection::class) as? ErrorSection)?.setData(errorMessage)

        adapter.addIfDoNotExist(
            // The footer is shown unless the parent header fragment's config forbids it
            FooterSection(context) { (parentFragment as? HeaderFragment<*, *>)?.isFooterAllowedByConfigs() ?: true }
        )

        // The rise-up layout animation plays only for the first state shown, because
        // setNotFirstShown turns it off for later updates.
        if (isFirstShown) {
            setNotFirstShown()
            promotionsList.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_rise_up)
            promotionsList.scheduleLayoutAnimation()
        }

        // Every state, refreshes included, returns the list to the top with the app bar expanded.
        scrollUp()
    }

    override fun getInvisibleViewAccessibility(): Int = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO

    /**
     * Forwards taps from every banner view to the presenter. A presenter must be set when a tap
     * arrives, because it is dereferenced with !!.
     */
    private val callback = object : PromotionsCallback {
        override fun onBannerClicked(promotionInfo: PromotionItem) {
            presenter!!.onBannerClicked(promotionInfo)
        }

        override fun onMoreInfoClicked(url: String) {
            presenter!!.onMoreInfoClicked(url)
        }
    }

    /**
     * These are config keys: one for the page style, and two that together lead to the empty-state
     * label style.
     */
    companion object {
        @JvmField
        @LobbyCommonStyles.ConfigType
        val STYLE_CONFIG_TYPE = "screen_promotions:promotions"
        const val CONFIG_PLACEHOLDER_NO_PROMOTIONS = "placeholder_no_promotions:no_promotions_placeholder"
        const val CONFIG_LABEL_NO_PROMOTIONS = "label:empty_page_explanation_text"
    }
}
