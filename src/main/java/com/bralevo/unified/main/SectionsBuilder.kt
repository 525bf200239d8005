/*
 * Turns an ordered list of lobby section configs into calls on the main screen view, one section
 * at a time. buildSections drops filter-type sections that don't match the builder's filter mode
 * and dispatches the rest by section type. Many branches then dispatch again by styleId to a
 * specific view method. Category and game data come from lobbyRepository and gameLayer, and game
 * lists are cut down where the view reports a limit. Helpers that return Boolean report whether
 * the section counts as added, which buildSections uses to collapse repeated separators before it
 * adds a footer after the loop.
 */
package com.bralevo.unified.main

import com.bralevo.game.GameLayer
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.filters.FilterMode
import com.bralevo.middle.model.config.lobby.CategoriesSection
import com.bralevo.middle.model.config.lobby.GamesGridSection
import com.bralevo.middle.model.config.lobby.OpenedCategorySection
import com.bralevo.middle.model.config.lobby.PromotionsSection
import com.bralevo.middle.model.config.lobby.Section
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.categories.gameicons.CategoryRecord
import com.bralevo.unified.main.openedcategory.gametile.GameTileType

/**
 * Keeps no mutable state of its own; the bookkeeping for one build lives in local variables of
 * buildSections, so each call starts fresh.
 */
