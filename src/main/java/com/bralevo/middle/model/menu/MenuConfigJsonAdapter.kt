/*
 * Converts MenuConfig to and from JSON with Moshi's streaming reader and writer. fromJson reads
 * each known key through an adapter for its type, skips unknown keys and records in a bitmask
 * which defaulted constructor parameters it saw. It then calls either the plain constructor or
 * Kotlin's default-arguments constructor, which it looks up once by reflection and caches. toJson
 * writes all eight keys in a fixed order.
 */
package com.bralevo.middle.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATED_CALLABLE_ADDITION", "unused", "RedundantVisibilityModifier", "UNCHECKED_CAST",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RedundantSuppression")
public class MenuConfigJsonAdapter(moshi: Moshi) : JsonAdapter<MenuConfig>() {
  /**
   * The index of each name is the number of its branch in fromJson, from 0 for menu mode to 7 for
   * the in-game menu, so reordering the names breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("string:menu_mode",
      "boolean:scroll_content_up", "tabbar:tab_bar", "vertical_tabbar:vertical_bar", "menu_app:menu",
      "my_account_menu:menu", "game_ui_menu:game_menu_html5", "game_ui_menu:game_menu")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "menuMode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "scrollContentUp")

  private val nullableMenuStyleAdapter: JsonAdapter<MenuStyle?> = moshi.adapter(MenuStyle::class.java,
      emptySet(), "tabBarMenuStyle")

  private val nullableHtmlMenuStyleAdapter: JsonAdapter<HtmlMenuStyle?> =
      moshi.adapter(HtmlMenuStyle::class.java, emptySet(), "htmlMenuStyle")

  @Volatile
  private var constructorRef: Constructor<MenuConfig>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("MenuConfig").append(')') }

  public override fun fromJson(reader: JsonReader): MenuConfig {
    var menuMode: String? = null
    var scrollContentUp: Boolean? = false
    var tabBarMenuStyle: MenuStyle? = null
    var verticalTabBarMenuStyle: MenuStyle? = null
    var lobbyMenuStyle: MenuStyle? = null
    var myAccountMenuStyle: MenuStyle? = null
    var htmlMenuStyle: HtmlMenuStyle? = null
    var inGameMenuStyle: MenuStyle? = null
    // All 32 bits start set. Bit 0 stands for menuMode and bit 1 for scrollContentUp, and a set
    // bit makes the default-arguments constructor use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          menuMode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // A key that is present with a JSON null throws here, while a missing key leaves the
          // default false in place.
          scrollContentUp = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("scrollContentUp", "boolean:scroll_content_up", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // The style keys have no constructor default, so they leave the mask alone and stay null
          // when absent.
          tabBarMenuStyle = nullableMenuStyleAdapter.fromJson(reader)
        }
        3 -> {
          verticalTabBarMenuStyle = nullableMenuStyleAdapter.fromJson(reader)
        }
        4 -> {
          lobbyMenuStyle = nullableMenuStyleAdapter.fromJson(reader)
        }
        5 -> {
          myAccountMenuStyle = nullableMenuStyleAdapter.fromJson(reader)
        }
        6 -> {
          htmlMenuStyle = nullableHtmlMenuStyleAdapter.fromJson(reader)
        }
        7 -> {
          inGameMenuStyle = nullableMenuStyleAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so this branch runs only when both defaulted
    // keys were read. With only menu mode present, the mask is 0xfffffffe and the else branch
    // runs.
    return if (mask0 == 0xfffffffc.toInt()) {
      MenuConfig(
        menuMode = menuMode,
        scrollContentUp = scrollContentUp!!,
        tabBarMenuStyle = tabBarMenuStyle,
        verticalTabBarMenuStyle = verticalTabBarMenuStyle,
        lobbyMenuStyle = lobbyMenuStyle,
        myAccountMenuStyle = myAccountMenuStyle,
        htmlMenuStyle = htmlMenuStyle,
        inGameMenuStyle = inGameMenuStyle
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructor = constructorRef
      if (constructor == null) {
        // The parameters are the eight constructor types, then the Int mask, then the marker type;
        // a mismatch makes the lookup throw.
        constructor = MenuConfig::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, MenuStyle::class.java, MenuStyle::class.java,
          MenuStyle::class.java, MenuStyle::class.java, HtmlMenuStyle::class.java, MenuStyle::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
      }
      // The mask tells the constructor which defaults to apply; a missing scrollContentUp still
      // passes false, which the set bit makes the constructor ignore.
      constructor.newInstance(
          menuMode,
          scrollContentUp,
          tabBarMenuStyle,
          verticalTabBarMenuStyle,
          lobbyMenuStyle,
          myAccountMenuStyle,
          htmlMenuStyle,
          inGameMenuStyle,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MenuConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // These literals must stay equal to the options names for a round trip; whether null members
    // appear depends on the writer's serializeNulls setting.
    writer.name("string:menu_mode")
    nullableStringAdapter.toJson(writer, value_.menuMode)
    writer.name("boolean:scroll_content_up")
    booleanAdapter.toJson(writer, value_.scrollContentUp)
    writer.name("tabbar:tab_bar")
    nullableMenuStyleAdapter.toJson(writer, value_.tabBarMenuStyle)
    writer.name("vertical_tabbar:vertical_bar")
    nullableMenuStyleAdapter.toJson(writer, value_.verticalTabBarMenuStyle)
    writer.name("menu_app:menu")
    nullableMenuStyleAdapter.toJson(writer, value_.lobbyMenuStyle)
    writer.name("my_account_menu:menu")
    nullableMenuStyleAdapter.toJson(writer, value_.myAccountMenuStyle)
    writer.name("game_ui_menu:game_menu_html5")
    nullableHtmlMenuStyleAdapter.toJson(writer, value_.htmlMenuStyle)
    writer.name("game_ui_menu:game_menu")
    nullableMenuStyleAdapter.toJson(writer, value_.inGameMenuStyle)
    writer.endObject()
  }
}
