/*
 * Holds the game content configuration read from JSON through a Moshi-generated adapter, and can
 * merge another such configuration into itself. Categories are found through a transient map keyed
 * by category id, and games are matched by id without regard to case. Merging adds games, brand
 * game names and categories that this config does not already have, and keeps the existing
 * entries. The id map is filled on the first lookup, so it must be refilled whenever the category
 * list changes.
 */
package com.bralevo.middle.model.config

import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.filters.FilterData
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameIntegrationInterface
import com.bralevo.unified.commons.model.GameSection
import com.bralevo.unified.commons.model.GameTechnologySettingWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GameContentConfig(
  @Json(name = "game_technologies_mapping")
  val gameTechnologiesMapping: Map<String, String> = hashMapOf(),
  @Json(name = "categories")
  val categories: MutableList<Category> = arrayListOf(),
  @Json(name = "brand_game_list")
  val gamesNames: MutableList<String> = arrayListOf(),
  @Json(name = "games")
  val _games: MutableList<GameInfo>? = null,
  @Json(name = "full_game_list")
  val full_game_list: MutableList<GameInfo> = arrayListOf(),
  @Json(name = "game_filters")
  val filterData: List<FilterData> = arrayListOf(),
  @Json(name = "game_technologies_settings")
  val gameTechnologiesSettings: Map<String, GameTechnologySettingWrapper> = hashMapOf(),

  @Json(name = "game_integration_interfaces")
  val gameIntegrationInterfaces: Map<String, GameIntegrationInterface> = hashMapOf(),
  @Json(name = "bingo_game_type_icons")
  val bingoGameTypeIcons: Map<String, List<String>> = hashMapOf(),
  @Json(name = "filter_mode")
  var filterMode: String? = null,
  @Json(name = "search_mode")
  var searchMode: String? = null,
  @Json(name = "autoscroll_category_enabled")
  var autoscrollCategoryEnabled: Boolean = false,
  @Json(name = "game_details_screen_version")
  var gameDetailsScreenVersion: String? = null,
  @Json(name = "selected_first_category")
  var selectedFirstCategory: Boolean = false,
  @Json(name = "bingo_game_info_jp_info_enabled")
  var bingoGameInfoJpInfoEnabled: Boolean = false,
  @Json(name = "bingo_game_info_features_info_enabled")
  var bingoGameInfoFeaturesInfoEnabled: Boolean = false,
  @Json(name = "one_click_game_launch_enabled")
  var oneClickGameLaunchEnabled: Boolean = false,
  @Json(name = "horizontal_screen_sections_enabled")
  var gameSectionsEnabled: Boolean = false,
  @Json(name = "game_sections")
  var gameSections: List<GameSection> = emptyList(),
) {
    // Falls back to the full game list when no "games" list is configured.
    val games: MutableList<GameInfo> = _games ?: full_game_list
    // Marked transient so it stays out of the JSON form. It is empty until fillCategoriesMap or
    // getCategory first runs.
    @Transient
    private var categoriesMap: MutableMap<String, Category> = HashMap()

    // Rebuilds the map from scratch. When two categories share an id, the later one wins.
    fun fillCategoriesMap() {
        categoriesMap.clear()
        categories?.forEach {
            categoriesMap[it.id] = it
        }
    }

    // The map is filled only while it is empty, so categories added to the list afterwards stay
    // unseen until it is refilled.
    fun getCategory(id: String?): Category? {
        if (categoriesMap.isEmpty()) {
            fillCategoriesMap()
        }
        return categoriesMap[id]
    }

    fun getGame(id: String?): GameInfo? {
        if (id == null) {
            return null
        }
        // Returns the first match, so "ABC" finds a game whose id is "abc".
        return games.find { id.equals(other = it.id, ignoreCase = true) }
    }

    // When no "games" list was given, games is the same list as full_game_list, so games added
    // here appear in both.
    fun merge(other: GameContentConfig) {
        fillCategoriesMap()
        other.games.forEach {
            if (getGame(it.id) == null) {
                games.add(it)
            }
        }

        other.gamesNames.forEach {
            // Each name is looked up in gamesNames. It is appended only when it is not already
            // listed.
            if (!gamesNames.contains(it)) {
                gamesNames.add(it)
            }
        }

        other.categories.forEach {
            // The map is not updated inside this loop, so two incoming categories that share an id
            // are both added.
            if (getCategory(it.id) == null) {
                categories.add(it)
            }
        }
        // Refills the map so that lookups see the categories just added.
        fillCategoriesMap()
    }

    companion object {
        const val CONFIG_KEY = "Game_Content"
    }

    fun brandGameList(): List<String> = this.gamesNames
}
