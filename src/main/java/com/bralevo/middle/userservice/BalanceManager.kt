/*
 * Keeps the user's balances in step with server notifications and republishes them as flows for
 * the rest of the app. subscribe registers four handlers: game and net-position updates go
 * straight to their own flows, and per-type wallet updates pass through handleBalanceChange.
 * handleBalanceChange ignores types that are not configured, formats the amount, and writes it
 * both to the repository's balance info and to the balance map state flow. For the default type it
 * also sends analytics and emits the total. Demo mode clears every per-type balance and sets a
 * fixed game balance.
 */
package com.bralevo.middle.userservice

import com.bralevo.casino.common.types.game.common.response.PlayerGameSuitInfo
import com.bralevo.casino.gateway.game.messages.common.PlayerGameSuitInfoResponse
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.data.Repository
import com.bralevo.middle.loyalty.Loyalty
import com.bralevo.middle.model.config.balance.getBalances
import com.bralevo.system.gateway.security.authentication.messages.GameDynamicBalanceChangeNotification
import com.bralevo.ums.common.types.authentication.response.DynamicBalancesInfo
import com.bralevo.ums.common.types.wallet.notification.NotifyBalanceChangeInfo
import com.bralevo.ums.gateway.authentication.messages.UMSGW_DynamicBalancesNotification
import com.bralevo.ums.gateway.wallet.messages.UMSGW_NotifyBalanceChangeNotification
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.model.Balance
import com.bralevo.unified.commons.model.BalanceState
import com.bralevo.unified.commons.model.NetPosition
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.coroutines.flowJust
import com.bralevo.unified.utils.coroutines.onNext

import java.math.BigDecimal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf

import org.json.JSONException
import org.json.JSONObject

