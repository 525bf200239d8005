/*
 * Converts GameContentConfig to and from a JSON object with snake_case keys, using Moshi. fromJson
 * reads the object in one pass and matches each key against the options table. It hands each value
 * to a per-type child adapter built in the constructor and records the keys it has seen in a bit
 * mask. The mask then decides between calling the constructor directly and calling the Kotlin
 * defaults constructor through reflection, whose lookup is cached in constructorRef. toJson writes
 * every property in a fixed order and passes the booleans to writeBooleanField, which also writes
 * the key that comes after each one.
 */
package com.bralevo.middle.model.config

import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.filters.FilterData
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameIntegrationInterface
import com.bralevo.unified.commons.model.GameSection
import com.bralevo.unified.commons.model.GameTechnologySettingWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GameContentConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GameContentConfig>() {
  /**
   * Position in this table is the index selectName returns and also the mask bit that fromJson
   * clears (index n clears bit 1 shl n). Keys can be added or reordered only together with the
   * when branches and the mask constant. Example: "filter_mode" is index 9 and clears 0x200.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "game_technologies_mapping",
      "categories",
      "brand_game_list",
      "games",
      "full_game_list",
      "game_filters",
      "game_technologies_settings",
      "game_integration_interfaces",
      "bingo_game_type_icons",
      "filter_mode",
      "search_mode",
      "autoscroll_category_enabled",
      "game_details_screen_version",
      "selected_first_category",
      "bingo_game_info_jp_info_enabled",
      "bingo_game_info_features_info_enabled",
      "one_click_game_launch_enabled",
      "horizontal_screen_sections_enabled",
      "game_sections")

  /**
   * Each child adapter is looked up from moshi once per adapter instance. The trailing string only
   * names the property in Moshi's error messages.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "gameTechnologiesMapping")

  private val mutableListOfCategoryAdapter: JsonAdapter<MutableList<Category>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Category::class.java),
      emptySet(), "categories")

  private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "gamesNames")

  /**
   * Same element type as the next adapter, but this nullable one lets "games" be JSON null, while
   * "full_game_list" is read with the non-null adapter and rejects null.
   */
  private val nullableMutableListOfGameInfoAdapter:
      JsonAdapter<MutableList<GameInfo>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, GameInfo::class.java),
      emptySet(), "_games")

  private val mutableListOfGameInfoAdapter: JsonAdapter<MutableList<GameInfo>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, GameInfo::class.java),
          emptySet(), "full_game_list")

  private val listOfFilterDataAdapter: JsonAdapter<List<FilterData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FilterData::class.java),
      emptySet(), "filterData")

  private val mapOfStringGameTechnologySettingWrapperAdapter:
      JsonAdapter<Map<String, GameTechnologySettingWrapper>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      GameTechnologySettingWrapper::class.java), emptySet(), "gameTechnologiesSettings")

  private val mapOfStringGameIntegrationInterfaceAdapter:
      JsonAdapter<Map<String, GameIntegrationInterface>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      GameIntegrationInterface::class.java), emptySet(), "gameIntegrationInterfaces")

  private val mapOfStringListOfStringAdapter:
      JsonAdapter<Map<String, List<String>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
      "bingoGameTypeIcons")

  /**
   * Shared by filter_mode, search_mode and game_details_screen_version, and all three may be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "filterMode")

  /**
   * Shared by all six boolean flags. A JSON null for any of them is rejected through
   * unexpectedNull in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "autoscrollCategoryEnabled")

  private val listOfGameSectionAdapter: JsonAdapter<List<GameSection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GameSection::class.java),
      emptySet(), "gameSections")

  @Volatile
  private var constructorRef: Constructor<GameContentConfig>? = null

  /**
   * Capacity 39 is exactly the length of "GeneratedJsonAdapter(GameContentConfig)": 21 + 17 + 1.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GameContentConfig").append(')') }

  public override fun fromJson(reader: JsonReader): GameContentConfig {
    var gameTechnologiesMapping: Map<String, String>? = null
    var categories: MutableList<Category>? = null
    var gamesNames: MutableList<String>? = null
    var _games: MutableList<GameInfo>? = null
    var full_game_list: MutableList<GameInfo>? = null
    var filterData: List<FilterData>? = null
    var gameTechnologiesSettings: Map<String, GameTechnologySettingWrapper>? = null
    var gameIntegrationInterfaces: Map<String, GameIntegrationInterface>? = null
    var bingoGameTypeIcons: Map<String, List<String>>? = null
    var filterMode: String? = null
    var searchMode: String? = null
    // Booleans start as false rather than null because the reflective path unboxes them into
    // primitive boolean parameters, and a null would make newInstance fail. When the key is
    // absent, the set mask bit makes the constructor ignore this false and use its default.
    var autoscrollCategoryEnabled: Boolean? = false
    var gameDetailsScreenVersion: String? = null
    var selectedFirstCategory: Boolean? = false
    var bingoGameInfoJpInfoEnabled: Boolean? = false
    var bingoGameInfoFeaturesInfoEnabled: Boolean? = false
    var oneClickGameLaunchEnabled: Boolean? = false
    var gameSectionsEnabled: Boolean? = false
    var gameSections: List<GameSection>? = null
    // Starts with every bit set. Each key that is read clears bit n (its options index), so after
    // the loop any set bit among the low 19 marks a property that never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value. Clearing its bit a second
      // time changes nothing.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, so unknown objects or arrays of any depth are
          // passed over without error.
          reader.skipValue()
        }
        0 -> {
          // The non-null adapters turn a JSON null into a JsonDataException through
          // unexpectedNull, naming both the Kotlin property and the JSON key.
          gameTechnologiesMapping = this.mapOfStringStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("gameTechnologiesMapping",
              "game_technologies_mapping", reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          categories = this.mutableListOfCategoryAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("categories", "categories", reader)
          mask0 = mask0 and 0x02.inv()
        }
        2 -> {
          gamesNames = this.mutableListOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("gamesNames", "brand_game_list", reader)
          mask0 = mask0 and 0x04.inv()
        }
        3 -> {
          // "games" accepts JSON null and still clears bit 0x08, so an explicit null reaches the
          // constructor as null instead of falling back to the default.
          _games = this.nullableMutableListOfGameInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x08.inv()
        }
        4 -> {
          full_game_list = this.mutableListOfGameInfoAdapter.fromJson(reader)
              ?:
              throw Util.unexpectedNull("full_game_list", "full_game_list", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          filterData = this.listOfFilterDataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("filterData", "game_filters", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          gameTechnologiesSettings =
              this.mapOfStringGameTechnologySettingWrapperAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("gameTechnologiesSettings",
              "game_technologies_settings", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          gameIntegrationInterfaces =
              this.mapOfStringGameIntegrationInterfaceAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("gameIntegrationInterfaces",
              "game_integration_interfaces", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          bingoGameTypeIcons = this.mapOfStringListOfStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("bingoGameTypeIcons", "bingo_game_type_icons",
              reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          // filter_mode, search_mode and game_details_screen_version follow the same rule: an
          // explicit null is kept and counts as present.
          filterMode = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          searchMode = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          autoscrollCategoryEnabled = this.booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("autoscrollCategoryEnabled",
              "autoscroll_category_enabled", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          gameDetailsScreenVersion = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          selectedFirstCategory = this.booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("selectedFirstCategory",
              "selected_first_category", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          bingoGameInfoJpInfoEnabled = this.booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("bingoGameInfoJpInfoEnabled",
              "bingo_game_info_jp_info_enabled", reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          bingoGameInfoFeaturesInfoEnabled = this.booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("bingoGameInfoFeaturesInfoEnabled",
              "bingo_game_info_features_info_enabled", reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          oneClickGameLaunchEnabled = this.booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("oneClickGameLaunchEnabled",
              "one_click_game_launch_enabled", reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          gameSectionsEnabled = this.booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("gameSectionsEnabled",
              "horizontal_screen_sections_enabled", reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          gameSections = this.listOfGameSectionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("gameSections", "game_sections", reader)
          mask0 = mask0 and 0x40000.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfff80000 is -1 with its low 19 bits cleared (one bit per key), so it means every key was
    // present. Example: a document missing only "search_mode" ends with mask0 = 0xfff80400 and
    // takes the reflective path.
    if (mask0 == 0xfff80000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return GameContentConfig(
        gameTechnologiesMapping = gameTechnologiesMapping as Map<String, String>,
        categories = categories as MutableList<Category>,
        gamesNames = gamesNames as MutableList<String>,
        _games = _games,
        full_game_list = full_game_list as MutableList<GameInfo>,
        filterData = filterData as List<FilterData>,
        gameTechnologiesSettings = gameTechnologiesSettings as Map<String, GameTechnologySettingWrapper>,
        gameIntegrationInterfaces = gameIntegrationInterfaces as Map<String, GameIntegrationInterface>,
        bingoGameTypeIcons = bingoGameTypeIcons as Map<String, List<String>>,
        filterMode = filterMode,
        searchMode = searchMode,
        autoscrollCategoryEnabled = autoscrollCategoryEnabled!!,
        gameDetailsScreenVersion = gameDetailsScreenVersion,
        selectedFirstCategory = selectedFirstCategory!!,
        bingoGameInfoJpInfoEnabled = bingoGameInfoJpInfoEnabled!!,
        bingoGameInfoFeaturesInfoEnabled = bingoGameInfoFeaturesInfoEnabled!!,
        oneClickGameLaunchEnabled = oneClickGameLaunchEnabled!!,
        gameSectionsEnabled = gameSectionsEnabled!!,
        gameSections = gameSections as List<GameSection>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<GameContentConfig>? = this.constructorRef
      if (localConstructor == null) {
        // The types must list GameContentConfig's primary constructor parameters in declaration
        // order, followed by the Int mask and marker that Kotlin appends to its defaults
        // constructor. Adding, removing or reordering a property means updating this list, the
        // options table, the bits and both construction calls together. Boolean::class.java and
        // Int::class.java here are the primitive types.
        localConstructor = GameContentConfig::class.java.getDeclaredConstructor(Map::class.java,
            MutableList::class.java, MutableList::class.java, MutableList::class.java,
            MutableList::class.java, List::class.java, Map::class.java, Map::class.java,
            Map::class.java, String::class.java, String::class.java, Boolean::class.java,
            String::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java,
            Boolean::class.java, Boolean::class.java, List::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Arguments follow the same order. mask0 tells the constructor which parameters take their
      // defaults, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          gameTechnologiesMapping,
          categories,
          gamesNames,
          _games,
          full_game_list,
          filterData,
          gameTechnologiesSettings,
          gameIntegrationInterfaces,
          bingoGameTypeIcons,
          filterMode,
          searchMode,
          autoscrollCategoryEnabled,
          gameDetailsScreenVersion,
          selectedFirstCategory,
          bingoGameInfoJpInfoEnabled,
          bingoGameInfoFeaturesInfoEnabled,
          oneClickGameLaunchEnabled,
          gameSectionsEnabled,
          gameSections,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GameContentConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written on every call, in the same order as the options table.
    writer.beginObject()
    writer.name("game_technologies_mapping")
    this.mapOfStringStringAdapter.toJson(writer, value_.gameTechnologiesMapping)
    writer.name("categories")
    this.mutableListOfCategoryAdapter.toJson(writer, value_.categories)
    writer.name("brand_game_list")
    this.mutableListOfStringAdapter.toJson(writer, value_.gamesNames)
    writer.name("games")
    this.nullableMutableListOfGameInfoAdapter.toJson(writer, value_._games)
    writer.name("full_game_list")
    this.mutableListOfGameInfoAdapter.toJson(writer, value_.full_game_list)
    writer.name("game_filters")
    this.listOfFilterDataAdapter.toJson(writer, value_.filterData)
    writer.name("game_technologies_settings")
    this.mapOfStringGameTechnologySettingWrapperAdapter.toJson(writer,
        value_.gameTechnologiesSettings)
    writer.name("game_integration_interfaces")
    this.mapOfStringGameIntegrationInterfaceAdapter.toJson(writer, value_.gameIntegrationInterfaces)
    writer.name("bingo_game_type_icons")
    this.mapOfStringListOfStringAdapter.toJson(writer, value_.bingoGameTypeIcons)
    writer.name("filter_mode")
    this.nullableStringAdapter.toJson(writer, value_.filterMode)
    writer.name("search_mode")
    this.nullableStringAdapter.toJson(writer, value_.searchMode)
    writer.name("autoscroll_category_enabled")
    // writeBooleanField writes the value for the key named just before it and then writes the name
    // of the following key. The next line therefore writes the value of
    // game_details_screen_version without a name call of its own. Renaming or reordering a key
    // here means editing a nextName argument, not a writer.name line.
    writeBooleanField(value_.autoscrollCategoryEnabled, this.booleanAdapter, writer,
        "game_details_screen_version")
    this.nullableStringAdapter.toJson(writer, value_.gameDetailsScreenVersion)
    writer.name("selected_first_category")
    writeBooleanField(value_.selectedFirstCategory, this.booleanAdapter, writer,
        "bingo_game_info_jp_info_enabled")
    // Consecutive calls chain: each writes its value under the name left open by the previous call
    // and then opens the next key.
    writeBooleanField(value_.bingoGameInfoJpInfoEnabled, this.booleanAdapter, writer,
        "bingo_game_info_features_info_enabled")
    writeBooleanField(value_.bingoGameInfoFeaturesInfoEnabled, this.booleanAdapter, writer,
        "one_click_game_launch_enabled")
    writeBooleanField(value_.oneClickGameLaunchEnabled, this.booleanAdapter, writer,
        "horizontal_screen_sections_enabled")
    // Leaves "game_sections" named, so the following toJson supplies its value before the object
    // is closed.
    writeBooleanField(value_.gameSectionsEnabled, this.booleanAdapter, writer, "game_sections")
    this.listOfGameSectionAdapter.toJson(writer, value_.gameSections)
    writer.endObject()
  }
}
