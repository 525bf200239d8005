/*
 * Builds one shared Moshi instance that knows the config model's custom adapters and factories,
 * and offers helpers that turn loosely typed values into those models. fromJson parses any value's
 * string form into a reified type, while toStyle turns a map into a Style by writing it back to
 * JSON and reading it with the Style adapter. A coroutine scope on the IO dispatcher and a queue
 * of jobs hold lazy parsing work, and joinLazyConfigParserJobs must finish before the results of
 * that work can be relied on.
 */
package com.bralevo.middle.configmanager

import android.net.Uri
import com.bralevo.middle.configmanager.adapter.CustomSectionJsonAdapter
import com.bralevo.middle.configmanager.adapter.CustomStyleJsonAdapter
import com.bralevo.middle.configmanager.adapter.EventParamMapJsonAdapter
import com.bralevo.middle.configmanager.adapter.EventParamValueJsonAdapter
import com.bralevo.middle.configmanager.adapter.GameIntegrationInterfaceFeaturesJsonAdapter
import com.bralevo.middle.configmanager.adapter.LobbyCommonStylesJsonAdapter
import com.bralevo.middle.configmanager.adapter.LobbyStylesJsonAdapter
import com.bralevo.middle.configmanager.adapter.MenuItemOsJsonAdapter
import com.bralevo.middle.configmanager.adapter.UriJsonAdapter
import com.bralevo.middle.configmanager.adapter.enums.ActionTypeJsonAdapter
import com.bralevo.middle.configmanager.adapter.enums.AlignmentJsonAdapter
import com.bralevo.middle.configmanager.adapter.enums.ChatTypeJsonAdapter
import com.bralevo.middle.configmanager.adapter.enums.GameProviderJsonAdapter
import com.bralevo.middle.configmanager.adapter.enums.IntegrationTypeJsonAdapter
import com.bralevo.middle.configmanager.adapter.enums.MyGamesScreenTypeJsonAdapter
import com.bralevo.middle.configmanager.adapter.enums.PromotionTypeJsonAdapter
import com.bralevo.middle.configmanager.adapter.enums.PromotionsScreenTypeJsonAdapter
import com.bralevo.middle.configmanager.adapter.enums.RegulationTypeJsonAdapter
import com.bralevo.middle.configmanager.adapter.enums.TrackUserActivityTypeJsonAdapter
import com.bralevo.middle.configmanager.adapter.enums.VisibilityJsonAdapter
import com.bralevo.middle.configmanager.adapter.ordered.OrderedJsonObjectFloatJsonAdapter
import com.bralevo.middle.configmanager.adapter.ordered.OrderedJsonObjectGenericJsonAdapter
import com.bralevo.middle.configmanager.adapter.ordered.OrderedJsonObjectStringJsonAdapter
import com.bralevo.middle.features.chat.ChatType
import com.bralevo.middle.features.mygamesscreentype.MyGamesScreenType
import com.bralevo.middle.features.promotionsscreentype.PromotionsScreenType
import com.bralevo.middle.model.config.lobby.style.Alignment
import com.bralevo.middle.model.config.promotions.PromotionType
import com.bralevo.middle.model.menu.MenuItemOs
import com.bralevo.middle.model.sdk.EventParam
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameIntegrationInterfaceFeatures
import com.bralevo.unified.commons.model.RegulationType
import com.bralevo.unified.commons.model.TrackUserActivityType
import com.bralevo.unified.commons.model.filter.Visibility
import com.bralevo.middle.model.config.GameMenuCommon
import com.bralevo.middle.model.config.balance.BalanceConfig
import com.bralevo.middle.model.config.filters.FilterSection
import com.bralevo.middle.model.config.lobby.CategoryContentRule
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.middle.model.config.lobby.Section
import com.bralevo.middle.model.config.lobby.style.GradientStyle
import com.bralevo.middle.model.config.lobby.style.NavigationStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.HtmlMenuStyle
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import okio.Buffer
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

