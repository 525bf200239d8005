/*
 * Builds a single-row list section holding a horizontally scrolling row of category filter
 * buttons, one per CategoryContentRule, and mirrors the current category selection onto them. The
 * view holder styles its layout, builds the buttons in a posted task, and rebuilds them each time
 * the recently-played trigger flow emits. Whenever buttons are rebuilt or the holder is bound, the
 * selection is read back from middleLayer.promotions.categorySelected. Clicks go through check()
 * and then on to CategoryClickListener. The horizontal scroll offset is written into
 * horizontalScrollContainer, so a rebound holder scrolls back to where the row was. The two
 * RecyclerView extensions at the end scroll the list and then nudge it by one pixel after a delay.
 */
package com.bralevo.unified.main.sorting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.CategoryContentRule
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.middle.model.config.lobby.sortFiltersSection.HorizontalScrollContainer
import com.bralevo.middle.model.config.lobby.style.BackgroundStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.lobby.style.mergeWith
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.coroutines.getNewUiScope
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.view.CustomButtonWithImageView
import com.bralevo.unified.view.CustomHorizontalScrollView
import com.bralevo.unified.view.OnCustomScrollChangeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Subclasses can change the layout choice and the holder's open methods; listOfCategories fixes
 * which buttons exist and in what order.
 */
