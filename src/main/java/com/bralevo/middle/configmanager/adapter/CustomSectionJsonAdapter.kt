/*
 * Reads lobby sections polymorphically: a peeked copy of each JSON object is first parsed with the
 * generated base-Section adapter just to learn its styleId. That id picks a concrete subclass from
 * a fixed table, and the real reader is then parsed by Moshi's adapter for that subclass, or by
 * the base adapter when the id is not in the table. The factory installs this adapter only for the
 * plain, unannotated Section type. Writing JSON produces nothing.
 */
package com.bralevo.middle.configmanager.adapter

import com.bralevo.middle.model.config.lobby.CategoriesSection
import com.bralevo.middle.model.config.lobby.GamesGridSection
import com.bralevo.middle.model.config.lobby.MoreAppsSection
import com.bralevo.middle.model.config.lobby.OpenedCategorySection
import com.bralevo.middle.model.config.lobby.PromotionsSection
import com.bralevo.middle.model.config.lobby.Section
import com.bralevo.middle.model.config.lobby.SectionJsonAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import java.lang.reflect.Type

class CustomSectionJsonAdapter(
    private val moshi: Moshi
) : JsonAdapter<Section>() {

    /**
     * Generated adapter for the base Section. It is used twice: to peek the styleId and as the
     * fallback when no subclass matches.
     */
    private val sectionJsonAdapter = SectionJsonAdapter(moshi)

    /**
     * Maps an exact styleId string to the concrete class used for parsing, and many ids share one
     * class. Lookup is an exact string match, so an id differing by any character, or a missing
     * id, takes the base-Section path.
     */
    private val sectionsClasses = object : HashMap<String, Class<out Section?>>() {
        init {
            this["grid_game:categories_menu_layout_2_type_1"] = CategoriesSection::class.java
            this["grid_game:categories_menu_layout_2_type_2"] = CategoriesSection::class.java
            this["grid_game:categories_menu_layout_3"] = CategoriesSection::class.java
            this["grid_game:categories_menu_layout_5"] = CategoriesSection::class.java
            this["grid_game:categories_menu_layout_6"] = CategoriesSection::class.java
            this["grid_game:categories_menu_layout_7"] = CategoriesSection::class.java
            this["grid_game:categories_menu_badges_vertical_small"] = CategoriesSection::class.java
            this["grid_game:categories_menu_badges_vertical_big"] = CategoriesSection::class.java
            this["grid_game:grid_layout_1"] = OpenedCategorySection::class.java
            this["grid_game:grid_layout_2"] = OpenedCategorySection::class.java
            this["grid_game:grid_layout_3"] = OpenedCategorySection::class.java
            this["grid_game:grid_layout_3_with_ratio"] = OpenedCategorySection::class.java
            this["grid_game:grid_layout_4"] = OpenedCategorySection::class.java
            this["grid_game:grid_layout_5"] = OpenedCategorySection::class.java
            this["grid_game:grid_layout_6"] = OpenedCategorySection::class.java
            this["grid_game:grid_layout_7_type_1"] = OpenedCategorySection::class.java
            this["grid_game:grid_layout_7_type_2"] = OpenedCategorySection::class.java
            this["grid_game:grid_layout_7_type_3"] = OpenedCategorySection::class.java
            this["promotion_banners:promotion_1"] = PromotionsSection::class.java
            this["promotion_banners:promotion_2"] = PromotionsSection::class.java
            this["promotion_banners:promotion_3"] = PromotionsSection::class.java
            this["promotion_banners:promotion_4"] = PromotionsSection::class.java
            this["more_apps:more_apps_"] = MoreAppsSection::class.java
            this["grid_game:grid_layout_2020"] = GamesGridSection::class.java
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Section?) {
        // Serialization is not supported
    }

    @FromJson
    override fun fromJson(reader: JsonReader): Section? {
        val peekReader = reader.peekJson()
        val section = sectionJsonAdapter.fromJson(peekReader)
        // Example: styleId "grid_game:grid_layout_3" yields OpenedCategorySection, and
        // "promotion_banners:promotion_2" yields PromotionsSection.
        val sectionClass = sectionsClasses[section.styleId]

        if (sectionClass == null) {
            return sectionJsonAdapter.fromJson(reader)
        }

        // Because the factory matches only the exact raw type Section, requesting a subclass here
        // does not return this adapter again. The subclass is read by whatever adapter Moshi has
        // for it.
        return moshi.adapter<Section>(sectionClass).fromJson(reader)

    }

    /**
     * Register this factory with the Moshi builder so that every request for Section goes through
     * the styleId dispatch above.
     */
    object CustomSectionJsonAdapterFactory : Factory {
        override fun create(
            type: Type,
            annotations: MutableSet<out Annotation>,
            moshi: Moshi
        ): JsonAdapter<Section>? {
            // Requests carrying qualifier annotations are left to other factories.
            if (annotations.isNotEmpty()) return null
            if (Types.getRawType(type) != Section::class.java) return null
            return CustomSectionJsonAdapter(moshi)
        }

    }

}
