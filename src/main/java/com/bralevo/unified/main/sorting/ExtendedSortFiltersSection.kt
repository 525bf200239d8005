/*
 * Builds a sticky lobby header row with search, favourites, my-games, filter and sort controls,
 * plus a horizontal strip of category buttons. The row's state comes from
 * middleLayer.sortFiltersSectionState. The view holder styles its controls from keyed entries of
 * buttonStyle and forwards every click to the supplied SortFiltersSectionClickListener. Selecting
 * a category updates the label, scrolls the strip and publishes the category key back to the
 * shared state. Only one of two modes is active at a time: the category strip when the
 * "button:filter_list_button" style is visible, and a filter button with a badge that follows the
 * game content flow when that style is hidden.
 */
package com.bralevo.unified.main.sorting

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.sortFiltersSection.SortFiltersSectionStateImpl
import com.bralevo.middle.model.config.lobby.style.MarginsStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.lobby.style.mergeWith
import com.bralevo.middle.model.config.lobby.style.moveImageFromBG
import com.bralevo.unified.R
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.main.gamelist.ContentManaging
import com.bralevo.unified.main.gamelist.GameListInteractor
import com.bralevo.unified.main.home.gamefilters.categorychange.CategoryChangedHandler
import com.bralevo.unified.recycler.stickyheaders.PreLoadedViewHolder
import com.bralevo.unified.recycler.stickyheaders.StickyViewHolder
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.getRecyclerPadding
import com.bralevo.unified.utils.extentions.isValidContextForGlide
import com.bralevo.unified.view.CustomButtonWithImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * The same style is passed twice to the base section, and the section's shared
 * sortFiltersSectionState is passed as the horizontal scroll container.
 */