internal object ConfigJsonParser {
    /**
     * Used as the coroutine name of configParserScope, so jobs started there carry this label when
     * coroutine debugging is on.
     */
    const val CONFIG_PARSING_TAG = "configs parser"
    /**
     * CoroutineScope adds its own plain Job because none is given, so jobs launched here are not
     * tied to the caller that starts them, and an uncaught failure in one of them cancels the
     * scope and every other job in it.
     */
    val configParserScope = CoroutineScope(Dispatchers.IO + CoroutineName(CONFIG_PARSING_TAG))
    /**
     * A lock-free queue lets jobs be added from several IO threads at once, and its weakly
     * consistent iterator never throws while joinAll walks it during additions. Nothing here
     * removes jobs, so finished ones stay queued and are simply seen as completed on later joins.
     */
    val lazyConfigParserJobs: Queue<Job> = ConcurrentLinkedQueue()

    /**
     * Joins every lazy config parser job: a nested style's job is added while its parent's job runs, after joinAll's
     * iterator may have passed the queue's end, so this joins again until none is left.
     */
    suspend fun joinLazyConfigParserJobs() {
        // The loop ends only when every queued job reports isCompleted, which also holds for
        // cancelled or failed jobs; an empty queue returns at once, and joining a job that has
        // already finished returns without waiting.
        while (lazyConfigParserJobs.any { !it.isCompleted }) lazyConfigParserJobs.joinAll()
    }

    /**
     * Moshi asks factories in the order they were added, so the custom style and ordered-object
     * factories here take precedence over the built-in class adapters for the listed types.
     */
    // The adapter objects are added with the type they read: their @FromJson and @ToJson
    // overrides compile with bridge methods that carry the same annotations, so adding the object
    // alone would also register it for Object and take over the writing of every value.
    val moshi = Moshi.Builder()
        .add(CustomSectionJsonAdapter.CustomSectionJsonAdapterFactory)
        .add(Uri::class.java, UriJsonAdapter)
        .add(GameIntegrationInterfaceFeatures::class.java, GameIntegrationInterfaceFeaturesJsonAdapter)
        .add(LobbyStylesJsonAdapter.LobbyStylesJsonAdapterFactory)
        .add(LobbyCommonStylesJsonAdapter.LobbyCommonStylesJsonAdapterFactory)
        .add(CustomStyleJsonAdapter.StyleJsonAdapterFactory(NavigationStyle::class.java))
        .add(CustomStyleJsonAdapter.StyleJsonAdapterFactory(MenuItemWrapperStyle::class.java))
        .add(CustomStyleJsonAdapter.StyleJsonAdapterFactory(MenuStyle::class.java))
        .add(CustomStyleJsonAdapter.StyleJsonAdapterFactory(HtmlMenuStyle::class.java))
        .add(CustomStyleJsonAdapter.StyleJsonAdapterFactory(BalanceConfig::class.java))
        .add(CustomStyleJsonAdapter.StyleJsonAdapterFactory(GameMenuCommon::class.java))
        .add(CustomStyleJsonAdapter.StyleJsonAdapterFactory(Style::class.java))
        .add(OrderedJsonObjectGenericJsonAdapter.OrderedJsonObjectGenericJsonAdapterFactory(BalanceConfig::class.java))
        .add(OrderedJsonObjectGenericJsonAdapter.OrderedJsonObjectGenericJsonAdapterFactory(CategoryContentRule::class.java))
        .add(OrderedJsonObjectGenericJsonAdapter.OrderedJsonObjectGenericJsonAdapterFactory(ContentRule::class.java))
        .add(OrderedJsonObjectGenericJsonAdapter.OrderedJsonObjectGenericJsonAdapterFactory(FilterSection::class.java))
        .add(OrderedJsonObjectGenericJsonAdapter.OrderedJsonObjectGenericJsonAdapterFactory(Section::class.java))
        .add(OrderedJsonObjectGenericJsonAdapter.OrderedJsonObjectGenericJsonAdapterFactory(GradientStyle::class.java))
        .add(OrderedJsonObjectGenericJsonAdapter.OrderedJsonObjectGenericJsonAdapterFactory(NavigationStyle::class.java))
        .add(OrderedJsonObjectGenericJsonAdapter.OrderedJsonObjectGenericJsonAdapterFactory(MenuItemWrapperStyle::class.java))
        .add(OrderedJsonObjectGenericJsonAdapter.OrderedJsonObjectGenericJsonAdapterFactory(Style::class.java))
        .add(Types.newParameterizedType(OrderedJSONObject::class.java, Float::class.javaObjectType), OrderedJsonObjectFloatJsonAdapter)
        .add(Types.newParameterizedType(OrderedJSONObject::class.java, String::class.java), OrderedJsonObjectStringJsonAdapter)
        .add(TrackUserActivityType::class.java, TrackUserActivityTypeJsonAdapter)
        .add(ChatType::class.java, ChatTypeJsonAdapter)
        .add(PromotionsScreenType::class.java, PromotionsScreenTypeJsonAdapter)
        .add(PromotionType::class.java, PromotionTypeJsonAdapter)
        .add(ActionType::class.java, ActionTypeJsonAdapter)
        .add(RegulationType::class.java, RegulationTypeJsonAdapter)
        .add(MyGamesScreenType::class.java, MyGamesScreenTypeJsonAdapter)
        .add(GameInfo.GameProvider::class.java, GameProviderJsonAdapter)
        .add(GameInfo.IntegrationType::class.java, IntegrationTypeJsonAdapter)
        .add(Visibility::class.java, VisibilityJsonAdapter)
        .add(MenuItemOs::class.java, MenuItemOsJsonAdapter)
        .add(Alignment::class.java, AlignmentJsonAdapter)
        .add(EventParam::class.java, EventParamValueJsonAdapter)
        .add(Types.newParameterizedType(Map::class.java, String::class.java, EventParam::class.java), EventParamMapJsonAdapter)
        .build()

