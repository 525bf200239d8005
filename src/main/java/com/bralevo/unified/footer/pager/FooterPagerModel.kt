package com.bralevo.unified.footer.pager

import android.content.Context
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.Action

/**
 * Model of the footer pages for use in [FooterPagerAdapter].
 *
 * @property pageList List of page.
 */
class FooterPagerModel private constructor(
        val pageList: List<Page>
) {

    class Icon(
            val imageUrl: String,
            val action: Action
    )

    class Group(
            val title: String,
            val iconList: List<Icon>
    )

    class Page(
            val groupList: List<Group>
    ) {
        /**
         * Sum of icons across all groups on the page; the adapter compares this with the centring
         * threshold.
         */
        val iconCount: Int
            get() = groupList.map { it.iconList.size }.sum()
    }

    companion object {

        /**
         * Create a new instance of model from [context] and [itemList].
         *
         * @param context [Context].
         * @param itemList Styles of the groups shown in the footer.
         *
         * @return New [FooterPagerModel].
         */
        fun create(context: Context, itemList: List<Style?>): FooterPagerModel {
            // Upper bound on icons a single page may hold.
            val maxIconsPerPage = context.resources.getInteger(R.integer.footer_page_item_count)
            val pageList = mutableListOf<Page>()
            var currentGroupList = mutableListOf<Group>()
            var currentIconCount = 0

            itemList.forEach {
                // Null or empty styles produce no group and take no space on a page.
                if (it == null || it.isEmpty()) return@forEach

                val iconList = it.orderedContent.orderedContent
                val groupSize = iconList.size

                // If current group is larger than allowed icon count,
                // add it to the current page and close that page.
                if (groupSize > maxIconsPerPage) {
                    var index = 0
                    // Each pass adds the next slice of the group that fits the space left on the
                    // current page; index advances by that space, so a group larger than
                    // the limit is split across several pages.
                    while (groupSize - index > maxIconsPerPage) {
                        val end = index + maxIconsPerPage - currentIconCount
                        currentGroupList.add(createGroup(it.text, iconList.subList(index, end)))
                        index = end

                        // Save current pager page to a new pager page list
                        pageList.add(Page(currentGroupList))
                        currentGroupList = mutableListOf()
                        currentIconCount = 0
                    }
                    currentIconCount = groupSize - index
                    currentGroupList.add(createGroup(it.text, iconList.subList(index, groupSize)))
                } else {
                    // If a adding group to current page would violate the allowed
                    // icon count related rule, just save current groups
                    // to a new pager page list before adding current group
                    if (currentIconCount + groupSize > maxIconsPerPage) {
                        // Also save current pager page to a new pager page list
                        pageList.add(Page(currentGroupList))
                        currentGroupList = mutableListOf()
                        currentIconCount = 0
                    }

                    currentIconCount += groupSize
                    currentGroupList.add(createGroup(it.text, iconList))
                }

                // A page that is exactly full is closed at once, so the next group starts on a
                // fresh page.
                if (currentIconCount == maxIconsPerPage) {
                    // If icon quota has just reached for a pager page, store it
                    // to the list and start a new pager page.
                    pageList.add(Page(currentGroupList))
                    currentGroupList = mutableListOf()
                    currentIconCount = 0
                }

            }

            // Store the remaining groups in a pager page
            if (currentGroupList.isNotEmpty()) {
                pageList.add(Page(currentGroupList))
            }

            return FooterPagerModel(pageList)
        }

        /**
         * Create group from [title] and [iconList]
         *
         * @param title Group title.
         * @param iconList List of icon.
         *
         * @return New [Group].
         */
        private fun createGroup(title: String?, iconList: List<Style>): Group {
            // Entries lacking an image or an action are dropped, so a group can hold fewer icons
            // than were counted when paging.
            val newIconList = iconList
                .filter { it.buttonImage != null && it.action != null }
                .map { Icon(it.buttonImage!!, it.action!!) }

            // A null title becomes an empty key before localisation.
            return Group(I18N.get(title.orEmpty()), newIconList)
        }

    }

}