class SectionsBuilder(
    val view: MainScreenContract.View,
    val lobbyRepository: LobbyRepository,
    val gameLayer: GameLayer,
    val filterMode: FilterMode
) {

    fun buildSections(sections: List<Section>) {
        // Holds the type of the last section that counted as added; before any section is added it
        // matches no type, so a leading separator is drawn.
        var lastSectionType = ""
        // Set once any filters_bar section is reached and handed to the footer afterwards.
        var haveFilterBar = false

        sections
            .filter {
                // Sections whose type equals some FilterMode value are kept only if it is this
                // builder's filterMode; every other type passes. So with two filter modes A and B
                // and filterMode A, an A section stays and a B section is dropped.
                !it.isFilter() || it.type == filterMode.value
            }
            .forEach { section ->

                val shouldSaveType = when (section.type) {
                    "search" -> {
                        addNewSearch(section)
                        true
                    }
                    "other_apps" -> {
                        view.addMoreAppsSection()
                        true
                    }
                    "category_grid" -> addOpenedCategory(section as OpenedCategorySection)
                    "filters_bar" -> {
                        haveFilterBar = true
                        view.addFiltersBar(section)
                        true
                    }
                    "games_grid" -> {
                        addGamesGrid(section as GamesGridSection)
                        true
                    }
                    "menu" -> addCategoriesMenu(section as CategoriesSection)
                    "promotion_grid" -> addPromotion(section as PromotionsSection)
                    // Consecutive separators are collapsed into one
                    "separator" -> if (lastSectionType == "separator") {
                        false
                    } else {
                        // Always true, even when no style is found and nothing is drawn, so a
                        // following separator is still collapsed.
                        addLineSeparatorSection(section)
                    }
                    "sort_filters_search" -> {
                        addSortFilterSection(section)
                        true
                    }
                    "vertical_bar" -> true
                    "user_verification" -> showUserVerification(section)
                    "view" -> addView(section)
                    else -> {
                        // Unknown types add nothing and are not recorded.
                        false
                    }
                }
                // Only recorded types break a separator run, so separator, an unknown type,
                // separator still shows just one separator.
                if (shouldSaveType) {
                    lastSectionType = section.type
                }
            }
        // Added exactly once after the loop, even when the list is empty or everything was
        // filtered out.
        view.addFooter(haveFilterBar)
    }

    fun addCategoriesMenu(section: CategoriesSection): Boolean {
        // A menu without styleId adds nothing and reports false.
        val styleId = section.styleId ?: return false
        when (styleId) {
            "grid_game:categories_menu_layout_2_type_1" -> {
                addCategoriesHorizontalScrollWithGameIcons(section)
                return true
            }
            "grid_game:categories_menu_layout_2_type_2" -> {
                addCategoriesWithGameIcons(section)
                return true
            }
            "grid_game:categories_menu_badges_vertical_big", "grid_game:categories_menu_badges_vertical_small" -> {
                addCategoriesBadgesVertical(section)
                return true
            }
            "grid_game:categories_menu_layout_5" -> {
                addCategoriesType5(section)
                return true
            }
            "grid_game:categories_menu_layout_6" -> {
                // Layout 6 reuses the vertical badges view, the same one used for the big and
                // small badge styles.
                addCategoriesBadgesVertical(section)
                return true
            }
            "grid_game:categories_menu_layout_7" -> {
                addCategoriesBadgesHorizontal(section)
                return true
            }
            else -> return false
        }
    }

    fun addCategoriesBadgesHorizontal(section: CategoriesSection) {
        // Passes every category in the repository, not a list taken from the section; the section
        // goes along for the view to use.
        view.addCategoriesSectionBadgesHorizontal(
            categories = lobbyRepository.categories,
            section
        )
    }

    fun addCategoriesBadgesVertical(section: CategoriesSection) {
        view.addCategoriesSectionBadgesVertical(
            categories = lobbyRepository.categories,
            section
        )
    }

    fun addCategoriesType5(section: CategoriesSection) {
        view.addCategoriesSectionType5(
            categories = lobbyRepository.categories,
            section
        )
    }

    fun addCategoriesHorizontalScrollWithGameIcons(section: CategoriesSection) {
        view.addCategoriesSectionHorizontalScrollWithGameIcons(
            categories = lobbyRepository.categories.map {
                CategoryRecord(it, games(it, 3))
            },
            section
        )
    }

    fun addCategoriesWithGameIcons(section: CategoriesSection) {
        view.addCategoriesSectionWithGameIcons(
            categories = fromCategoryIds(section.categories1.orderedContent).map {
                CategoryRecord(it, games(it, 3))
            },
            section
        )
    }

    fun addGamesGrid(section: GamesGridSection) {
        // A games_grid section must carry a tileId; a null one throws here.
        view.addGamesSection(section.tileId!!)
    }

    fun addLineSeparatorSection(section: Section): Boolean {
        // Draws nothing when lobbyRepository has no style under the section's styleId.
        lobbyRepository.styles[section.styleId]?.let(view::addLineSeparatorSection)

        return true
    }

    fun addNewSearch(section: Section) = view.addNewSearchSection(section)

    fun addOpenedCategory(section: OpenedCategorySection): Boolean {
        // Reports false when the category is unknown or has no lobby games, so such a section
        // neither draws nor counts as the last type.
        val category = gameLayer.getCategory(section.categoryId) ?: return false
        val allGames = gameLayer.getLobbyGames(category)
        if (allGames.isEmpty()) {
            return false
        }
        val styleId = section.styleId
        if (styleId != null) {
            when (styleId) {
                "grid_game:grid_layout_1" -> {
                    // Layouts 1, 3 and 3-with-ratio share the small horizontal scroll and differ
                    // only in the percent and big-tile flags.
                    addOpenedCategoryHorizontalScrollSmall(
                        section,
                        category,
                        allGames,
                        havePercent = false,
                        hasBigGameTile = false
                    )
                    return true
                }
                "grid_game:grid_layout_3" -> {
                    addOpenedCategoryHorizontalScrollSmall(
                        section,
                        category,
                        allGames,
                        havePercent = false,
                        hasBigGameTile = true
                    )
                    return true
                }
                "grid_game:grid_layout_3_with_ratio" -> {
                    addOpenedCategoryHorizontalScrollSmall(
                        section,
                        category,
                        allGames,
                        havePercent = true,
                        hasBigGameTile = false
                    )
                    return true
                }
                "grid_game:grid_layout_4" -> {
                    addOpenedCategoryFixedColumns(
                        section,
                        category,
                        allGames
                    )
                    return true
                }
                "grid_game:grid_layout_5" -> {
                    addOpenedCategoryLayout5(section, category, allGames)
                    return true
                }
                "grid_game:grid_layout_6" -> {
                    addOpenedCategoryHorizontalScrollBig(section, category, allGames)
                    return true
                }
                "grid_game:grid_layout_7_type_1" -> {
                    // Type 1 and type 2 differ only in the column count the view supplies.
                    addOpenedCategoryLayout7(
                        section,
                        view.columnsLayout7Grid1(),
                        category,
                        allGames
                    )
                    return true
                }
                "grid_game:grid_layout_7_type_2" -> {
                    addOpenedCategoryLayout7(
                        section,
                        view.columnsLayout7Grid2(),
                        category,
                        allGames
                    )
                    return true
                }
                "grid_game:grid_layout_7_type_3" -> {
                    // Type 3 goes to the background view with the full list and no show-more flag.
                    addOpenedCategoryWithBackground(section, category, allGames)
                    return true
                }
            }
        }
        // Reached when styleId is null or matches no case; nothing is drawn but true is still
        // returned, so the section counts as the last type.
        return true
    }

    fun addOpenedCategoryWithBackground(
        section: OpenedCategorySection,
        category: Category,
        allGames: List<LobbyGameInfo>
    ) = view.addOpenedWithBackground(
        category,
        allGames,
        GameTileType.fromTileId(section.tileId),
        section
    )

    fun addOpenedCategoryLayout7(
        section: OpenedCategorySection,
        column: Float,
        category: Category,
        allGames: List<LobbyGameInfo>
    ) = view.addOpenedCategoryLayout7(
        category,
        allGames,
        GameTileType.fromTileId(section.tileId),
        section,
        column
    )

    fun addOpenedCategoryLayout5(
        section: OpenedCategorySection,
        category: Category,
        allGames: List<LobbyGameInfo>
    ) = view.addOpenedCategoryLayout5(
        category,
        allGames,
        GameTileType.fromTileId(section.tileId),
        section,
        view.gamesInGridLayout5()
    )

    fun addOpenedCategoryFixedColumns(
        section: OpenedCategorySection,
        category: Category,
        allGames: List<LobbyGameInfo>
    ) {
        // With a limit of 6 and 10 games, the first 6 are passed and show-more is true; with 6
        // games all are passed and it is false.
        val limit = view.gamesInFixedColumnsCategory()
        val limitedShowMore = allGames.size > limit
        val limitedGames = if (limitedShowMore) allGames.subList(0, limit) else allGames
        view.addOpenedCategoryFixedColumns(
            category,
            limitedGames,
            GameTileType.fromTileId(section.tileId),
            section,
            limitedShowMore
        )
    }

    /**
     * Passes the full list; the show-more flag is only whether the count exceeds the view's
     * big-scroll capacity.
     */
    fun addOpenedCategoryHorizontalScrollBig(
        section: OpenedCategorySection,
        category: Category,
        allGames: List<LobbyGameInfo>
    ) = view.addOpenedCategoryHorizontalScrollBig(
        category,
        allGames,
        GameTileType.fromTileId(section.tileId),
        section,
        allGames.size > view.gamesInHorizontalScrollBig()
    )

    /**
     * Same as the big scroll, but the show-more flag uses the small-scroll capacity, and the two
     * flags are passed through.
     */
    fun addOpenedCategoryHorizontalScrollSmall(
        section: OpenedCategorySection,
        category: Category,
        allGames: List<LobbyGameInfo>,
        havePercent: Boolean,
        hasBigGameTile: Boolean
    ) = view.addOpenedCategoryHorizontalScrollSmall(
        category,
        allGames,
        GameTileType.fromTileId(section.tileId),
        section,
        allGames.size > view.gamesInHorizontalScrollSmall(),
        havePercent,
        hasBigGameTile
    )

    fun addPromotion(section: PromotionsSection): Boolean {
        // Only the four listed banner styles are shown; any other style, including null, reports
        // false.
        when (section.styleId) {
            "promotion_banners:promotion_1",
            "promotion_banners:promotion_2",
            "promotion_banners:promotion_3",
            "promotion_banners:promotion_4" -> addPromotionsSection(section)
            else -> return false
        }
        return true
    }

    fun addSortFilterSection(section: Section) = view.addSortFilterSection(section)

    fun addView(section: Section): Boolean {
        // Only these two styles are handled; any other styleId reports false and adds nothing.
        when (section.styleId) {
            "style:search" -> view.addSearchSection(section)
            "more_apps:more_apps_" -> view.addMoreAppsSection()
            else -> return false
        }
        return true
    }
    /**
     * styleId is non-null here because addPromotion calls this only after matching one of its four
     * strings.
     */
    fun addPromotionsSection(section: PromotionsSection) = view.addPromotionsSection(section.styleId!!)

    /**
     * Returns at most gamesInRow games from the start of the list: with 5 games and 3 per row the
     * first 3, with 2 games both.
     */
    fun games(it: Category, gamesInRow: Int): List<LobbyGameInfo> {
        val allGames = gameLayer.getLobbyGames(it)
        return when {
            allGames.size > gamesInRow -> allGames.subList(0, gamesInRow)
            else -> allGames
        }
    }

    /**
     * Keeps the given id order and skips ids gameLayer can't resolve.
     */
    fun fromCategoryIds(categoryIds: List<String>) = categoryIds.mapNotNull {
        gameLayer.getCategory(it)
    }

    /**
     * Shows the section only when the licensee settings enable user verification; otherwise
     * nothing is added and false is returned.
     */
    fun showUserVerification(section: Section) = if (lobbyRepository.licenseeSettingsConfig.isUserVerificationEnabled) {
        view.showUserVerificationSection(section)
        true
    } else {
        false
    }
}

/**
 * A filter section is one whose type names a filter mode.
 */
private fun Section.isFilter(): Boolean = FilterMode.values().any { it.value == type }
