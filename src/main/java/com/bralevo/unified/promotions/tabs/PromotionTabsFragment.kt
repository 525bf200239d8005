/*
 * Shows a promotions screen as swipeable tabs: a promotions tab, an external web page tab, or
 * both. Which tabs appear comes from the licensee settings or from the page config order.
 * createFragments builds each tab from the lobby action that the Builder stores in the arguments,
 * and that action also picks the default tab. After the view is created, the fragment watches the
 * user's logged-in state and rebuilds the pager when it changes, waiting until the fragment is
 * resumed. A page callback, registered from onStart to onStop, keeps swiping and the back/forward
 * buttons in step with the current page.
 */
package com.bralevo.unified.promotions.tabs

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.features.promotionsscreentype.PromotionsScreenType
import com.bralevo.middle.model.LobbyAction
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.promotions.PromotionsFragment
import com.bralevo.unified.tabs.AbstractTabsFragment
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.view.tab.ViewPagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class PromotionTabsFragment :
	AbstractTabsFragment<PromotionTabsContract.Presenter, PromotionTabsContract.Navigator>(),
	PromotionTabsContract.View {

	override val viewPager: ViewPager2 get() = requireViewById(R.id.view_pager)

	override val tabLayout: TabLayout get() = requireViewById(R.id.tab_layout)

	private val navPanel: View get() = requireViewById(R.id.external_page_nav_panel)

	private val backNavigationButton: View get() = requireViewById(R.id.external_navigation_back)

	private val forwardNavigationButton: View get() = requireViewById(R.id.external_navigation_forward)

	/**
	 * On each page selection, swiping is re-checked for the new page, back is disabled on the
	 * first page and forward on the last. With 2 tabs, position 0 disables back and position 1
	 * disables forward; with 1 tab both are disabled.
	 */
	private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
		override fun onPageSelected(position: Int) {
			validateTabsScroll()
			onScreenOpened()

			val size = pageAdapter.fragments.size
			backNavigationButton.isEnabled = position != 0
			forwardNavigationButton.isEnabled = position != size - 1
		}
	}

	/**
	 * The cast throws if no ViewPagerAdapter is set yet, which is why validateTabsNavigation
	 * checks the adapter for null first.
	 */
	private val pageAdapter: ViewPagerAdapter
		get() = viewPager.adapter as ViewPagerAdapter

	/**
	 * Unknown keys are dropped, and so is the external tab when externalTitleFragmentPair returns
	 * null. The action's subPageId becomes the tab selected by default.
	 */
	override suspend fun createFragments(tabs: Collection<String>): Map<String, Fragment> {
		val action = getLobbyAction()
		defaultSelectedTabName = action?.subPageId
		return tabs
			.mapNotNull { key ->
				when (key) {
					KEY_EXTERNAL -> externalTitleFragmentPair()
					KEY_PROMOTIONS -> promotionsTitleFragmentPair(action)
					else -> null
				}
			}
			.toMap()
	}

	/**
	 * API 33 and up use the typed getParcelable, older versions the deprecated one. The result is
	 * null when there are no arguments or no action was stored.
	 */
	private fun getLobbyAction(): LobbyAction? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
		arguments?.getParcelable(KEY_PROMOTION_ACTION, LobbyAction::class.java)
	} else {
		@Suppress("DEPRECATION")
		arguments?.getParcelable(KEY_PROMOTION_ACTION)
	}

	/**
	 * When the action carries a url, the promotions tab loads that url in a web page fragment in
	 * place of PromotionsFragment.
	 */
	private fun promotionsTitleFragmentPair(action: LobbyAction?): Pair<String, Fragment> {
		val url = action?.url

		val title = I18N[LOBBY_PROMOTIONS_PROMOTIONS_TAB_TITLE]
		val fragment = when {
			url != null -> externalPageFragment(url)
			else -> PromotionsFragment()
		}

		return title to fragment
	}

	/**
	 * The web page gets the menu builder, no header of its own, and is not retained across
	 * configuration changes.
	 */
	private fun externalPageFragment(url: String): ExternalPageFragment =
		ExternalPageFragment
			.builderWithMenu()
			.withUrl(url)
			.noHeader()
			.apply { retainInstance = false }
			.build()

	/**
	 * Returns null, so the tab is left out, when the config has no external webview style or when
	 * the content filter throws or emits nothing; only the presence of a filtered result matters.
	 */
	private suspend fun externalTitleFragmentPair(): Pair<String, Fragment>? {
		val externalTabStyle =
			pageConfig.orderedContent.get(KEY_EXTERNAL)?.getStyleByKey(SCREEN_WEBVIEW_EXTERNAL)
				?: return null

		@Suppress("REDUNDANT_FLOW_CALL_OPERATOR")
		val filtered =
			externalTabStyle.runCatching { middle.contentFilter.filter(externalTabStyle).firstOrNull() }
				.getOrNull()
				?: return null

		// A missing action url falls back to an empty base. Client type parameters are added
		// through getUrl, and if that call throws, the unmodified url is used.
		val url = externalTabStyle.action?.url ?: ""
		val urlWithParams = url.runCatching {
			middle.getUrls
				.getUrl(
					url,
					emptyMap(),
					Utils.clientTypeParamMap(middle.repository.configs.licenseeSettings.clientType)
				)
		}.getOrNull() ?: url

		val title = I18N.get(LOBBY_PROMOTIONS_EXTERNAL_TAB_TITLE)
		val fragment = externalPageFragment(urlWithParams)
		return title to fragment
	}


	override fun getAction(): ActionType = ActionType.OpenPromotions

	override val configType: String get() = CONFIG_TYPE

	override fun getScreenName(): String = PAGE_NAME

	/**
	 * A PROMOTIONS or EXTERNAL screen type forces a single tab. Any other type follows the config
	 * order, or no tabs when no order is set.
	 */
	override val tabsList: Collection<String> get() {
		val promotionsScreenType =
			middle.repository.configs.licenseeSettings.promotionsScreenType

		return when (promotionsScreenType) {
			PromotionsScreenType.PROMOTIONS -> listOf(KEY_PROMOTIONS)
			PromotionsScreenType.EXTERNAL -> listOf(KEY_EXTERNAL)
			else -> pageConfig.orderedContent.order ?: emptyList()
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = inflater.inflate(R.layout.fragment_promotions_tabs, container, false)

	/**
	 * Re-checked on resume because the screen reader state or the tab count may have changed while
	 * the fragment was in the background.
	 */
	override fun onResume() {
		super.onResume()

		validateTabsNavigation()
	}

	/**
	 * Logged-in state the pager was last built for; null means it has not been built for this view
	 * yet.
	 */
	private var currentIsLoggedInState: Boolean? = null

	/**
	 * Only the selected tab is saved; the superclass state is not written here. A fragment on the
	 * back stack has no view, so it has no tab to save.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		if (view != null) saveSelectedTab(outState)
	}

	override fun onStart() {
		super.onStart()
		// Registered only while started, so the callback never touches the buttons while the
		// fragment is stopped.
		viewPager.registerOnPageChangeCallback(pageChangedCallback)
	}

	override fun onStop() {
		super.onStop()
		viewPager.unregisterOnPageChangeCallback(pageChangedCallback)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		headerView.setTitleWithMode(I18N[LOBBY_PROMOTIONS_SCREEN_TITLE])

		// Reset so that a recreated view always builds its pager on the first emission.
		currentIsLoggedInState = null
		// Each distinct logged-in value launches a job that waits until the view is resumed. If
		// the state still differs from the last build, the job rebuilds the tabs and records the
		// state. For example, logging in emits true, and the pager is rebuilt once on the next
		// resume. Errors in the flow are logged.
		middle.userService
			.userStateFlow
			.map { it.isLoggedIn }
			.distinctUntilChanged()
			.map {
				viewLifecycleOwner.lifecycleScope.launchWhenResumed {
					if (currentIsLoggedInState != it) {
						setupViewPager(this@PromotionTabsFragment, pageConfig, savedInstanceState, true)
						currentIsLoggedInState = it
						validateTabsNavigation()
					}
				}
			}
			.flowOn(Dispatchers.IO)
			.onEach {}
			.onCompletion {}
			.catch { Logger.error(it) }
			.launchIn(viewLifecycleOwner.lifecycleScope)

		setupTabsNavigation()
	}

	override fun scrollUp() {
		(this as Fragment).scrollContentUp()
	}

	/**
	 * Styles both navigation buttons and the panel from the shared navbar config. The buttons step
	 * the pager by one page, and the page callback disables them at either end.
	 */
	private fun setupTabsNavigation() {
		val styles = middle.lobbyRepository.commonStyles.requireConfigStyle("webview_navbar:external_page")

		val backButtonStyle = styles.getStyleByKey("button:back_navigation_button")
		val forwardButtonStyle = styles.getStyleByKey("button:forward_navigation_button")
		val tabsStyle = styles.getStyleByKey("view:navigation_panel")

		backNavigationButton.applyButtonStyle(backButtonStyle)
		forwardNavigationButton.applyButtonStyle(forwardButtonStyle)
		navPanel.applyBasicStyle(tabsStyle)

		backNavigationButton.setOnClickListener { viewPager.currentItem = viewPager.currentItem - 1 }
		forwardNavigationButton.setOnClickListener { viewPager.currentItem = viewPager.currentItem + 1 }
	}

	/**
	 * Does nothing before an adapter exists. The panel is shown only when a screen reader is on
	 * and there is more than one tab, because swiping is turned off in that case.
	 */
	private fun validateTabsNavigation() {
		if (viewPager.adapter == null) {
			return
		}

		validateTabsScroll()

		val showSpanButtons = requireContext().isScreenReaderOn() && pageAdapter.fragments.size > 1

		navPanel.isVisible = showSpanButtons
	}

	/**
	 * Swiping is allowed only when the current page permits horizontal scroll and no screen reader
	 * is running.
	 */
	private fun validateTabsScroll() {
		val horizontalScrollEnabledItem =
			pageAdapter.isHorizontalScrollEnabledItem(viewPager.currentItem) && !requireContext().isScreenReaderOn()
		viewPager.isUserInputEnabled = horizontalScrollEnabledItem && !requireContext().isScreenReaderOn()
	}

	/**
	 * Counts as on only when accessibility is enabled and at least one spoken-feedback service is
	 * active.
	 */
	private fun Context.isScreenReaderOn(): Boolean {
		val am: AccessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
		return am.isEnabled && am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
			.isNotEmpty()
	}

	override fun createPresenter(savedInstanceState: Bundle?): PromotionTabsContract.Presenter =
		PromotionTabsPresenter(this, navigator)

	companion object {

		const val KEY_PROMOTION_ACTION = "key_promotion_action"
		private const val CONFIG_TYPE = "screen_tabs:promotions_and_external"
		private const val PAGE_NAME = "promotions"
		private const val KEY_EXTERNAL = "tab_element:external"
		private const val KEY_PROMOTIONS = "tab_element:promotions"
		private const val SCREEN_WEBVIEW_EXTERNAL = "screen_webview:external"
		private const val LOBBY_PROMOTIONS_SCREEN_TITLE = "LOBBY_PROMOTIONS_SCREEN_TITLE"
		private const val LOBBY_PROMOTIONS_PROMOTIONS_TAB_TITLE = "LOBBY_PROMOTIONS_PROMOTIONS_TAB_TITLE"
		private const val LOBBY_PROMOTIONS_EXTERNAL_TAB_TITLE = "LOBBY_PROMOTIONS_EXTERNAL_TAB_TITLE"

		// Default entry point: stores the action and builds the screen with the menu and without
		// search.
		fun newInstance(action: LobbyAction?): PromotionTabsFragment {
			return Builder()
				.withAction(action)
				.withMenu()
				.noSearch()
				.build()
		}
	}

	/**
	 * Writes the action into the arguments under KEY_PROMOTION_ACTION, where getLobbyAction reads
	 * it back.
	 */
	class Builder : HeaderFragment.Builder<PromotionTabsFragment>() {

		private var action: LobbyAction? = null

		fun withAction(action: LobbyAction?): Builder {
			this.action = action
			return this
		}

		override fun setupArgs(args: Bundle) {
			super.setupArgs(args)
			// A null action is still written, and getLobbyAction then returns null.
			args.putParcelable(KEY_PROMOTION_ACTION, action)
		}

		override fun createFragment(): PromotionTabsFragment = PromotionTabsFragment()
	}

}