class ExtendedSortFiltersSection(
    context: Context,
    middleLayer: MiddleLayer,
    style: Style,
    val onSortFiltersSectionClickListener: SortFiltersSectionClickListener,
    val marginsStyle: MarginsStyle?,
    val categoryChangedHandler: CategoryChangedHandler,
) : FiltersByCategorySection(
    context,
    middleLayer,
    style,
    style,
    horizontalScrollContainer = middleLayer.sortFiltersSectionState
) {

    /**
     * These are the style keys looked up in applyStyle, one for each top-row control.
     */
    companion object {
        const val VIEW_SEARCH_BUTTON = "button:search_button"
        const val VIEW_FAVOURITE_BUTTON = "button:favourite_button"
        const val VIEW_MY_GAMES_BUTTON = "button:my_games_button"
        const val VIEW_FILTER_BUTTON = "button:filter_button"
        const val VIEW_SORT_BUTTON = "button:sort_button"
    }

    override fun createViewHolder(parent: ViewGroup): ExtendedSortFiltersSectionViewHolder =
        ExtendedSortFiltersSectionViewHolder(createView(parent))

    /**
     * This is false when the "button:filter_list_button" style is absent, so the category-strip
     * mode is the default.
     */
    override val isFilterListButtonIsHidden: Boolean
        get() = buttonStyle.getStyleByKey("button:filter_list_button")?.isHidden ?: false

    /**
     * The holder is sticky, so the recycler calls prepareToStick and prepareToComeOff. It is also
     * preloaded, so its content is hidden and then shown around loading.
     */
    inner class ExtendedSortFiltersSectionViewHolder(itemView: View) :
        SortFiltersSectionViewHolder(itemView),
        StickyViewHolder,
        PreLoadedViewHolder {

        private val myGamesButton: CustomButtonWithImageView = itemView.findViewById(R.id.button_my_games)
        private val filterButton: CustomButtonWithImageView = itemView.findViewById(R.id.button_filter)
        private val sortContainer: LinearLayoutCompat = itemView.findViewById(R.id.sort_container)
        private val sortTextView: AppCompatTextView = itemView.findViewById(R.id.sort_text_view)
        private val sortImageView: AppCompatImageView = itemView.findViewById(R.id.sort_image_view)
        private val currentFilterTextView: AppCompatTextView = itemView.findViewById(R.id.current_filter_text_view)
        private val filtersBadge: ImageView? = itemView.findViewById(R.id.filtering_badge)
        private val scrollContent: View = itemView.findViewById(R.id.scroll_content)
        /**
         * This holds the value returned by the filters callback. While no category is selected,
         * setupUIbyCategory shows it in place of the default label.
         */
        private var currentFilter: String?= null

        init {
            // Both posted blocks run after construction, in queue order: styling first, then state
            // setup. contentLayout.applyBasicStyle below runs synchronously before either of them.
            itemView.post {
                applyStyle(buttonStyle)
            }
            with(searchButton) {
                setOnClickListener {
                    onSortFiltersSectionClickListener.onSearchClick()
                }
            }
            with(favoritesButton) {
                setOnClickListener {
                    // The analytics event is sent before delegating to the listener's
                    // onMyGamesClick.
                    middleLayer.analytics.sendEvent(Events.just("favourites_button_click"))
                    onSortFiltersSectionClickListener.onMyGamesClick()
                }
            }
            with(myGamesButton) {
                setOnClickListener {
                    onSortFiltersSectionClickListener.onMyGamesClick()
                }
            }
            with(filterButton) {
                setOnClickListener {
                    // The listener reports the chosen filter through this callback, and the value
                    // is only stored here. It is displayed on the next setupUIbyCategory pass, and
                    // only if no category is selected at that point.
                    onSortFiltersSectionClickListener.onFiltersClick {
                        currentFilter = it
                    }
                }
            }
            with(sortContainer) {
                setOnClickListener {
                    // Here `this` is the sort container view, not the holder, so the listener
                    // receives the view that was clicked.
                    onSortFiltersSectionClickListener.onSortClick(this)
                }
            }
            itemView.post {
                this.setSortFiltersSectionState()
            }
            contentLayout.applyBasicStyle(style)
        }

        /**
         * Exposes the sort container, for example as an anchor for whatever the sort click opens.
         */
        fun getSortContainer(): View = sortContainer

        /**
         * This skips the whole rebuild in filter-button mode. Otherwise it rebuilds the buttons,
         * then applies the initial selection, then restores the state. The order matters because
         * the selection needs the rebuilt children.
         */
        override fun addCategories(style: Style) {
            if(isFilterListButtonIsHidden){
                return
            }
            updateCategories(style)
            setInitialSelection()
            setSortFiltersSectionState()
        }

        /**
         * Each control is styled only when its key exists, so controls without a key keep their
         * inflated look.
         */
        fun applyStyle(style: Style) {
            // Filters
            filtersBadge?.applyStyle(style.getStyleByKey("imageview:filters_badge"))

            // Search
            style.getStyleByKey(VIEW_SEARCH_BUTTON)?.let { style ->
                setStyle(searchButton, style.moveImageFromBG(), isFilterListButtonIsHidden)
                // The content description is a localization key, resolved through I18N.
                val searchButtonDes = style.contentDescription
                if (searchButtonDes != null) {
                    searchButton.contentDescription = I18N.get(searchButtonDes)
                }
            }

            // Favourites
            style.getStyleByKey(VIEW_FAVOURITE_BUTTON)?.let { style ->
                setStyle(favoritesButton, style.moveImageFromBG(), isFilterListButtonIsHidden)
                val searchButtonDes = style.contentDescription
                if (searchButtonDes != null) {
                    favoritesButton.contentDescription = I18N.get(searchButtonDes)
                }
                // setStyle always makes the button visible, so this line decides the final
                // visibility from the style's isHidden flag.
                favoritesButton.visibility = if (style.isHidden) View.GONE else View.VISIBLE
            }

            // Unlike the search and favourites buttons, the my-games button always shows its text.
            style.getStyleByKey(VIEW_MY_GAMES_BUTTON)?.let { style ->
                setStyle(myGamesButton, style.moveImageFromBG())
                myGamesButton.visibility = if (style.isHidden) View.GONE else View.VISIBLE
            }

            style.getStyleByKey(VIEW_FILTER_BUTTON)?.let { style ->
                setStyle(filterButton, style)
                // This is the inverse of the other controls. The filter button is shown only when
                // the filter-list button is hidden, so the two modes never appear together.
                filterButton.visibility = if(!isFilterListButtonIsHidden) View.GONE else View.VISIBLE
            }

            style.getStyleByKey("label:text_selected")?.let {
                currentFilterTextView.applyStyle(it)
            }
            style.getStyleByKey(VIEW_SORT_BUTTON)?.let {
                sortTextView.applyStyle(it)
                // A missing text is localized from the empty string rather than skipped.
                sortTextView.text = I18N.get(it.text ?: "")

                //sort icon
                loadIconToImageView(sortImageView, it.buttonRightIcon)
            }
        }

        /**
         * Nothing loads when fileName is null or the context is not usable by Glide, and the image
         * view keeps its previous drawable in that case.
         */
        fun loadIconToImageView(imageView: ImageView, fileName: String?) {
            if (fileName != null && imageView.context.isValidContextForGlide()) {
                GlideImageProvider
                    .ImageLoaderBuilder
                    .forView(imageView)
                    .path(ImageHandlerContainer.instance?.resolveImageUrl(imageView.context, fileName).toString())
                    .build()
            }
        }

        /**
         * While stuck, the bottom panel stays visible only if autoscroll for categories is
         * enabled. The content also takes the recycler padding.
         */
        override fun prepareToStick() {
            // prepareToComeOff makes the panel visible again but leaves the sticky padding in
            // place.
            bottomPanel.visibility = if (middleLayer.isAutoscrollCategoryEnabled()) View.VISIBLE else View.GONE
            setPaddingWhenSticky()
        }

        override fun prepareToComeOff() {
            bottomPanel.visibility = View.VISIBLE
        }

        /**
         * When marginsStyle is null this does nothing. Otherwise padding p gives contentLayout a
         * top and bottom of p, gives the scroll content and the bottom panel a start and end of p,
         * and sets the bottom panel's bottom padding to 0.
         */
        private fun setPaddingWhenSticky() {
            getRecyclerPadding()?.let {
                contentLayout.setPaddingRelative(
                    contentLayout.paddingStart,
                    it,
                    contentLayout.paddingEnd,
                    it
                )
                // The explicit 0 overrides setInnerPadding's keep-current default for the bottom
                // panel.
                setInnerPadding(it, 0)
            }
        }

        private fun getRecyclerPadding(): Int? {
            return marginsStyle?.let {
                context.getRecyclerPadding(it)
            }
        }

        /**
         * The position is ignored. The scroll check waits for pre-draw so the category buttons
         * have measured widths.
         */
        override fun bind(position: Int) {
            setupUIbyCategory()
            filterCategoriesContainer.doOnPreDraw {
                validateHorizontalScroll()
            }
        }

        /**
         * The label text comes from the "label:text_selected" style, or from an empty string when
         * that style has no text.
         */
        private fun defaultCurrentSelectedText(): String {
            return I18N.get(buttonStyle.getStyleByKey("label:text_selected")?.text ?: "")
        }

        /**
         * This restores the UI from the shared state rather than from the views, so it can run
         * again after rebinding.
         */
        private fun setupUIbyCategory(){
            val currentCategory = middleLayer.sortFiltersSectionState.tagFilterCategorySelected
            // In the initial (unselected) state, the bottom panel is hidden only when game
            // sections are enabled. The label falls back from currentFilter, to the style text, to
            // an empty string.
            if (with(SortFiltersSectionStateImpl) { currentCategory.isInit() }) {
                bottomPanel.visibility = if (middleLayer.gamesRepository.areGameSectionsEnabled()) View.GONE else View.VISIBLE

                val selectedText = I18N.get(currentFilter ?: buttonStyle.getStyleByKey("label:text_selected")?.text ?: "")
                currentFilterTextView.text = selectedText
                check(-1)
            } else {
                bottomPanel.visibility = View.VISIBLE
                // This finds the button whose tag equals the stored category. If no child matches,
                // the label and the scroll are left as they are.
                val initCategory = filterCategoriesContainer.children.firstOrNull {
                    it.tag == currentCategory
                }
                initCategory?.let {
                    onCategoryCheckedChange(it as CustomButtonWithImageView)
                }
            }
        }

        /**
         * Called from the posted init block and from addCategories. It validates the filters map
         * before the scroll and the UI are rebuilt from the state.
         */
        override fun setSortFiltersSectionState() {
            categoryChangedHandler.validateFiltersMap()
            validateHorizontalScroll()
            setupUIbyCategory()
            // The category-strip mode stops here. Only filter-button mode tracks the game content
            // flow.
            if (!isFilterListButtonIsHidden) return
            // Each emission re-checks the filter badge on uiScope. Errors from the flow end the
            // collection without reaching the caller.
            GameListInteractor
                .gamesContentStateFlow
                .onEach {
                    validateFiltersUiState()
                }
                .onCompletion {
                }
                .catch {
                    // errors from the games flow are ignored
                }
                .launchIn(uiScope)

            // This runs once immediately, so the badge is correct before the flow's first
            // emission.
            validateFiltersUiState()
        }

        /**
         * This overwrites the label set by category selection: "selected games" when any filter is
         * active, the default label otherwise.
         */
        private fun validateFiltersUiState() {
            val isAnyFilterSelected = ContentManaging.getFilters(middleLayer).isAnyFilterSelected()
            filtersBadge?.visibility = if (isAnyFilterSelected) View.VISIBLE else View.GONE
            currentFilterTextView.text = if (isAnyFilterSelected) {
                I18N.get("LOBBY_CATEGORY_BUTTON_SELECTED_GAMES")
            } else {
                defaultCurrentSelectedText()
            }
        }

        /**
         * The text is blanked when showText is false. The view is always made visible here, so
         * callers must set any hiding afterwards.
         */
        private fun setStyle(
            view: CustomButtonWithImageView, style: Style, showText: Boolean = true
        ) {
            val shownStyle = Style(style).run {
                text = if (showText) this.text else ""
                this
            }
            with(view) {
                applyButtonStyle(shownStyle)
                visibility = View.VISIBLE
                setDescriptionToButton(view)
            }
        }

        /**
         * The buttons are replaced only when both the "button:filter_list_button" style and the
         * filters map exist. If the map is null, the existing buttons stay.
         */
        override fun updateCategories(style: Style) {
            if(isFilterListButtonIsHidden){
                return
            }
            style.getStyleByKey("button:filter_list_button")?.let { style ->
                val filters = ContentManaging.getFilters(middleLayer).filterSectionContentMap()
                filters?.let {
                    // Old buttons are removed first so that repeated calls do not duplicate
                    // categories. Each button's style merges the base style with its content rule.
                    filterCategoriesContainer.removeAllViews()
                    it.forEach { (contentRule, state) ->
                        addCategory(contentRule, style.mergeWith(contentRule))
                    }
                }
            }
        }

        /**
         * The first category is auto-selected only when the repository asks for it and nothing is
         * selected yet. Going through onCategoryClicked keeps its toggle logic.
         */
        private fun setInitialSelection() {
            if (middleLayer.gamesRepository.isSelectedFirstCategory && middleLayer.sortFiltersSectionState.noCategorySelected()) {
                filterCategoriesContainer.children.firstOrNull()?.let {
                    onCategoryClicked(
                        it as CustomButtonWithImageView
                    )
                }
            }
        }

        /**
         * A null button means deselection. It maps to the key "INITIAL_FILTER_CATEGORY_SELECTED",
         * and the label falls back to the default when the handler has no key for it.
         */
        override fun onCategoryCheckedChange(
            button: CustomButtonWithImageView?
        ) {
            check(button?.tag)
            val category: String =
                button?.tag as String? ?: "INITIAL_FILTER_CATEGORY_SELECTED"
            val categoryString: String? =
                categoryChangedHandler.getCategoryKey(category)
            val currentSelectedText =
                categoryString?.let { I18N.get(it) } ?: defaultCurrentSelectedText()

            currentFilterTextView.text = currentSelectedText

            button?.let {
                // This puts the button's right edge at the strip's centre. For example, with
                // x=300, width=100 and a strip width of 400, the strip scrolls to 200.
                horizontalScrollView.scrollTo(
                    (button.x + button.width - (horizontalScrollView.width / 2)).toInt(), 0
                )
            }
            // On deselection, when the handler asks for it, the strip returns to its start.
            if (categoryChangedHandler.scrollToBeginningOnCategoryChange()) {
                if (button == null) {
                    //that means that category is unselected by CLICK
                    horizontalScrollView.scrollTo(0, 0)
                }
            }
            // The category is published last, after the label and the scroll are updated. This
            // includes the initial key when deselecting.
            middleLayer.sortFiltersSectionState.updateCategoryCheckedStateFlow(category)
        }

        /**
         * Clicking a button that is already selected deselects it instead of selecting it again.
         */
        override fun onCategoryClicked(button: CustomButtonWithImageView) {
            if (button.isSelectedToggle) {
                onCategoryCheckedChange(null)
            } else {
                onCategoryCheckedChange(button)
            }
        }

        /**
         * A negative bottomPadding keeps the panel's current bottom padding. For example,
         * setInnerPadding(16) changes only the start and end paddings, while setInnerPadding(16,
         * 0) also zeroes the bottom.
         */
        fun setInnerPadding(padding: Int, bottomPadding: Int = -1) {
            scrollContent.setPaddingRelative(
                padding, scrollContent.paddingTop, padding, scrollContent.paddingBottom
            )
            val bottomPaddingFinal = if (bottomPadding < 0) bottomPanel.paddingBottom else bottomPadding
            bottomPanel.setPaddingRelative(
                padding, bottomPanel.paddingTop, padding, bottomPaddingFinal
            )
        }

        /**
         * INVISIBLE hides the content but keeps its layout space, so the row's height does not
         * change when it is shown.
         */
        override fun executePreLoadViewHolderAction() {
            contentLayout.visibility = View.INVISIBLE
        }

        override fun executePostLoadViewHolderAction() {
            contentLayout.visibility = View.VISIBLE
        }
    }
}