    /**
     * T::class.java is the erased class, so a generic T such as List<Section> is read without its
     * type arguments. The input becomes JSON through toString, so a String passes as it is and any
     * other object must print valid JSON. A JSON null gives null, and malformed input throws from
     * Moshi.
     */
    inline fun <reified T : Any> fromJson(json: Any): T? {
        return moshi.adapter(T::class.java).fromJson(json.toString())
    }

    /**
     * Built on first use. When writing, Moshi's Object adapter picks each value's adapter from its
     * runtime class, so nested values that are model types go through the adapters registered
     * above, while maps, lists, strings and numbers are written as plain JSON.
     */
    val mapAdapter: JsonAdapter<Map<String, Any>> by lazy {
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            )
        )
    }

    /**
     * Resolved once on first use through the factory chain above, so it is the adapter that the
     * first factory matching Style returns.
     */
    val styleAdapter: JsonAdapter<Style> by lazy { moshi.adapter(Style::class.java) }

    /**
     * Chooses by runtime type: null or an OrderedJSONObject gives null, a Style is returned as it
     * is, a map is converted, and anything else, for example the String "x", fails the cast and
     * gives null. For mapOf("a" to 1), mapAdapter writes the text {"a":1} and styleAdapter reads
     * the Style from it.
     */
    fun toStyle(json: Any?): Style? {
        return if (json == null || json is OrderedJSONObject<*>) {
            null
        } else {
            if (json is Style) {
                json
            } else {
                // The cast checks only that the value is a Map; key and value types are erased, so
                // they are not checked here, and a map with non-String keys gets past it and
                // reaches toJson.
                val jObject = runCatching { json as Map<String, Any> }.getOrNull()
                if (jObject == null) {
                    null
                } else {
                    // Round-trip the map through JSON to build a Style with the registered adapters
                    val str = mapAdapter.toJson(jObject)
                    val jsonReader = JsonReader.of(Buffer().writeUtf8(str))
                    // Exceptions from writing or reading, such as a value Moshi cannot encode or a
                    // field the Style adapter rejects, are not caught here and reach the caller of
                    // toStyle.
                    styleAdapter.fromJson(jsonReader)
                }
            }
        }
    }
}