class BalanceManager(
    private val repository: Repository,
    private val analytics: Analytics,
    private val loyalty: Loyalty
): PriceFormatter {
    companion object {
        /**
         * Passed as the game balance, which every other caller supplies in cents.
         */
        const val DEMO_BALANCE = 100000L
    }

    /**
     * Keyed by balance type; each update replaces the whole map rather than changing it in place.
     */
    private val _balanceMapSharedFlow = MutableStateFlow<Map<String, Balance>>(emptyMap())
    val balanceMapSharedFlow: StateFlow<Map<String, Balance>> = _balanceMapSharedFlow.asStateFlow()
    /**
     * These views share MutableSharedFlow instances created with default settings, so there is no
     * replay and a collector sees only values emitted after it starts.
     */
    val balanceStateFlow: Flow<Unit> get() = balanceStateSharedFlow
    val totalBalanceFlow: Flow<Long> get() = totalBalanceSharedFlow

    val gameBalanceStateFlow: Flow<BalanceState> get() = gameBalanceStateSharedFlow

    /**
     * A new flow is built on each access; flattenConcat emits the zero position in the user's
     * current currency first, then live values from netPositionSharedFlow.
     */
    val netPositionFlow: Flow<NetPosition>
        get() = flowOf(
            flowJust {
                val currencyId = repository.userInfo.balanceInfo.currencyId
                NetPosition(0, currencyId, formatMoney(0, currencyId))
            },
            netPositionSharedFlow
        ).flattenConcat()

    internal val balanceStateSharedFlow = MutableSharedFlow<Unit>()
    internal val totalBalanceSharedFlow = MutableSharedFlow<Long>()
    internal val gameBalanceStateSharedFlow = MutableSharedFlow<BalanceState>()
    private val netPositionSharedFlow = MutableSharedFlow<NetPosition>()
    private val balanceFormatter =
        BalanceFormatter()

    /**
     * Read through the repository on every access, so each call uses the current licensee
     * settings.
     */
    private val configBalances get() = repository.configs.licenseeSettings.balances

    private val defaultBalanceType get() = repository.configs.licenseeSettings.defaultBalanceType

    fun subscribe(networkManager: NCNetworkManager) {
        networkManager.registerEventHandler(
            fun(event: GameDynamicBalanceChangeNotification) {
                val data = event.data
                // A null or 0 type updates the game balance and type 4 updates the net position;
                // any other type is dropped.
                if ((data.typeBalance == null) || data.typeBalance.toInt() == 0) {
                    val balanceInCents = data.balanceInCents
                    handleGameBalanceChange(balanceInCents.toLong())
                } else if (data.typeBalance.toInt() == 4) {
                    val balanceInCents = data.balanceInCents
                    val currency = data.currency
                    handleNetPositionChange(balanceInCents.toLong(), currency)
                }
            },
            GameDynamicBalanceChangeNotification::class.java
        )

        networkManager.registerEventHandler({ event: PlayerGameSuitInfoResponse ->
            handleBalanceChangeNotification(event.data)
        }, PlayerGameSuitInfoResponse::class.java)

        networkManager.registerEventHandler(
            { event: UMSGW_NotifyBalanceChangeNotification ->
                handleBalanceChangeNotification(
                    event.data
                )
            },
            UMSGW_NotifyBalanceChangeNotification::class.java
        )

        networkManager.registerEventHandler(
            { event: UMSGW_DynamicBalancesNotification ->
                val defaultBalanceDataInfo = event.data
                // A notification with no balance list is ignored.
                defaultBalanceDataInfo.balances ?: return@registerEventHandler
                // Only the first entry that matches the default type (case-insensitive) and has a
                // balance is used, because of the break below.
                for (dbd in defaultBalanceDataInfo.balances) {
                    if (defaultBalanceType.equals(dbd.balanceType, ignoreCase = true)) {
                        val balance = dbd.balance
                        if (balance != null) {
                            // The amount is parsed as a double and the fraction is truncated, e.g.
                            // "12.345" gives 1234.5 and then 1234; a parse failure gives 0.
                            val balanceInCents = try {
                                (balance.amount.toDouble() * 100).toLong()
                            } catch (e: Exception) {
                                0L
                            }
                            handleGameBalanceChange(balanceInCents)
                            // The same notification also updates every other configured type and
                            // sends the balance-state signal.
                            handleBalanceChangeNotification(defaultBalanceDataInfo)
                            break
                        }
                    }
                }
            },
            UMSGW_DynamicBalancesNotification::class.java
        )
    }

    /**
     * Uses the currency currently stored in the repository's balance info.
     */
    fun formatMoney(cents: Long): String {
        val balanceInfo = repository.userInfo.balanceInfo
        return formatMoney(cents, balanceInfo.currencyId)
    }

    override fun formatMoney(cents: Long, currencyId: String): String {
        val format = repository.configs.currencyConfig.getCurrencyFormat(currencyId)
        val currencySign = repository.configs.currencyConfig.getCurrencySign(currencyId)
        return balanceFormatter.centsToString(cents, format, currencySign)
    }

    private fun handleBalanceChange(balanceType: String, currencyId: String, balanceInCent: Long) {
        // Returns unless the type is the default type or a key in the licensee balance config.
        if (!needToHandleBalance(balanceType)) return
        val balanceInfo = repository.userInfo.balanceInfo
        val balanceStr = formatMoney(balanceInCent, currencyId)
        val type = balanceType
        val title = getBalanceNameByType(type)
        val balance = Balance(balanceStr, title, type, false, null)
        balanceInfo.setBalance(balanceType, balance)
        // Copying into a new map gives the state flow a new value; mutating the current map would
        // leave its equality check unchanged.
        val balancesFlowValue = _balanceMapSharedFlow.value.toMutableMap()
        balancesFlowValue[balanceType] = balance
        _balanceMapSharedFlow.onNext(balancesFlowValue)

        // The default type counts as the total balance, so analytics and totalBalanceFlow receive
        // the raw cents and the formatted string.
        if (isTotalBalance(balanceType)) {
            val amountCents = balanceInCent.toString()
            analytics.sendEvent(
                Events.just("real_balance_update")
                    .withPlaceholder("{amount}", balanceStr)
                    .withPlaceholder("{amount_cents}", amountCents)
                    .withPlaceholder("{currency}", currencyId)
            )
            totalBalanceSharedFlow.onNext(balanceInCent)
        }
    }

    /**
     * Stores the amount from tokenBalance in the first element of gameSuiteInfo. Missing keys or
     * an empty array raise JSONException, which is printed and leaves the stored value unchanged.
     */
    private fun handleBalanceChangeNotification(responseNotification: PlayerGameSuitInfo) {
        try {
            val jObject = JSONObject(responseNotification.gameSuitInfoJson)

            jObject.has("")

            repository.userInfo.setKriseBalance(
                (jObject
                    .getJSONArray("gameSuiteInfo")
                    .get(0) as JSONObject)
                    .getJSONObject("tokenBalance")
                    .getLong("amount")
            )
            jObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Each entry is converted separately; one balance-state signal follows after the whole list is
     * processed.
     */
    private fun handleBalanceChangeNotification(data: NotifyBalanceChangeInfo) {
        for (balanceChangeInfo in data.balances) {
            val type = balanceChangeInfo.balanceType
            val currencyId = balanceChangeInfo.balance.currencyCode
            // Multiplying by 100 and calling toLong drops any remaining fraction, e.g. 12.345
            // becomes 1234.
            val amountInCents = BigDecimal(balanceChangeInfo.balance.amount).multiply(BigDecimal.valueOf(100))
                .toLong()
            handleBalanceChange(type, currencyId, amountInCents)
        }

        balanceStateSharedFlow.onNext()
    }

    private fun handleBalanceChangeNotification(data: DynamicBalancesInfo) {
        for (balanceChangeInfo in data.balances) {
            val type = balanceChangeInfo.balanceType
            val currencyId = balanceChangeInfo.balance.currencyCode
            // The amount goes through a double and BigDecimal.valueOf, then is scaled to cents and
            // truncated in the same way.
            val amountInCents = BigDecimal.valueOf(balanceChangeInfo.balance.amount.toDouble()).multiply(BigDecimal(100))
                .toLong()
            handleBalanceChange(type, currencyId, amountInCents)
        }
        balanceStateSharedFlow.onNext()
    }

    /**
     * Updates the repository before emitting, so collectors reading balanceInfo.gameBalance see
     * the new value.
     */
    private fun handleGameBalanceChange(gameBalance: Long) {
        val balanceInfo = repository.userInfo.balanceInfo
        balanceInfo.gameBalance = gameBalance
        gameBalanceStateSharedFlow.onNext(BalanceState(gameBalance))
    }

    /**
     * Formats the amount in the currency from the notification, not the user's stored currency.
     */
    private fun handleNetPositionChange(gameBalance: Long, currencyId: String) {
        netPositionSharedFlow.onNext(
            NetPosition(
                gameBalance,
                currencyId,
                formatMoney(gameBalance, currencyId)
            )
        )
    }

    /**
     * Comparison ignores case, e.g. "real" matches a configured "REAL".
     */
    private fun isTotalBalance(balanceType: String) = balanceType.equals(defaultBalanceType, ignoreCase = true)

    private fun needToHandleBalance(balanceType: String) = isTotalBalance(balanceType) || configBalances.containsKey(
        balanceType
    )

    /**
     * A configured label wins even for the default type; an unknown type gets no title.
     */
    fun getBalanceNameByType(type: String) = when {
        configBalances.containsKey(type) -> configBalances.getValue(type)
        isTotalBalance(type) -> "LOBBY_BALANCE_POPUP_TOTAL_BALANCE"
        else -> ""
    }

    /**
     * Follows the iteration order of the config map; configured types with no current value are
     * skipped.
     */
    fun getSplitBalances(): List<Balance> {
        val balances = getUserBalance()
        return configBalances
            .map { balances[it.key] }
            .filterNotNull()
    }

    /**
     * For each config entry, the value is the user's balance for that entry's buttonBalance type,
     * or null if absent; without a config the result is empty.
     */
    fun getButtonBalances(): Map<String, Balance?> {
        return repository.configs.balancesConfigs.getBalances()
            ?.allEntries
            ?.associate { (key, balanceConfig) -> key to repository.userInfo.balanceInfo.balances[balanceConfig.buttonBalance] }
            ?: mapOf()
    }

    /**
     * Same mapping as getButtonBalances but keyed by each entry's popupBalance type.
     */
    fun getPopUpHeaderBalances(): Map<String, Balance?> {
        return repository.configs.balancesConfigs.getBalances()
            ?.allEntries
            ?.associate { (key, balanceConfig) -> key to repository.userInfo.balanceInfo.balances[balanceConfig.popupBalance] }
            ?: mapOf()
    }

    /**
     * Loyalty balances overwrite flow balances that share the same key.
     */
    fun getUserBalance(): Map<String, Balance> {
        val flowBalances = balanceMapSharedFlow.value
        val loyaltyBalances = loyalty.getBalanceStateFlow().value
        val userBalances = flowBalances.toMutableMap()
        userBalances.putAll(loyaltyBalances)
        return userBalances
    }

    /**
     * Resets to demo balances only when the repository no longer reports a logged-in user.
     */
    fun onLogout() {
        if (!repository.userInfo.isLoggedIn) {
            setDemoBalances()
        }
    }

    fun setDefaultCurrency() {
        setDemoBalances()
    }

    /**
     * Clears both the repository map and the flow map, switches to the licensee default currency,
     * and emits DEMO_BALANCE as the game balance; totalBalanceFlow gets no value.
     */
    internal fun setDemoBalances() {
        val balanceInfo = repository.userInfo.balanceInfo
        balanceInfo.balances.clear()
        _balanceMapSharedFlow.onNext(mapOf())
        val currencyId = repository.configs.licenseeSettings.defaultCurrencyCode
        balanceInfo.currencyId = currencyId
        handleGameBalanceChange(DEMO_BALANCE)
    }
}
