/*
 * Drives a filter dialog over a process-wide map from section name to each content rule's selected
 * flag. The map is loaded once from ContentManaging and cleared on dismiss, so the next dialog
 * reloads it. Toggles go through onFilterStateChanged, which keeps each section's "all" entry in
 * line with the other options and mirrors changes to the view. It then counts matching games on
 * the IO dispatcher from a copied snapshot, updating the exit, reset and count controls on the UI
 * scope. Toggles are ignored until onResume clears paused, and onApply hands the current map to
 * FilterRules.apply.
 */
package com.bralevo.unified.main.gamelist.filters

import android.annotation.SuppressLint
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.unified.main.gamelist.ContentManaging
import com.bralevo.unified.main.gamelist.FilterRules
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterDialogPresenter(
    private val middleLayer: MiddleLayer,
    private val view: FilterDialogContract.View,
    private val uiScope: CoroutineScope,
    private val initiativeScreenName: String
) : FilterDialogContract.Presenter {

    /**
     * Starts true, so toggles are ignored until onResume is called.
     */
    var paused = true
    private var filterJob: Job? = null
    init {
        if (!isFiltersInitialized) {
            // Only the outer map is copied; the section maps are used as given and must be mutable
            // for toggles, reset and onViewCreated to change them.
            setFiltersMap(ContentManaging.getFilters(middleLayer).rules.toMutableMap())
        }
        paused = true
    }

    companion object {
        /**
         * Held in the companion, so all presenter instances share it. Toggles change the inner
         * section maps in place.
         */
        private var filtersMap: Map<String, Map<ContentRule, Boolean>> = hashMapOf()
        var isFiltersInitialized: Boolean = false

        private fun setFiltersMap(map: Map<String, Map<ContentRule, Boolean>>) {
            // Only a non-empty map counts as initialized, so an empty load or the clear in
            // onDismiss makes the next presenter's init reload from ContentManaging.
            isFiltersInitialized = map.isNotEmpty()
            filtersMap = map
        }
    }

    /**
     * Copies only the outer map, so the rules share the live section maps.
     */
    private fun createFilterRules() = FilterRules(filtersMap.toMutableMap())

    @SuppressLint("CheckResult")
    override fun onApply() {
        createFilterRules().apply(middleLayer, uiScope)
    }

    override fun onDismiss(isOnApplyClicked: Boolean) {
        // Clearing leaves isFiltersInitialized false, so the next dialog starts again from
        // ContentManaging's filters and unapplied toggles are dropped.
        setFiltersMap(HashMap())
        if (!isOnApplyClicked) {
            // The initiating screen is reported as opened again only when the dialog closes
            // without Apply.
            middleLayer.statistics.onScreenOpened(initiativeScreenName)
        }
    }

    override fun onResume() {
        paused = false
    }

    override fun onPause () {
        paused = true
    }

    override fun onConfigurationChanged() {
        // Pushes the whole map back so a recreated view shows the current selections.
        view.setFilterState(filtersMap)
    }

    private fun isStateChanged() = ContentManaging.getFilters(middleLayer).isStateChanged(filtersMap)

    /**
     * This function logic:
     * 1. If == -all- filter -> then change -all- state -> if == true -> then
     * make all filter true, else all filter false.
     * 2. If != -all- filters -> if all the rest selected ->
     * then make -all- filter true, else -all- false. View should also change state
     * of -all- element according to logic above.
     * */
    override fun onFilterStateChanged(sectionName: String, filter: ContentRule): Boolean {
        // While paused, nothing changes and the caller is told false.
        if (paused) {
            return false
        }
        // Exit stays blocked until the count job below re-enables it.
        view.allowExit(false)
        val filterMap = (filtersMap[sectionName] as? MutableMap<ContentRule, Boolean>)
            ?: return false

        // Change state Map
        filterMap[filter] = filterMap[filter]?.not() ?: false

        // Logic 1
        if (filter.id == "all") {
            // Example: with all=true, A=true and B=false, toggling all gives newState false. A is
            // true, so the others do not all match, and A and B are set false and sent to the
            // view. If the others already equal newState, nothing else changes.
            val newState = filterMap[filter] ?: false
            if (filterMap
                    .filter { it.key.id != "all" }
                    .all { it.value == newState}
                .not()
            ) {
                filterMap
                    .filter { it.key.id != "all" }
                    .forEach {
                        filterMap[it.key] = newState
                        view.setFilterState(sectionName, it.key, newState)
                    }
            }
        } else {
            var firstFoundState: Boolean? = null
            // The first non-all value seeds firstFoundState, and each later value must equal it.
            // Example: A=true and B=true gives true, so all becomes true, while A=true and B=false
            // gives false. With no options besides all, the check is true with no seed, so all is
            // set false.
            val filterAllSeek = filterMap.filter { it.key.id != "all" }.all {
                if (firstFoundState == null) {
                    firstFoundState = it.value
                }

                firstFoundState?.let { isFoundState ->
                    it.value == isFoundState
                } ?: false
            }
            // One of the state is different, cannot set -all- to true state
            if (!filterAllSeek) {
                filterMap
                    .filter { it.key.id == "all" }
                    .forEach {
                        filterMap[it.key] = false // -all- filter cannot be true
                        view.setFilterState(sectionName, it.key, false)
                    }
            // All states are same
            } else {
                filterMap
                    .filter { it.key.id == "all" }
                    .forEach {
                        filterMap[it.key] = firstFoundState ?: false
                        view.setFilterState(sectionName, it.key, firstFoundState ?: false)
                    }
            }
        }

        // Only the latest toggle or reset job is kept in filterJob, and the previous one is
        // cancelled before a new count starts.
        filterJob?.cancel()
        // The snapshot is taken before launching, so the IO work reads the selections as of this
        // toggle.
        val rules = snapshotFilterRules()
        filterJob = uiScope.launch {
            try {
                // The IO block gets its own Job, so it is not a child of the launched coroutine.
                val games = withContext(Dispatchers.IO + Job()) { getFilteredGames(rules) }
                // Exit and the count are disabled when no game matches or isStateChanged reports
                // no change. For example, 0 games disables them even after a change.
                val disabled = games.isEmpty() || isStateChanged().not()
                view.disableExit(disabled)
                view.disableReset(isAnyFilterOptionSelected().not())
                view.allowExit(disabled.not())
                if (disabled) {
                    view.hideGamesCount()
                } else {
                    view.showGamesCount(games.size)
                }
            } catch (e: Throwable) {
                // Failures are swallowed; a cancellation is wrapped and rethrown
                val cancellationException = e
                if (cancellationException is CancellationException) {
                    throw CancellationException(
                        "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                        cancellationException
                    )
                }
            }

        }

        // Returns the toggled option's new state, not the all entry's. A filter missing from the
        // section was inserted as false above.
        return filterMap[filter] ?: false
    }

    // When all options of a section other than -all- agree, every option takes their state
    @SuppressLint("CheckResult")
    override fun onViewCreated() {
        // The cast's return leaves onViewCreated itself, not just this section, which skips the
        // view updates below.
        filtersMap.forEach { (_, map) ->
            val filterMap = (map as? MutableMap<ContentRule, Boolean>)
                ?: return

            var firstFoundState: Boolean? = null
            val allFilters = filterMap
                .filter { it.key.id != "all" }
                .all {
                    if (firstFoundState == null) {
                        firstFoundState = it.value
                    }
                    firstFoundState?.let { isFoundState ->
                        it.value == isFoundState
                    } ?: false
                }

            if (allFilters) {
                // Example: A=false, B=false and all=true sets all to false too. With no non-all
                // options the seed stays null and nothing changes.
                firstFoundState?.let { isAllValueFilter ->
                    filterMap.forEach { filter ->
                        filterMap[filter.key] = isAllValueFilter
                    }
                }
            }
        }

        view.setFilterState(filtersMap)
        view.disableExit(isStateChanged().not())

        val rules = snapshotFilterRules()
        // This launch is not stored in filterJob, so later toggles or reset do not cancel it.
        uiScope.launch {
            try {
                val gamesByFilterRule = withContext(Dispatchers.IO + Job()) {
                    getFilteredGames(rules)
                }
                view.disableReset(isAnyFilterOptionSelected().not())
                // Unlike the toggle path, the count here does not check for an empty result and
                // depends only on isStateChanged.
                if (isStateChanged()) {
                    view.showGamesCount(gamesByFilterRule.size)
                } else {
                    view.hideGamesCount()
                }
            } catch (e: Throwable) {
                // Failures are swallowed; a cancellation is wrapped and rethrown
                val cancellationException = e
                if (cancellationException is CancellationException) {
                    throw CancellationException(
                        "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                        cancellationException
                    )
                }
            }
        }
    }

    private fun getFilteredGames(rules: FilterRules) = ContentManaging.getFilteredGames(middleLayer, rules)

    // Section maps are copied, so later toggles do not change the rules being filtered
    private fun snapshotFilterRules() = FilterRules(
        filtersMap.mapValuesTo(LinkedHashMap<String, Map<ContentRule, Boolean>>()) { it.value.toMutableMap() }
    )

    /**
     * True if any option in any section is on, the all entry included. It decides whether Reset is
     * enabled.
     */
    private fun isAnyFilterOptionSelected() =
        filtersMap.any { it.value.any { filter -> filter.value } }

    override fun reset() {
        // Every option in every section, all included, is set false. The cast requires mutable
        // section maps.
        filtersMap.forEach { it.value.keys.forEach { key -> (it.value as MutableMap<ContentRule, Boolean>)[key] = false } }
        view.setFilterState(filtersMap)
        view.disableReset(true)

        filterJob?.cancel()
        val rules = snapshotFilterRules()
        filterJob = uiScope.launch {
            try {
                val games = withContext(Dispatchers.IO + Job()) { getFilteredGames(rules) }
                // Same rule as for toggles. Reset was already disabled above, so it is not
                // recomputed here.
                val disabled = games.isEmpty() || isStateChanged().not()
                view.disableExit(disabled)
                view.allowExit(disabled.not())
                if (disabled) {
                    view.hideGamesCount()
                } else {
                    view.showGamesCount(games.size)
                }
            } catch (e: Throwable) {
                // Failures are swallowed; a cancellation is wrapped and rethrown
                val cancellationException = e
                if (cancellationException is CancellationException) {
                    throw CancellationException(
                        "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                        cancellationException
                    )
                }
            }

        }
    }

    /**
     * Takes the first configured section with this name. No config or no match gives "list".
     */
    override fun getSectionType(name: String) = middleLayer.repository
        .configs
        .filters
        .filterRules?.orderedContent
        ?.firstOrNull {
            it.name == name
        }
        ?.type ?: "list"

    /**
     * Searches the options of every section named sectionName for the first with this id and
     * returns its text, or an empty string when none is found.
     */
    override fun getFilterName(sectionName: String, name: String) = middleLayer.repository
        .configs
        .filters
        .filterRules?.orderedContent
        ?.filter {
            it.name == sectionName
        }?.flatMap { it.content.orderedContent }
        ?.firstOrNull {
            it.id == name
        }?.text ?: ""
}
