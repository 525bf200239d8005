/*
 * Builds the banner and promotions-page lists from the configured promotions, dropping items whose
 * action cannot be served, whose schedule excludes them now, whose wager rule or segmentation does
 * not match the player, or that lack the needed image. Each public flow combines an update trigger
 * with the content-filtered raw list and runs it through getCombinedFlow, then maps to
 * PromotionItem and sorts. Future start dates and unexpired end dates are collected in
 * pendingDates, and a lazily started background thread checks them every minute and pushes Unit
 * into both triggers once one has passed. pendingDates is also the lock guarding refresherThread,
 * and stopRefresher empties it so the thread stops on its next wake-up.
 */
package com.bralevo.middle.promotions

import android.content.Context
import android.text.TextUtils
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.features.promotionsscreentype.PromotionsScreenType
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.CategoryContentRule
import com.bralevo.middle.model.config.lobby.NonWageredPlayerRule
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.promotions.PromotionRaw
import com.bralevo.middle.model.config.promotions.PromotionType
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.PlayerStatistics
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.flowJust
import com.bralevo.unified.utils.coroutines.onNext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * repository defaults to middleLayer.repository, so callers only pass it to substitute a different
 * one.
 */
internal class PromotionsImpl(
    private val contentFilter: ContentFilter,
    private val middleLayer: IMiddleLayer,
    private val gamesRepository: GamesRepository,
    private val settings: Settings,
    private val sharedPreferencesPromotionCache: SharedPreferencesPromotionCache,
    private val context: Context,
    internal val repository : Repository = middleLayer.repository,
    private val segmentationIdsContainer: SegmentationIdsContainer
) : Promotions {

    /**
     * Null whenever no refresher is running; it is read and written only while holding the
     * pendingDates lock.
     */
    private var refresherThread: Thread? = null
    /**
     * Both triggers start with a value so combine can emit as soon as the promotion list arrives;
     * the refresher pushes Unit into them when a scheduled date passes.
     */
    private val bannerUpdates = MutableStateFlow(Unit)
    private val pagePromotionUpdates = MutableStateFlow(Unit)
    /**
     * Holds start dates still in the future and end dates not yet reached, as seen by the last
     * filterItem calls; the refresher thread stops once it is empty.
     */
    private val pendingDates = hashSetOf<Date>()

    // Checks every minute whether a pending start or end date has passed and, if so, re-emits the update triggers.
    private fun initRefresherIfNecessary() {
        // The lock makes the null check and the assignment one step, so concurrent filterItem
        // calls start a single thread.
        synchronized(pendingDates) {
            if (refresherThread != null) return

            refresherThread = Thread {
                while (true) {
                    // Sleeping comes first, so the first check happens one minute after start.
                    Thread.sleep(TimeUnit.MINUTES.toMillis(1))
                    // Testing emptiness and clearing refresherThread under one lock means a date
                    // added concurrently either lands before this check and keeps the thread
                    // alive, or after it and finds refresherThread null, starting a new one.
                    if (synchronized(pendingDates) { pendingDates.isEmpty().also { if (it) refresherThread = null } }) {
                        Logger.log(TAG) { "refreshing thread cancelled" }
                        break
                    }
                    val now = Date()
                    Logger.log(TAG) { "scheduler time is $now" }
                    // The set is copied under the lock and searched outside it; for pending
                    // {10:00, 12:00} at 10:01 the 10:00 entry is found and both triggers fire.
                    val changedDate = synchronized(pendingDates) { pendingDates.toList() }.find { now.after(it) }
                    if (changedDate != null) {
                        Logger.log(TAG) { "refresh content" }
                        bannerUpdates.onNext(Unit)
                        pagePromotionUpdates.onNext(Unit)
                    }
                }
            }
            refresherThread?.start()
            Logger.log(TAG) { "refreshing thread started" }
        }
    }

    override var categorySelected = ""
    override var scrolledX = 0
    override var promotionCash: DataContainer? = null

    override fun requirePromotionsScreenType(): PromotionsScreenType? = sharedPreferencesPromotionCache.requirePromotionsScreenType()

    override fun cachePromotionsScreenType(type: PromotionsScreenType?) = sharedPreferencesPromotionCache.cachePromotionsScreenType(type)

    override fun requireOrderedContentKeys() = sharedPreferencesPromotionCache.requireOrderedContentKeys()

    override fun cacheOrderedContentKeys(keys: Set<String>) = sharedPreferencesPromotionCache.cacheOrderedContentKeys(keys)

    /**
     * An unknown styleId yields a single empty list. sortByWagering runs before sortByPinned, and
     * both sorts are stable, so pinned items come first and, inside each pinned group,
     * non-wagered-only items lead.
     */
    override fun getBannerPromotions(styleId: String): Flow<List<PromotionItem>> {
        val style = repository.styles[styleId] ?: return flowJust(emptyList())
        return getCombinedFlow(bannerUpdates)
            .map { it.map { promo -> promo.toPromotionItem(style, isBanner = true) } }
            .map { sortByWagering(it) }
            .map { sortByPinned(it) }
    }

    /**
     * The wager filter comes first because it suspends to refresh player statistics; filterItem,
     * which records pending dates, runs before the image and segmentation checks.
     */
    private fun getCombinedFlow(trigger: MutableStateFlow<Unit>):Flow<List<PromotionRaw>> {
        return filterWageredPromo(
            combine(
                trigger,
                getFilteredPromotions()
            ) { _, promotions -> promotions }
        )
            .map { items -> items.filter { filterItem(it) } }
            .map { items -> items.filter { hasImageUrl(it) } }
            .map { applySegmentation(it) }
    }

    /**
     * Page items use the default style from getStyleByKey and are only sorted by pinned state.
     */
    private fun getPagePromotions():Flow<List<PromotionItem>> {
        return getCombinedFlow(pagePromotionUpdates)
            .map { promotions -> sortByPinned(promotions.map { promo -> promo.toPromotionItem(isBanner = false) }) }
    }

    /**
     * filterNotNull suppresses emissions until a promotion with this id is present, so the flow
     * stays silent rather than emitting null.
     */
    override fun getPagePromotionById(id: String): Flow<PromotionItem> {
        return getPagePromotions()
            .map { promotions -> promotions.find { it.id == id } }
            .filterNotNull()
    }

    private fun getFilteredPromotions(): Flow<List<PromotionRaw>> {
        return contentFilter
            .filter(repository.configs.promotionsContent.promotions.orEmpty())
    }

    /**
     * Categories come from config, filtered against the same page promotions that are returned
     * sorted.
     */
    override fun getPromotionsState(): Flow<PromotionsState> = getPagePromotions()
        .map { promotions ->
            val categories = repository.configs.filters.promotionsCategories
                ?.values
                ?.filter { isValidCategory(it, promotions) }
                .orEmpty()
            PromotionsState(getSortedPromotionsCategoryAll(promotions), categories)
        }

    /**
     * sortedByDescending on a Boolean puts true before false and keeps the original order among
     * equal keys.
     */
    internal fun sortByPinned(input: List<PromotionItem>) = input
        .sortedByDescending { promo ->
            promo.isPinned
        }

    internal fun sortByWagering(input: List<PromotionItem>) = input
        .sortedByDescending { promo ->
            promo.showForNonWageredPlayerOnly
        }

    /**
     * The default style is evaluated with this promotion as receiver, so it looks up a style by
     * the promotion's own id.
     */
    internal fun PromotionRaw.toPromotionItem(
        style: Style? = getStyleByKey(),
        isBanner: Boolean
    ) : PromotionItem = PromotionItem(
        id = id,
        name = this.name,
        description = this.description,
        image = getImageUrl(this, isBanner).orEmpty(),
        action = action,
        actionData = actionData,
        actionButtonText = actionButtonText,
        optInPlayerTag = optInPlayerTag,
        isPinned = isPinned,
        showForNonWageredPlayerOnly = showForNonWageredPlayerOnly,
        moreInfoText = this.moreInfoText,
        style = style,
        categories = categories
    )

    /**
     * Player segmentation IDs are fetched only when some promotion has a segmentation ID;
     * promotions without one always pass. Example: IDs [null, "s1", "s2"] with player IDs ["s1"]
     * keep the first two.
     */
    internal fun applySegmentation(promotions: List<PromotionRaw>): List<PromotionRaw> {
        val segmentationIds = promotions.map { it.segmentationId }
        return if (segmentationIds.any { !it.isNullOrEmpty()}) {
            val playerSegmentationIds = getPromotionsSegmentationIds()
            promotions.filter { promotion ->
                promotion.segmentationId.isNullOrEmpty() || playerSegmentationIds.contains(promotion.segmentationId)
            }
        } else {
            promotions
        }
    }

    /**
     * In landscape a missing landscape banner falls back to the portrait one; page items always
     * use imagePromotionPage.
     */
    private fun getImageUrl(it: PromotionRaw, isBanner: Boolean): String? {
        return if (isBanner) {
            if (AndroidUtils.isLandscape(context)) {
                it.imageBannerLandscape ?: it.imageBannerPortrait
            } else {
                it.imageBannerPortrait
            }
        } else {
            it.imagePromotionPage
        }
    }

    /**
     * Logged-out players have no segmentation IDs, so they only see unsegmented promotions.
     */
    private fun getPromotionsSegmentationIds() : List<String> {
        val userInfo = repository.userInfo
        return if (userInfo.isLoggedIn) {
            segmentationIdsContainer.segmentationIds
        } else {
            emptyList()
        }
    }

    /**
     * The "all" category's sort order is walked category by category, adding matching promotions
     * to an insertion-ordered set that ignores repeats, then the rest are appended. Example: order
     * [A, B], p1 in B, p2 in A and B, p3 in none gives p2, p1, p3.
     */
    internal fun getSortedPromotionsCategoryAll(promotions: List<PromotionItem>): List<PromotionItem> {
        val categorySelected = repository.configs.filters.promotionsCategories?.get(CATEGORY_ALL)?.categoryOrderPreferences
            ?.getSortOrder(middleLayer)
        return if(categorySelected.isNullOrEmpty()){
            promotions
        } else {
            val sortedList = mutableSetOf<PromotionItem>()
            categorySelected.forEach {category ->
                promotions.forEach { promotion ->
                    promotion.categories?.let { categories ->
                        if (categories.contains(category)) sortedList.add(promotion)
                    }
                }
            }
            sortedList.addAll(promotions)
            sortedList.toList()
        }
    }

    /**
     * Follows a fixed chain of style keys down to the promotion cell styles and picks the entry
     * named by the promotion id; any missing link gives null.
     */
    fun PromotionRaw.getStyleByKey(): Style? {
        val tabElement: Style? = repository.commonStyles
            .getConfigStyle("screen_tabs:promotions_and_external")
            ?.orderedContent
            ?.get("tab_element:promotions")
        val screenPromotions: Style? = tabElement?.getStyleByKey("screen_promotions:promotions")
        val promotionsStyles: Style? = screenPromotions?.getStyleByKey(PROMOTION_CELL_STYLE)
        return promotionsStyles?.getStyleByKey(id)
    }

    /**
     * Besides deciding visibility, this records future start dates and pending end dates so the
     * refresher can re-trigger the flows later.
     */
    private fun filterItem(
        item: PromotionRaw
    ): Boolean {
        if (!canKeepItem(item)) return false

        val now = Date()
        val startDate = parseDateAndApplyOffset(item.startDate)
        if (startDate != null && startDate.after(now)) {
            synchronized(pendingDates) { pendingDates.add(startDate) }
            initRefresherIfNecessary()
            return false
        } else {
            // A start date that has passed, or null, is removed; removing null or an absent date
            // changes nothing.
            synchronized(pendingDates) { pendingDates.remove(startDate) }
        }

        // A missing or unparsable end date means the promotion never expires here.
        val endDate = parseDateAndApplyOffset(item.endDate)
        return when {
            endDate == null -> {
                true
            }
            endDate.before(now) -> {
                synchronized(pendingDates) { pendingDates.remove(endDate) }
                false
            }
            else -> {
                synchronized(pendingDates) { pendingDates.add(endDate) }
                initRefresherIfNecessary()
                true
            }
        }
    }

    private fun filterWageredPromo(promotions: Flow<List<PromotionRaw>>) : Flow<List<PromotionRaw>> = promotions
        .map { items ->
            val status = getUpdatedWagerState()
            items.filter { promo ->
                isValidState(promo, status)
            }
        }

    /**
     * Statistics are refreshed only for logged-in players not yet WAGERED, then re-read from the
     * repository; a WAGERED state is returned without a refresh.
     */
    internal suspend fun getUpdatedWagerState(): PlayerStatistics.WagerState? {
        val userInfo = repository.userInfo
        return if (userInfo.isLoggedIn && userInfo.getWagerState() != PlayerStatistics.WagerState.WAGERED) {
            middleLayer.umsService.updatePlayerLifetimeStatistics()
            repository.userInfo.getWagerState()
        } else {
            userInfo.getWagerState()
        }
    }

    /**
     * A promotion without an action is always kept; an action outside PROMOTION_SUPPORTED_ACTIONS
     * is always dropped.
     */
    private fun canKeepItem(item: PromotionRaw): Boolean {
        val type = item.action ?: return true
        val data = item.actionData
        if (type !in PROMOTION_SUPPORTED_ACTIONS) return false
        // Category actions also need the feature setting and a category known to gamesRepository.
        if (type == ActionType.OpenGameCategory
            && (!settings.openCategoryFeatureSupported || TextUtils.isEmpty(data?.subPageId) || data?.subPageId?.let {
                gamesRepository.getCategory(it)
            } == null)
        ) {
            return false
        }

        if (type == ActionType.LaunchGame
            && (TextUtils.isEmpty(data?.gameId) || data?.gameId?.let {
                gamesRepository.getGame(it)
            } == null)
        ) {
            return false
        }

        if ((type == ActionType.OpenUrlInBrowser || type == ActionType.OpenUrl || type == ActionType.OpenExternalUrl)
            && TextUtils.isEmpty(data?.url)
        ) return false

        if (type == ActionType.OpenApp
            && (TextUtils.isEmpty(data?.appPackageName) || TextUtils.isEmpty(data?.url))
        ) return false

        return true
    }

    /**
     * Returns null for a null string or a parse failure, which callers treat as no date limit; the
     * pattern comes from promotion config and the device locale.
     */
    private fun parseDateAndApplyOffset(dateStr: String?): Date? {
        return try {
            dateStr?.let {
                val usdFormat = SimpleDateFormat(repository.configs.promotionsContent.dateFormat, Locale.getDefault())
                val date = usdFormat.parse(dateStr)
                date?.let { Date(it.time) }
            }
        } catch (error: Exception) {
            error.printStackTrace()
            null
        }
    }

    /**
     * Only clears the dates; the thread notices the empty set at its next wake-up, clears
     * refresherThread and exits.
     */
    override fun stopRefresher() {
        synchronized(pendingDates) { pendingDates.clear() }
    }

    /**
     * Categories without hideCategoryIfEmpty are always shown; otherwise at least one promotion
     * must belong to the category.
     */
    internal fun isValidCategory(item: CategoryContentRule, promotions: List<PromotionItem>): Boolean {
        return if (item.hideCategoryIfEmpty) {
            promotions.isNotEmpty() && promotions.any { relatedToCategory(it, item.id) }
        } else {
            true
        }
    }

    internal fun isValidState(
        item: NonWageredPlayerRule,
        status: PlayerStatistics.WagerState?
    ): Boolean {
        // Promotions without the non-wagered rule pass for any state, including a null one.
        if (!item.showForNonWageredPlayerOnly) return true
        return status != PlayerStatistics.WagerState.WAGERED
    }

    /**
     * The "all" key matches every promotion, even one with no categories.
     */
    internal fun relatedToCategory(it: PromotionItem, category: String): Boolean =
        FILTER_KEY_ALL == category || (it.categories?.any { category == it } ?: false)

    /**
     * Banner images use the same landscape fallback as getImageUrl; BANNER_PAGE promotions need
     * both a banner and a page image.
     */
    private fun hasImageUrl(it: PromotionRaw): Boolean {
        val imageBannerLandscape: String? = if (AndroidUtils.isLandscape(context)) {
            it.imageBannerLandscape ?: it.imageBannerPortrait
        } else {
            it.imageBannerPortrait
        }
        val imagePromotionPage: String? = it.imagePromotionPage
        return when (it.type) {
            PromotionType.BANNER -> imageBannerLandscape.isNullOrEmpty().not()
            PromotionType.PAGE -> imagePromotionPage.isNullOrEmpty().not()
            PromotionType.BANNER_PAGE -> imageBannerLandscape.isNullOrEmpty()
                .not() && imagePromotionPage.isNullOrEmpty().not()
        }
    }

    companion object {
        /**
         * canKeepItem drops any promotion whose action is not in this list.
         */
        val PROMOTION_SUPPORTED_ACTIONS = listOf(
            ActionType.OpenGameCategory,
            ActionType.OpenUrl,
            ActionType.OpenUrlInBrowser,
            ActionType.OpenExternalUrl,
            ActionType.LaunchGame,
            ActionType.OpenApp,
            ActionType.ProcessDeepLink,
            ActionType.Login,
            ActionType.OpenLogin,
            ActionType.None,
            ActionType.OpenCashier
        )
        private const val TAG = "Promotions"
        private const val PROMOTION_CELL_STYLE = "promotion_cell_styles:styles"
        /**
         * Key of the category whose order preferences sort the full promotions list.
         */
        private const val CATEGORY_ALL = "home_filter:all"
        /**
         * Category id that relatedToCategory treats as matching everything.
         */
        private const val FILTER_KEY_ALL = "all"
    }

}
