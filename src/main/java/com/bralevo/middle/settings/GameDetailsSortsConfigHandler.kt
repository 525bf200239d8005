/*
 * Builds and stores the selected sort options per content item: getSortState fills the category,
 * section or default state in Settings from repository config the first time it is empty, and
 * resetSorting refills all three. Each filled map pairs every sorting-rule id with whether it is
 * selected; normally the first rule is on, but for content ids containing "recently" only the rule
 * with that id is on.
 */
package com.bralevo.middle.settings

import com.bralevo.middle.data.Repository
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.unified.commons.model.OrderedJSONObject

class GameDetailsSortsConfigHandler(
    val settings: Settings,
    val repository: Repository
) {
    companion object {
        const val RECENTLY_PLAYED_CATEGORY_ID = "recently"

    }

    /**
     * For rules [a, b, c] this gives {a=true, b=false, c=false}; a missing rule list gives an
     * empty map.
     */
    fun getDefaultSorting() =
        repository.configs.filters.sortingRules?.orderedContent?.mapIndexed { index, rule ->
            rule.id to (index == 0)
        }?.toMap() ?: emptyMap()

    fun getPreselectedRecentlySorting() =
        repository.configs.filters.sortingRules?.orderedContent?.mapIndexed { _, rule ->
            rule.id to (rule.id == RECENTLY_PLAYED_CATEGORY_ID)
        }?.toMap() ?: emptyMap()


    /**
     * A null id, or one with no stored entry, falls through to a new empty OptionState.
     */
    fun getSortState(sortType: SortTypeEnum, id: String?): OptionState {
        return when (sortType) {
            SortTypeEnum.CATEGORY -> {
                if (settings.categorySortState.isEmpty()) {
                    setUpDefaultValues(repository.configs.filters.sortFiltersContent, settings.categorySortState)
                }
                settings.categorySortState[id]
            }
            SortTypeEnum.SECTION -> {
                if (settings.sectionSortState.isEmpty()) {
                    setUpDefaultValues(repository.configs.filters.gameSectionsRules, settings.sectionSortState)
                }
                settings.sectionSortState[id]
            }
            SortTypeEnum.DEFAULT -> {
                if (settings.defaultSortState.state.isEmpty()) {
                    settings.defaultSortState.state = getDefaultSorting()
                }
                settings.defaultSortState
            }
        } ?: OptionState()
    }

    fun resetSorting() {
        setUpDefaultValues(repository.configs.filters.sortFiltersContent, settings.categorySortState)
        setUpDefaultValues(repository.configs.filters.gameSectionsRules, settings.sectionSortState)
        settings.defaultSortState.state = getDefaultSorting()
    }

    /**
     * Only entries for ids in allContents are overwritten; a null config leaves the map as it was.
     */
    fun setUpDefaultValues(
        allContents: OrderedJSONObject<ContentRule>?,
        element: MutableMap<String, OptionState>
    ) {
        return allContents?.orderedContent?.forEach {
            // Substring match, so any id containing "recently" gets the recently preselection.
            if (it.id.contains(RECENTLY_PLAYED_CATEGORY_ID))
                element[it.id] = OptionState(getPreselectedRecentlySorting())
            else
                element[it.id] = OptionState(getDefaultSorting())
        } ?: Unit
    }
}
