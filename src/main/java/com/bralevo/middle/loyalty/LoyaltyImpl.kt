/*
 * Builds loyalty SDK objects from the licensee config, passes login changes and app lifecycle
 * events on to them, and merges their balance maps into one shared StateFlow. init must run first:
 * it fills sdkList, starts watching user state and starts merging balances. Most calls use
 * filteredSdkList, which is rebuilt on every read from the content filter, so its result can
 * change between calls. Balance merging covers every created SDK, whether or not the filter lets
 * it through.
 */
package com.bralevo.middle.loyalty

import android.app.Application
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.loyalty.lorsatro.LorsaTroSdk
import com.bralevo.unified.commons.model.Balance
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class LoyaltyImpl(
    val context: Application,
    val middleLayer: MiddleLayer
) : Loyalty {

    companion object {
        const val SDK_PREFIX = "sdk:"
        const val CAPTAIN_UP = "LorsaTro"
    }

    private val sdkList: MutableList<LoyaltySdk> = mutableListOf()

    /**
     * Keys come from the SDKs' own balance maps. A later emission overwrites an existing key, and
     * no code here removes keys.
     */
    private val _balanceStateFlow: MutableStateFlow<Map<String, Balance>> = MutableStateFlow(mapOf())
    override fun getBalanceStateFlow(): StateFlow<Map<String, Balance>> = _balanceStateFlow.asStateFlow()

    override fun filterEnabled(balances: List<String>): List<String> {
        return balances.filter {item ->
            val isLoyaltyBalance = item.startsWith(SDK_PREFIX)
            val hasSdkForItem = filteredSdkList.flatMap { sdk -> sdk.supportedBalances() }.let { sdkBalances ->
                if (sdkBalances.isNotEmpty()) sdkBalances.any { item.contains(it) } else false
            }
            // Keeps every non-"sdk:" balance; a "sdk:" balance survives only if some enabled SDK's
            // supported balance is a substring of it, e.g. "sdk:LorsaTro.points" contains
            // "LorsaTro".
            !(isLoyaltyBalance && !hasSdkForItem)
        }
    }

    /**
     * Rebuilt on every read, keeping sdkList's order. An SDK stays only when the content filter
     * returns non-null for its info.
     */
    val filteredSdkList: List<LoyaltySdk>
        get() {
            val list = mutableListOf<LoyaltySdk>()
            sdkList.forEach {
                val filteredItem = middleLayer.contentFilter.filterItem(it.getSdkInfo())
                if (filteredItem != null) {
                    list.add(it)
                }
            }
            return list
        }

    override fun init() {
        // Only configs named "LorsaTro" create an SDK; other names are ignored. Calling init
        // twice would add duplicates.
        sdkList += middleLayer.repository.requireLicenseeSdkConfig().values.mapNotNull {
            when (it.name) {
                CAPTAIN_UP -> LorsaTroSdk(context, it, middleLayer.repository , middleLayer.userService)
                else -> null
            }
        }
        middleLayer.userService.userStateFlow
            .map { it.isLoggedIn}
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .onEach { loggedIn ->
                val list = if(loggedIn) filteredSdkList else sdkList
                list.forEach {
                    // Passes the user state as read at this moment, not the mapped boolean.
                    it.onUserStateChanged(middleLayer.userService.userState)
                }
            }
            .onCompletion {  }
            .catch { e-> Logger.e(e) }
            .launchIn(ioScopeNonCancelable)
        mergeBalances()
    }

    /**
     * False when no SDK passes the filter, or when none of those that do reports a supported
     * balance.
     */
    override fun isAnyActiveSdkWithBalance(): Boolean {
        return filteredSdkList.any { it.supportedBalances().isNotEmpty() }
    }

    private val currentBalanceMap
        get() = _balanceStateFlow.value.toMutableMap()

    /**
     * Launches one collector per SDK in ioScopeNonCancelable, and nothing here cancels it. Calling
     * this again adds a second collector for each SDK.
     */
    fun mergeBalances() {
        sdkList.forEach {
            ioScopeNonCancelable.launch {
                it.balanceStateFlow.collectLatest { nextBalanceMap ->
                    val currentBalanceMap = currentBalanceMap
                    currentBalanceMap.putAll(nextBalanceMap)
                    _balanceStateFlow.emit(currentBalanceMap)
                }
            }
        }
    }

    /**
     * Lifecycle calls reach only the SDKs that pass the filter at the moment of the call.
     */
    override fun onPause() {
        filteredSdkList.forEach {
            it.onPause()
        }
    }

    override fun onReconnected() {
        filteredSdkList.forEach {
            it.onReconnected()
        }
    }

    override fun onResume() {
        filteredSdkList.forEach {
            it.onResume()
        }
    }
}
