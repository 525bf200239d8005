/*
 * Builds and maintains the settings rows. initializeItems filters the SettingItem entries, copies
 * stored preferences into them and pushes the list to the view; onResume reruns it and subscribes
 * to user-state changes. The two handlers write toggles back to settings or navigate. Switch state
 * lives on the SettingItem entries themselves, so it is shared by everything holding an entry.
 */
package com.bralevo.unified.settings

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class SettingsPresenter(
        view: SettingsContract.View,
        navigator: SettingsContract.Navigator?,
        middleLayer: MiddleLayer,
        private val uiScope: CoroutineScope
) : HeaderPresenter<SettingsContract.View, SettingsContract.Navigator>(view, navigator),
        SettingsContract.Presenter {

    private val repository = middleLayer.repository
    private val settings = middleLayer.settings
    private val userService = middleLayer.userService

    private var userStateJob: Job? = null

    /**
     * Presized to the number of SettingItem entries, the most the list can hold.
     */
    private val items: MutableList<SettingItem> = ArrayList(SettingItem.values().size)

    /**
     * Licensee configuration flag deciding whether the server-time row may exist at all; distinct
     * from settings.isServerTimeEnabled, the user's own toggle.
     */
    private val isServerTimeEnabled: Boolean
        get() = repository.configs.licenseeSettings.statusBar.isServerTimeEnabled

    private fun updateItems() {
        view.showSettingItems(items)
    }

    private fun initializeItemValues() {
        for (item in items) {
            when (item) {
                SettingItem.GameSounds ->
                    item.isEnabled = settings.isSoundEnabled
                SettingItem.ServerTime ->
                    item.isEnabled = settings.isServerTimeEnabled
                else -> {
                    // Do Nothing
                }
            }
        }
    }

    private fun initializeItems() {
        items.clear()
        for (item in SettingItem.values()) {
            when (item) {
                SettingItem.ServerTime -> {
                    // For example, a logged-out user, or a licensee with the flag off, gets every
                    // entry except ServerTime.
                    if (repository.userInfo.isLoggedIn && isServerTimeEnabled) {
                        items.add(item)
                    }
                }
                else -> items.add(item)
            }
        }
        initializeItemValues()
        view.showSettingItems(items)
    }

    override fun onResume() {
        initializeItems()
        // Cancelling first keeps repeated resumes from leaving several collectors running.
        userStateJob?.cancel()
        // Without the licensee flag the ServerTime row never appears, so user-state changes cannot
        // alter the list and no subscription is made.
        if (isServerTimeEnabled) {
            // Rebuild the list whenever the user state changes
            userStateJob = userService.getUserStateFlow()
                    .flowOn(Dispatchers.IO)
                    .onEach {
                        // Runs on uiScope's dispatcher, since flowOn(Dispatchers.IO) only moves
                        // the upstream; an error is logged by catch and ends collection until the
                        // next onResume.
                        initializeItems()
                    }
                    .onCompletion { }
                    .catch { Logger.e(it) }
                    .launchIn(uiScope)
        }
    }

    /**
     * Stores the new value and mirrors it on the entry without refreshing the view, since the
     * switch already shows the change.
     */
    override fun onSettingItemChanged(settingItem: SettingItem, isChecked: Boolean) {
        when (settingItem) {
            SettingItem.GameSounds -> {
                settings.isSoundEnabled = isChecked
                settingItem.isEnabled = isChecked
            }
            SettingItem.ServerTime -> {
                settings.isServerTimeEnabled = isChecked
                settingItem.isEnabled = isChecked
            }
            else -> {
                // Do nothing
            }
        }
    }

    override fun onSettingItemClick(settingItem: SettingItem) {
        when (settingItem) {
            SettingItem.GameManagement -> navigator!!.showGameManagementScreen( true )
            SettingItem.About -> navigator!!.showAboutScreen()
            SettingItem.GameSounds, SettingItem.ServerTime -> {
                // A tap on a switch row inverts the current value, then the list is pushed again
                // so the switch redraws.
                onSettingItemChanged(settingItem, !settingItem.isEnabled)
                updateItems()
            }
        }
    }
}
