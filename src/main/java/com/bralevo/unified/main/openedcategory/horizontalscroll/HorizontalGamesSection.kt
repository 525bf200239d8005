/*
 * Each item of this section draws one horizontally scrolling row of game tiles, with a title and a
 * "view all" link. createViewHolder inflates the row layout. The holder's bindItem finds the
 * section rule matching the data id to get the title and display limit. It then builds a nested
 * adapter holding a single GamesSection and attaches it with a horizontal LinearLayoutManager.
 * setInnerPadding applies one horizontal padding value to the title, the link and the child items.
 * Header text styles are applied once per holder, in init, rather than on every bind.
 */
package com.bralevo.unified.main.openedcategory.horizontalscroll

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.databinding.ViewHorizontalGamesSectionBinding
import com.bralevo.unified.main.decoration.section.horizontal.HorizontalGamesSectionChildItemDecoration
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.InvisibleItemLayouter
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.recycler.ViewHolderWithData
import com.bralevo.unified.utils.addItemDecorationIfNotPresent
import com.bralevo.unified.utils.extentions.applyTextStyle

class HorizontalGamesSection(
    context: Context,
    private val middleLayer: IMiddleLayer,
    private val listener: IGameItemView.ICallback,
    private val headerStyle: Style,
    private val gameItemStyle: Style,
    private val onViewAllClicked: (HorizontalGamesSectionData) -> Unit,
) : ArraySection<HorizontalGamesSectionData, HorizontalGamesSection.HorizontalGamesViewHolder>(context) {
    override fun singleLine(): Boolean = true

    override fun createViewHolder(parent: ViewGroup): HorizontalGamesViewHolder {
        return HorizontalGamesViewHolder(
            ViewHorizontalGamesSectionBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    inner class HorizontalGamesViewHolder(private val binding: ViewHorizontalGamesSectionBinding) :
        ViewHolderWithData<HorizontalGamesSectionData>(binding.root) {
        init {
            // Styles are applied only at holder creation; if a style key is missing, the view
            // keeps the text appearance defined by its layout.
            headerStyle.getStyleByKey("label:text_selected")?.let { style ->
                binding.titleTextView.applyTextStyle(style)
            }

            headerStyle.getStyleByKey("button:view_all_button")?.let { style ->
                binding.viewAllTextView.applyTextStyle(style)
            }
        }

        override fun bindItem(data: HorizontalGamesSectionData, position: Int) {
            // The rule is matched by exact id. If the rules are absent or none match, sectionRule
            // is null, the title comes from I18N.get(null) and the limit falls back to 0.
            val sectionRule =
                middleLayer.repository.configs.filters.gameSectionsRules?.orderedContent?.firstOrNull { it.id == data.id }

            val title = I18N.get(sectionRule?.text)
            val limitDisplayed = sectionRule?.limitDisplayedGames ?: 0

            binding.titleTextView.text = title
            // The placeholder gets the full game count, not the limited count: 25 games with a
            // limit of 10 shows 25 on the link while the row shows 10 tiles.
            binding.viewAllTextView.text = I18N.get("LOBBY_GAME_SECTION_VIEW_ALL")
                .replace("{0}", data.games.size.toString())
            // The click lambda captures this bind's data, so a recycled holder reports the item it
            // currently shows.
            binding.viewAllTextView.setOnClickListener {
                onViewAllClicked(data)
            }

            // A new adapter and section are built on every bind and replace the previous adapter,
            // so no row content carries over from an earlier item.
            val rowAdapter = SectionableRecyclerAdapter(InvisibleItemLayouter(), null)

            val gameSection = GamesSection(
                context = context,
                middleLayer = middleLayer,
                listener = listener,
                gameItemStyle = gameItemStyle,
                transitionName = "",
                type = iconType
            ).apply {
                setGameItemType(IGameItemView.ViewType.NEW_2020)
                // The column count is a Float read from dimension resources, and the tablet check
                // decides which resource is used.
                setColumnsCount(listColumnCount)

                // A non-positive limit means the whole list is shown
                if (limitDisplayed > 0 && data.games.size > limitDisplayed) {
                    setData(data.games.take(limitDisplayed))
                } else {
                    setData(data.games)
                }

                hideProgress = true
            }

            rowAdapter.addSection(gameSection)
            binding.recyclerView.apply {
                adapter = rowAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
        }

        /**
         * Only the title's start padding and the link's end padding change; their other paddings
         * are read back and kept. The same value also builds the recycler's child decoration.
         */
        fun setInnerPadding(horizontalPadding: Int) {
            with(binding) {
                titleTextView.setPaddingRelative(
                    horizontalPadding,
                    titleTextView.paddingTop,
                    titleTextView.paddingEnd,
                    titleTextView.paddingBottom
                )

                viewAllTextView.setPaddingRelative(
                    viewAllTextView.paddingStart,
                    viewAllTextView.paddingTop,
                    horizontalPadding,
                    viewAllTextView.paddingBottom
                )

                recyclerView.addItemDecorationIfNotPresent(
                    HorizontalGamesSectionChildItemDecoration(
                        horizontalPadding,
                    )
                )
            }
        }

        /**
         * Both branches return TILE_15x10, so the tablet check does not change the tile type here.
         */
        val iconType: IGameItemView.Type
            get() = if (AndroidUtils.isTablet(context)) tabletIconType else phoneIconType
        val phoneIconType: IGameItemView.Type
            get() = IGameItemView.Type.TILE_15x10
        val tabletIconType: IGameItemView.Type
            get() = IGameItemView.Type.TILE_15x10

        val listColumnCount: Float
            get() = if (AndroidUtils.isTablet(context)) tabletListColumnCount else phoneListColumnCount

        /**
         * Each access reads the resource again, because these are getters with no stored value.
         */
        val phoneListColumnCount: Float
            get() = binding.root.resources.getFloat(R.dimen.horizontal_home_list_view_columns)

        val tabletListColumnCount: Float
            get() = binding.root.resources.getFloat(R.dimen.horizontal_home_list_view_columns_tablet)
    }
}
