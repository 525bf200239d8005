/*
 * Turns a FooterPagerModel into ViewPager pages, building every page view from code when the pager
 * asks for it. Each page is a horizontal FlexboxLayout of group views, and each group is a
 * RelativeLayout with a centred row of icons and a title laid out below the row. A ViewHolder
 * wrapping the page view is the key object the pager tracks, which is how isViewFromObject and
 * destroyItem find that view again. A tap on an icon sends the icon's Action to the optional
 * Listener.
 */
package com.bralevo.unified.footer.pager

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.menu.Action
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyStyle

/**
 * [PagerAdapter] used with [androidx.viewpager.widget.ViewPager] in [FooterPagerView].
 * See [newInstance][FooterPagerView.newInstance] on how to use it.
 *
 * @property model [FooterPagerModel].
 * @property groupTitleStyle [Style].
 * @property listener [FooterPagerAdapter.Listener] for button tapping callback.
 */
class FooterPagerAdapter(
        private val model: FooterPagerModel,
        private val groupTitleStyle: Style?,
        private val listener: Listener?
) : PagerAdapter() {

    /**
     * Key object handed back from instantiateItem; it holds only the page view so the pager can
     * match and remove it.
     */
    class ViewHolder(internal val view: View)

    interface Listener {
        /** To be called on tap on the button. */
        fun onAction(action: Action)
    }

    override fun getCount(): Int = model.pageList.size

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Compares by identity, so only the exact view that instantiateItem added matches its
        // holder.
        return view === (obj as ViewHolder).view
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        // Page views are not cached: each call builds a new tree, and destroyItem drops it from
        // the container.
        val pageView = createPageView(context, model.pageList[position])
        container.addView(pageView)

        return ViewHolder(pageView)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView((obj as ViewHolder).view)
    }

    fun createPageView(context: Context, page: FooterPagerModel.Page): View {
        val resources = context.resources
        val pageView = FlexboxLayout(context)
        val horizontalPadding = resources.getDimensionPixelSize(
            R.dimen.footer_separate_config_page_horizontal_padding
        )
        pageView.setPadding(horizontalPadding, 0, horizontalPadding, 0)

        pageView.run {
            // NOWRAP keeps all groups of a page on one line; the model already caps how many icons
            // a page holds.
            flexWrap = FlexWrap.NOWRAP
            // Center the groups horizontally only if there are enough items.
            val justifyContent = resources.getInteger(R.integer.footer_page_centered_item_count)
            // Compares the total icons across all groups with the resource threshold; with a
            // threshold of, say, 4, groups of 2 and 3 icons (5 in total) are centred, while a
            // single group of 3 starts at the leading edge.
            setJustifyContent(if (page.iconCount >= justifyContent) {
                JustifyContent.CENTER
            } else {
                JustifyContent.FLEX_START
            })
        }

        page.groupList.forEach { group ->
            val groupView = createGroupView(context, group)
            val layoutParams =
                FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            pageView.addView(groupView, layoutParams)
        }

        return pageView
    }

    fun createGroupView(context: Context, group: FooterPagerModel.Group): View {
        val resources = context.resources

        val groupView = RelativeLayout(context)

        val pageIconsView = FlexboxLayout(context).apply {
            // The generated id lets the title be placed BELOW this row further down; without an id
            // that rule has no anchor.
            id = AndroidUtils.generateViewId()
            flexWrap = FlexWrap.NOWRAP
            justifyContent = JustifyContent.CENTER
        }
        val iconWidth = resources.getDimensionPixelSize(R.dimen.footer_separate_config_pager_icon_width)
        val iconHeight = resources.getDimensionPixelSize(R.dimen.footer_separate_config_pager_icon_height)
        val iconMargin = resources.getDimensionPixelSize(R.dimen.footer_separate_config_page_icon_spacing)

        group.iconList.forEachIndexed { index, icon ->
            val iconView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                GlideImageProvider.ImageLoaderBuilder.forView(this)
                    .path(ImageHandlerContainer.instance?.resolveImageUrl(context, icon.imageUrl).toString())
                    .doNotTransform(true)
                    .build()
            }
            val layoutParams = FlexboxLayout.LayoutParams(iconWidth, iconHeight).apply {
                // The spacing goes only between icons, never after the last one, so the row width
                // is n icon widths plus n−1 spacings.
                if (index + 1 < group.iconList.size) {
                    marginEnd = iconMargin
                }
            }
            // Each icon captures its own Action, and the tap is sent on through notifyAction.
            iconView.setOnClickListener { notifyAction(icon.action) }
            pageIconsView.addView(iconView, layoutParams)
        }
        RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            // The same spacing sits on both sides of the row, so two neighbouring groups are
            // separated by twice this value.
            val properties = resources.getDimensionPixelSize(R.dimen.footer_separate_config_page_group_spacing)
            marginStart = properties
            marginEnd = properties
            groupView.addView(pageIconsView, this)
        }

        val titleView = AppCompatTextView(context).apply {
            gravity = Gravity.CENTER
            // When the title runs past this line count, it is cut with an ellipsis at the end.
            maxLines = resources.getInteger(R.integer.footer_page_title_max_lines_count)
            ellipsize = TextUtils.TruncateAt.END
            text = group.title
            groupTitleStyle?.let { applyStyle(it) }
        }
        // The title is as wide as the icon row plus the extra space on each side; for example, 3
        // icons of width 40 with spacing 8 and extra space 10 give 3·40 + 8·2 + 10·2 = 156 pixels.
        val titleWidth = group.iconList.size * iconWidth + iconMargin * (group.iconList.size - 1) +
                resources.getDimensionPixelSize(R.dimen.footer_separate_config_page_title_additional_space) * 2
        RelativeLayout.LayoutParams(titleWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.BELOW, pageIconsView.id)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            topMargin = resources.getDimensionPixelSize(R.dimen.footer_separate_config_page_title_margin_top)
            groupView.addView(titleView, this)
        }

        return groupView
    }

    private fun notifyAction(action: Action) {
        // Does nothing when the adapter was created without a listener.
        listener?.onAction(action)
    }

    companion object {
        private const val LOG_TAG = "FooterPagerAdapter"
    }
}
