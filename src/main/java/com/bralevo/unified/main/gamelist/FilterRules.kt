/*
 * Holds the selection state of lobby content rules, keyed by section name and then by rule, and
 * turns it into settings state, an analytics event, title text and a MainGamesFiltration. Choosing
 * a category through apply(categoryTag, ...) clears every option of the "LOBBY_FILTER_TOP_TITTLE"
 * section in place and flips the chosen one. It then writes the flattened state to settings,
 * launches the game list refresh on IO and sends the filters event. The in-place switch needs that
 * section map to be mutable at runtime.
 */
package com.bralevo.unified.main.gamelist

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.filters.FilterData
import com.bralevo.middle.model.config.filters.FilterSection
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.middle.recentlyplayed.RecentlyPlayed
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterRules(
    val rules: Map<String, Map<ContentRule, Boolean>> = linkedMapOf()
) {

    fun apply(middleLayer: IMiddleLayer, uiScope: CoroutineScope) {
        // The flattened state is stored in settings before the refresh is launched.
        middleLayer.settings.mainScreenFiltersState.state = createDataForOptionState()
        // Runs on IO under its own job, detached from the caller's job
        val ioContext = Dispatchers.IO + Job()
        uiScope.launch(EmptyCoroutineContext) {
            try {
                withContext(ioContext) {
                    GameListInteractor.reEmit()
                }
            } catch (e: Throwable) {
                // Failures of the refresh are ignored
            }
        }
        analyticsSendEvent(middleLayer)
    }

    fun analyticsSendEvent(middleLayer: IMiddleLayer) {
        val filterStringBuilder = StringBuilder()
        rules.forEach { map ->
            map.value.filter { it.value }.forEach {
                filterStringBuilder.append(it.key.id).append(", ")
            }
        }

        // Trims the trailing ", ": selected ids "slots" and "live" give "slots, live", and with
        // nothing selected the builder is empty, so the result is "".
        val filters = filterStringBuilder.substring(
            0,
            if (filterStringBuilder.length > 2) filterStringBuilder.length - 2 else 0
        )
        middleLayer.analytics.sendEvent(Events.just("filters_applied").withPlaceholder("{filter}", filters))
    }

    fun createDataForOptionState(): MutableMap<String, Boolean> {
        val stateMap = HashMap<String, Boolean>()
        // Each key is the option id directly followed by the section name: id "all" in section
        // "TOP" gives "allTOP".
        rules.forEach { category ->
            category.value.forEach { option ->
                stateMap["${option.key.id}${category.key}"] = option.value
            }
        }
        return stateMap
    }

    /**
     * The section maps are mutable underneath (the mappers build them), so [update] can switch
     * their options.
     */
    @Suppress("UNCHECKED_CAST")
    fun filterSectionContentMap() = rules["LOBBY_FILTER_TOP_TITTLE"] as MutableMap<ContentRule, Boolean>?

    fun isStateChanged(filtersMapToCheck: Map<String, Map<ContentRule, Boolean>>) =
        rules.any { filtersMapToCheck[it.key] != it.value }

    fun getContentRule(categoryTag: String) =
        filterSectionContentMap()?.asSequence()?.firstOrNull { it.key.id == categoryTag }

    fun update(categoryTag: String) {
        // The entry is looked up before clearing, and only its key is used afterwards.
        val newContentFilter = getContentRule(categoryTag)
        filterSectionContentMap()?.let {
            it.keys.forEach { key ->
                it[key] = false
            }
        }

        newContentFilter?.let {
            // After clearing, the found key maps to false, so the negation always sets it true; an
            // unknown tag leaves every option in the section false.
            filterSectionContentMap()?.let { it[newContentFilter.key] = !it[newContentFilter.key]!! }
        }
    }

    fun apply(categoryTag: String, middleLayer: IMiddleLayer, uiScope: CoroutineScope) {
        update(categoryTag)
        apply(middleLayer, uiScope)
    }

    /**
     * A selected "all" option does not count as a selection.
     */
    fun isAnyFilterSelected() = rules.any { it.value.any { content -> content.value && content.key.id != "all" } }

    fun applyTitleText(selectedFilterCallback: (String?) -> Unit) {
        // Walks the sections in map order: each section without a selected option reports null,
        // and the first one with a selected option reports its text and stops. The callback can
        // therefore fire several times, and it ends with null when nothing is selected.
        for (filterDataRule in rules.values) {
            val activeRule = filterDataRule.filter { it.value }.keys.firstOrNull()
            if (activeRule != null) {
                selectedFilterCallback.invoke(activeRule.text)
                return
            } else {
                selectedFilterCallback.invoke(null)
            }
        }
    }

    /**
     * Returns the localized text of the matching option in the top section, or "" when the section
     * or option is missing.
     */
    fun getTitleGameCategoryText(filterId: String) =
        filterSectionContentMap()?.asSequence()?.firstOrNull { it.key.id == filterId }
            ?.key?.text?.let { I18N.get(it) } ?: ""

    fun createMainGamesFiltration(
        section: FilterSection,
        filtersContent: List<FilterData>,
        recentlyPlayedList: RecentlyPlayed,
        filtersStatus: Map<String, Map<ContentRule, Boolean>> = rules
    ): MainGamesFiltration {
        // Options with id "all" are dropped, and a section name not found in the map gives null
        // content.
        val contentList = filtersStatus[section.name]?.filter {
            it.value && it.key.id != "all"
        }?.keys
        return MainGamesFiltration(contentList, filtersContent, section.type, recentlyPlayedList)
    }
}
