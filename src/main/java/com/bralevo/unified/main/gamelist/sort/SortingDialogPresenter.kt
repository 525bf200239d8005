/*
 * Drives a sort dialog where only one option can be selected. The pending choice lives in a
 * companion map from sort key to a selected flag. That map is filled from the config handler when
 * a presenter is first built while it is null, and cleared on dismiss, so a recreated presenter
 * keeps unsaved picks. Selecting an option makes it the only true entry, and exit stays disabled
 * while the map matches the saved config. Apply copies the map into sortState, re-emits the game
 * list on the IO dispatcher and logs the chosen keys.
 */
package com.bralevo.unified.main.gamelist.sort

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.settings.OptionState
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.main.gamelist.GameListInteractor
import com.bralevo.unified.main.gamelist.SortsConfigHandler
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SortingDialogPresenter(
        private val middleLayer: MiddleLayer,
        private val view: OrderDialogContract.View,
        private val uiScope: CoroutineScope,
        private val initiativeScreenName: String,
        private val sortState: OptionState,
        private val sortsConfigHandler: SortsConfigHandler = SortsConfigHandler.Factory.create(middleLayer, sortState)
                         ) : OrderDialogContract.Presenter {

    companion object {
        /**
         * Shared by all presenter instances; a null value means no dialog session is active.
         */
        var sortingMap: MutableMap<String, Boolean>? = null
    }

    init {
        // Seeding only when the map is null keeps the pending choice of an earlier instance in the
        // same session.
        if (sortingMap == null) {
            sortingMap = sortsConfigHandler.getSorting().toMutableMap()
        }
    }

    var paused = true

    /**
     * Only keys present in the saved config are checked. For example, saved {recently=true,
     * az=false} against pending {recently=false, az=true} differs at the first key and returns
     * true.
     */
    private fun isStateChanged(): Boolean {
        if (sortingMap == null) {
            return false
        }

        for ((key, value) in sortsConfigHandler.getSorting()) {
            if (sortingMap!![key] != value) {
                return true
            }
        }

        return false
    }

    override fun onViewCreated() {
        view.showSorting(sortingMap!!)
        view.disableExit(!isStateChanged())
    }

    override fun onResume() {
        paused = false
    }

    override fun onPause() {
        paused = true
    }

    override fun onConfigurationChanged() {
        view.showSorting(sortingMap!!)
    }

    override fun onSortingStateChanged(name: String) {
        sortingMap?.apply {
            // The name must already be a key in the map. Picking the option that is already
            // selected changes nothing, so at least one entry stays true.
            val currentValue = this[name]!!
            if (!currentValue) {
                // Every flag is cleared before the picked one is set, giving radio-button
                // behaviour.
                keys.forEach { key -> put(key, false) }
                put(name, true)
                view.updateSorting(this)
                view.disableExit(!isStateChanged())
            }
        }
    }

    override fun onApply() {
        // A copy is stored, so later toggles do not change sortState.
        sortState.state = sortingMap!!.toMutableMap()

        val context = Dispatchers.IO + Job()
        uiScope.launch(EmptyCoroutineContext) {
            try {
                withContext(context) {
                    GameListInteractor.reEmit()
                }
            } catch (e: Throwable) {
                // Failures of the re-emit are not propagated to the caller
                if (e is CancellationException) {
                    // The exception is thrown, so cancellation is not swallowed like other
                    // failures.
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                }
            }
        }

        // The placeholder receives the selected keys joined by ", ", e.g. "az".
        middleLayer.analytics.sendEvent(Events.just("sorting_applied").withPlaceholder("{sorting}",
                sortingMap!!.filter { it.value }.keys.joinToString(", ")))
    }

    override fun onDismiss(byActionApply: Boolean) {
        // Clearing the map makes the next dialog seed again from the saved config.
        sortingMap = null

        // The screen-open statistic is reported only when the dialog closes without Apply.
        if (!byActionApply) {
            middleLayer.statistics.onScreenOpened(initiativeScreenName)
        }
    }
}
