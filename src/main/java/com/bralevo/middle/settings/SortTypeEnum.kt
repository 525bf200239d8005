package com.bralevo.middle.settings

/**
 * Which sorting a game list keeps: the main screen's, a section's or a category's.
 */
enum class SortTypeEnum {
    DEFAULT,
    SECTION,
    CATEGORY;

    companion object {
        /**
         * The main screen sorts by section when sections are on and by the default sorting
         * otherwise; any other list is a category.
         */
        @JvmStatic
        fun getSortType(isMainScreen: Boolean, gameSectionsEnabled: Boolean, key: String): SortTypeEnum = when {
            isMainScreen && gameSectionsEnabled -> SECTION
            isMainScreen -> DEFAULT
            else -> CATEGORY
        }
    }
}
