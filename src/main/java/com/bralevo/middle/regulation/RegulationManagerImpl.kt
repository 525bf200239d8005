/*
 * Decides whether the app may be used from the device's country and which games may run in bonus
 * mode. validateCounty reads the country code from the location service, stores it in the
 * repository, and checks it against the licensee check type and country lists. subscribe collects
 * bonus game list notifications on the IO scope and rebuilds gameTypes. gameAvailableInBonusMode
 * reads that map, and onLogout empties it.
 */
package com.bralevo.middle.regulation

import android.annotation.SuppressLint
import android.content.Context

import com.bralevo.casino.gateway.game.messages.ItlayFunBonusGameListNotification
import com.bralevo.middle.data.Repository
import com.bralevo.middle.location.LocationService
import com.bralevo.middle.location.strategy.LocationNotEnabledException
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.utils.AppUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class RegulationManagerImpl(
        private val context: Context,
        private val locationService: LocationService,
        private val repository: Repository
) : LobbyRegulationManager {

    /**
     * Maps game id to game type. It is empty until the first notification arrives, and again after
     * logout.
     */
    private val gameTypes = mutableMapOf<String, String>()

    private fun checkCountryCode(countryCode: String): Boolean {
        val repositoryConfigs = repository.configs
        val whiteList = repositoryConfigs.licenseeSettings.countryCodes.whiteList
        val blackList = repositoryConfigs.licenseeSettings.countryCodes.blackList
        val whiteListStore = repositoryConfigs.licenseeSettings.countryCodes.whiteListStore
        val isGooglePlayBuild = AppUtils.isGooglePlayBuild(context)

        // The first non-empty list decides: the store whitelist (Google Play builds only), then
        // the whitelist, then the blacklist. A blacklist is ignored whenever a whitelist is set,
        // and with no lists every country passes. Example: whiteList [IT] with blackList [FR]
        // rejects both "FR" and "DE".
        return when {
            isGooglePlayBuild && !whiteListStore.isNullOrEmpty() -> whiteListStore.contains(countryCode)
            !whiteList.isNullOrEmpty() -> whiteList.contains(countryCode)
            !blackList.isNullOrEmpty() -> !blackList.contains(countryCode)
            else -> true
        }
    }

    override fun gameAvailableInBonusMode(gameId: String): Boolean {
        // An empty map allows every game. Otherwise the game's type must equal "2", ignoring case.
        // An id missing from the map yields null and is rejected.
        return gameTypes.isEmpty() || BONUS_GAME_TYPE.equals(gameTypes[gameId], ignoreCase = true)
    }

    override fun onLogout() {
        gameTypes.clear()
    }

    @SuppressLint("CheckResult")
    override fun subscribe(networkManager: NCNetworkManager) {
        ioScopeNonCancelable
                .apply {
                    networkManager.registerEventHandler(ItlayFunBonusGameListNotification::class.java)
                            .map { it.data }
                            .flowOn(Dispatchers.IO)
                            .onEach {
                                // Clearing first makes each notification replace the previous list
                                // entirely rather than merge with it.
                                gameTypes.clear()
                                // params come as a flat list of game id / game type pairs
                                val gameData = it.params
                                // Only even-length lists are read. An odd-length list leaves the
                                // map empty, which gameAvailableInBonusMode treats as allowing all
                                // games. Example: ["a","2","b","1"] stores a→2 and b→1.
                                if (gameData.size % 2 != 1) {
                                    var i = 0
                                    while (i < gameData.size - 1) {
                                        val key = gameData[i]
                                        val value = gameData[i + 1]
                                        gameTypes[key] = value
                                        i += 2
                                    }
                                }
                            }
                            .onCompletion { }
                            .catch { Logger.logE(it) }
                            .launchIn(this)
                }
    }

    override suspend fun validateCounty(): LobbyRegulationManager.Success =
            withContext(Dispatchers.IO) {
                val countryCode =
                        try {
                            // A null country code becomes an empty string.
                            locationService.getCountryCode().orEmpty()
                        } catch (locationNotEnabled: LocationNotEnabledException) {
                            // Disabled location is passed on to the caller. Any other failure
                            // counts as an unknown country.
                            throw locationNotEnabled
                        } catch (unknown: Throwable) {
                            ""
                        }
                // The code is stored before validation, even when it is empty or later blocked.
                repository.currentCountryCode = countryCode

                val regulationCheckType = repository.configs.licenseeSettings.locationCheck.type
                // For an unknown country, check type 0 rejects and type 1 accepts without list
                // checks. Any other type falls through to the list check with the empty code.
                if (countryCode.isEmpty() && regulationCheckType == 0) {
                    throw LobbyRegulationManager.UnknownCountryException()
                } else if (countryCode.isEmpty() && regulationCheckType == 1) {
                    // let user go by himself/herself, no more validation
                    return@withContext LobbyRegulationManager.Success()
                } else if (!checkCountryCode(countryCode)) {
                    throw LobbyRegulationManager.BlockedCountryException()
                }

                return@withContext LobbyRegulationManager.Success()
            }

    companion object {
        const val BONUS_GAME_TYPE = "2"
    }
}