open class FiltersByCategorySection(
    context: Context,
    val middleLayer: MiddleLayer,
    val style: Style,
    val buttonStyle: Style,
    val containerStyle: BackgroundStyle? = null,
    private val categoryClickListener: CategoryClickListener? = null,
    private val listOfCategories: List<CategoryContentRule> = listOf(),
    private val horizontalScrollContainer: HorizontalScrollContainer?
) : SingleRowSection<BaseViewHolder>(context) {

    /**
     * One scope per section, shared by every holder it creates; each holder launches its flow
     * collection into it, and detaching any holder cancels all of those collections.
     */
    val uiScope: CoroutineScope = getNewUiScope()

    /**
     * The layout depends on isFilterListButtonIsHidden, so both layouts must contain every view id
     * the holder looks up.
     */
    fun createView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context)
            .inflate(
                if (isFilterListButtonIsHidden) R.layout.full_sort_filters_section_categories_is_hidden
                else R.layout.full_sort_filters_section_categories_is_shown,
                parent,
                false
            )

    /**
     * Subclasses override this to choose the hidden-button layout.
     */
    open val isFilterListButtonIsHidden: Boolean
        get() = false

    override fun createViewHolder(parent: ViewGroup): SortFiltersSectionViewHolder =
        SortFiltersSectionViewHolder(createView(parent))

    open inner class SortFiltersSectionViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val horizontalScrollView: CustomHorizontalScrollView =
            itemView.findViewById(R.id.horizontal_scroll_view)
        val contentLayout: View = itemView.findViewById(R.id.content_layout)
        val searchButton: CustomButtonWithImageView = itemView.findViewById(R.id.button_search)
        val favoritesButton: CustomButtonWithImageView = itemView.findViewById(R.id.button_favorites)
        val bottomPanel: View = itemView.findViewById(R.id.bottom_panel)
        val filterCategoriesContainer: ViewGroup =
            itemView.findViewById(R.id.filter_categories_container)

        // The style is applied at once, but building the buttons is queued with post, so it runs
        // on the UI thread after the constructor returns.
        init {
            contentLayout.applyBasicStyle(style)
            itemView.post { addCategories(buttonStyle) }
            // Each emission clears and rebuilds all buttons; catch swallows any error, which ends
            // the collection without a crash.
            middleLayer.gameLayer.recentlyPlayed.recentlyPlayedCacheChangedTriggerFlow
                .onEach { updateCategories(buttonStyle) }
                .onCompletion { }
                .catch {}
                .launchIn(uiScope)

            horizontalScrollView.onCustomScrollChangeListener = object : OnCustomScrollChangeListener {
                override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    // With no container the offset is not kept, and validateHorizontalScroll then
                    // scrolls back to 0.
                    horizontalScrollContainer?.scrolledX = scrollX
                }
            }
        }

        open fun addCategories(style: Style) {
            itemView.applyBackground(containerStyle)
            updateCategories(style)
            setSortFiltersSectionState()
        }

        fun addCategory(entry: ContentRule, buttonStyle: Style) {
            val button = inflater.inflate(
                R.layout.view_button_filters, filterCategoriesContainer, false
            ) as CustomButtonWithImageView
            // The tag holds the rule id; check() and onCategoryCheckedChange find and report
            // buttons by this value.
            button.tag = entry.id
            button.setText(I18N.get(entry.text))
            button.contentDescription =
                I18N.get("LOBBY_PROMOTION_CATEGORY_NAME_PLACEHOLDER")
                    .replace("[category_name]", I18N.get(entry.text))
            button.applyButtonStyle(buttonStyle)
            setDescriptionToButton(button)
            button.setOnClickListener { onCategoryClicked(it as CustomButtonWithImageView) }
            filterCategoriesContainer.addView(button)
        }

        // Hides the search, favorites and bottom panel views on every bind, then reapplies the
        // selection and scroll just before the next draw.
        override fun bind(position: Int) {
            searchButton.isVisible = false
            favoritesButton.isVisible = false
            bottomPanel.isVisible = false
            filterCategoriesContainer.doOnPreDraw {
                setSortFiltersSectionState()
            }
        }

        // Works in two passes: it first clears every other selected button, then selects the one
        // whose tag equals category. For example, with "slots" selected and category "live",
        // "slots" is cleared and "live" is set. If no button carries that tag, for example when
        // category is null, nothing ends up selected.
        fun check(category: Any?) {
            filterCategoriesContainer.children
                .filter { it is CustomButtonWithImageView && it.tag != category }
                .forEach { it as CustomButtonWithImageView
                    if (it.isSelectedToggle) {
                        it.isSelectedToggle = false
                        it.isPressed = false
                        setDescriptionToButton(it)
                    }
                }
            val chip =
                filterCategoriesContainer.children.find { it.tag == category } as? CustomButtonWithImageView
            if (chip != null && !chip.isSelectedToggle) {
                chip.isSelectedToggle = true
                chip.isPressed = true
                // The pressed look is shown for 500 ms as feedback and then dropped, while the
                // toggle stays selected.
                chip.postDelayed({ chip.isPressed = false }, 500)
                setDescriptionToButton(chip)
            }
        }

        open fun onCategoryCheckedChange(button: CustomButtonWithImageView?) {
            // A null button or null tag returns here, so nothing is selected and the listener is
            // not called.
            val tag = button?.tag as String? ?: return
            check(tag)
            categoryClickListener?.onCategorySelected(tag)
        }

        open fun onCategoryClicked(button: CustomButtonWithImageView) {
            // Tapping the button that is already selected does nothing, so it is never deselected
            // and the listener is not called again.
            if (button.isSelectedToggle) return
            onCategoryCheckedChange(button)
        }

        override fun onViewDetachedFromWindow() {
            // Cancelling uiScope's children stops the recently-played collection; the scope itself
            // stays active, so work launched later, by a new holder or a rebind, still runs.
            uiScope.coroutineContext.cancelChildren()
        }

        // The description is the visible text plus a localized selected or unselected suffix; it
        // has to be refreshed after every toggle change.
        fun setDescriptionToButton(view: CustomButtonWithImageView) {
            view.contentDescription = if (view.isSelectedToggle) {
                "${view.text} ${I18N.get("LOBBY_POPUP_FILTRATION_SELECTED_DESCRIPTION")}"
            } else {
                "${view.text} ${I18N.get("LOBBY_POPUP_FILTRATION_UNSELECTED_DESCRIPTION")}"
            }
        }

        open fun updateCategories(style: Style) {
            // Each button gets the base style merged with its own rule, so per-category styling is
            // applied on top of the base style; the rebuilt buttons get the stored selection back.
            filterCategoriesContainer.removeAllViews()
            // Buttons are added in list order; an empty list leaves the container empty.
            listOfCategories.forEach { addCategory(it, style.mergeWith(it)) }
            check(middleLayer.promotions.categorySelected)
        }

        fun validateHorizontalScroll() {
            // Posting defers the scroll until the work already queued on the view has run; the
            // stored offset is used, or 0 when there is no container.
            horizontalScrollView.post {
                horizontalScrollView.scrollTo(horizontalScrollContainer?.scrolledX ?: 0, 0)
            }
        }

        // Selection is restored before the scroll; subclasses may add state here.
        open fun setSortFiltersSectionState() {
            check(middleLayer.promotions.categorySelected)
            validateHorizontalScroll()
        }
    }

    /**
     * Receives the tag of the newly selected button, which is its rule id.
     */
    interface CategoryClickListener {
        fun onCategorySelected(tag: String)
    }

    companion object {
        const val CATEGORY_BUTTON = "button:category_button"
    }
}

/**
 * Scrolls to [position] and, after a short delay, nudges the list by one pixel
 * so the sticky [SortingSection] is laid out at the right place.
 */
fun RecyclerView.scrollToPositionWithStickySection(position: Int) {
    scrollToPosition(position)

    // scrollToPosition only requests the jump; the one-pixel scrollBy is posted 200 ms later, so
    // the list ends 1 px past the target position.
    postDelayed({
        scrollBy(0, 1)
    }, 200L)
}

/**
 * Scrolls to the top of the list and, after a short delay, nudges the list by one pixel
 * so the sticky [SortingSection] is laid out at the right place.
 */
fun RecyclerView.scrollToTopWithStickySection() {
    scrollToPosition(0)

    // Same nudge after 100 ms, so the list ends 1 px below its top.
    postDelayed({
        scrollBy(0, 1)
    }, 100L)
}
