/*
 * Supplies a single-row list section that shows a sort button and a label naming the currently
 * selected filter category. SingleRowSection asks createViewHolder for the row view. The holder
 * styles itself once when created and forwards clicks on the sort container to
 * SortSectionClickListener. On every bind and every reattach, it refreshes the label from the
 * middle layer's sort/filter state. Text taken from style entries is used as an I18N key and
 * translated before display.
 */
package com.bralevo.unified.main.sorting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyStyle

class SortingSection(
    context: Context,
    val middleLayer: MiddleLayer,
    val style: Style,
    val clickListener: SortSectionClickListener
) : SingleRowSection<BaseViewHolder>(context) {

    /**
     * These are keys into Style. When getStyleByKey returns null for the sort-button or
     * selected-text key, that view keeps its inflated look.
     */
    companion object {
        const val VIEW_VIEW_ALL_BUTTON = "button:view_all_button"
        const val VIEW_SORT_BUTTON = "button:sort_button"
        const val VIEW_TEXT_SELECTED = "label:text_selected"
    }

    /**
     * Each call to createViewHolder replaces this value, so it holds the most recently created
     * holder.
     */
    private var sortViewHolder: SortViewHolder? = null

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sort_section, parent, false)
        return SortViewHolder(view).also {
            sortViewHolder = it
        }
    }

    inner class SortViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val sortContainer: LinearLayoutCompat = itemView.findViewById(R.id.sort_container)
        val sortTextView: AppCompatTextView = itemView.findViewById(R.id.sort_text_view)
        val sortImageView: AppCompatImageView = itemView.findViewById(R.id.sort_image_view)
        val currentFilterTextView: AppCompatTextView =
            itemView.findViewById(R.id.current_filter_text_view)

        /**
         * Styling and the click listener are set up once, when the holder is created. After that,
         * bind only refreshes the label.
         */
        init {
            applyStyle(style)
            sortContainer.setOnClickListener {
                clickListener.onSortClick()
            }
        }

        private fun applyStyle(style: Style) {

            val sortButtonStyle = style.getStyleByKey(VIEW_SORT_BUTTON)
            if (sortButtonStyle != null) {
                sortTextView.applyStyle(sortButtonStyle)
                // The style's text is passed to I18N as a key rather than shown as is.
                sortTextView.text = I18N.get(sortButtonStyle.text ?: "")
                loadIconToImageView(sortImageView, sortButtonStyle.buttonRightIcon)
            }

            val currentFilterTextStyle = style.getStyleByKey(VIEW_TEXT_SELECTED)
            if(currentFilterTextStyle != null){
                currentFilterTextView.applyStyle(currentFilterTextStyle)
            }
        }

        /**
         * A null URL returns early and leaves the image view unchanged. Otherwise the URL is
         * resolved through ImageHandlerContainer before the Glide builder loads it.
         */
        private fun loadIconToImageView(imageView: ImageView, iconUrl: String?) {
            if (iconUrl == null) return
            GlideImageProvider
                .ImageLoaderBuilder
                .forView(imageView)
                .path(ImageHandlerContainer.instance?.resolveImageUrl(
                    imageView.context,
                    iconUrl
                ).toString())
                .build()
        }

        override fun bind(position: Int) {
            initSortSectionState()
        }

        /**
         * A null tag or the INITIAL_FILTER_CATEGORY_SELECTED marker means no category was chosen,
         * so the localized text of the selected-text style is shown. Any other tag is shown as
         * stored, with its first letter capitalised; for example, "slots" becomes "Slots".
         */
        fun initSortSectionState() {
            val tagFilterCategorySelected =  middleLayer.sortFiltersSectionState.tagFilterCategorySelected
            var currentFiltersSelected = if(tagFilterCategorySelected == null || tagFilterCategorySelected == "INITIAL_FILTER_CATEGORY_SELECTED") {
                I18N.get(style.getStyleByKey(VIEW_TEXT_SELECTED)?.text ?: "")
            } else {
                tagFilterCategorySelected
            }
            // Capitalisation is skipped when the label resolves to an empty string.
            if(currentFiltersSelected.isNotEmpty()) {
                currentFiltersSelected =
                    currentFiltersSelected.replaceFirstChar { it.uppercaseChar() }
            }
            currentFilterTextView.text = currentFiltersSelected
        }

        /**
         * Refreshing on attach as well as on bind keeps the label in step with state changes made
         * while the row was off screen, even when it is reattached without a rebind.
         */
        override fun onViewAttachedToWindow() {
            initSortSectionState()

        }
    }
}
