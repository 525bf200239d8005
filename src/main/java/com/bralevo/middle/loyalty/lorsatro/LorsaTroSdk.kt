/*
 * Connects the LorsaTro SDK to the app's loyalty layer: it authenticates or disconnects as the app
 * user logs in or out, and turns the SDK's currency maps into Balance entries published through
 * the inherited balance flow. The instance registers itself as a global LorsaTro listener before
 * authenticating, and as a per-user listener once authentication reports currencies, so later
 * currency updates merge into the current map. Every user state change first publishes zero
 * balances for the configured "sdk:lorsaTro:" types, which authentication results then replace.
 * Logging out removes both listener registrations before disconnecting.
 */
package com.bralevo.middle.loyalty.lorsatro

import android.content.Context
import com.lorsatro.android.core.exceptions.LorsaTroException
import com.lorsatro.android.core.model.Application
import com.lorsatro.android.core.model.Currency
import com.lorsatro.android.core.model.IntegrationUserBuilder
import com.lorsatro.android.core.model.User
import com.lorsatro.android.framework.ActionableUser
import com.lorsatro.android.framework.LorsaTro
import com.lorsatro.android.framework.LorsaTroProperties
import com.lorsatro.android.framework.LorsaTroPropertiesBuilder
import com.lorsatro.android.framework.listeners.AuthenticateLorsaTroListener
import com.lorsatro.android.framework.listeners.ConnectionLorsaTroListener
import com.lorsatro.android.framework.listeners.CurrencyLorsaTroUserListener
import com.lorsatro.android.framework.listeners.ErrorLorsaTroUserListener
import com.bralevo.middle.data.Repository
import com.bralevo.middle.loyalty.LoyaltySdk
import com.bralevo.middle.model.config.balance.getBalances
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.model.Balance
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.getNewUiScope
import com.bralevo.unified.utils.coroutines.onNext
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The same instance serves as the listener for all four LorsaTro callback interfaces, so it is
 * added and removed by reference.
 */
class LorsaTroSdk(
    val context: Context,
    private val sdkInfo: SdkInfo,
    val repository: Repository,
    val userService: UserService
) : LoyaltySdk(),
    AuthenticateLorsaTroListener,
    ConnectionLorsaTroListener,
    CurrencyLorsaTroUserListener,
    ErrorLorsaTroUserListener {

    override fun getSdkInfo(): SdkInfo = sdkInfo

    /**
     * Built on first access from the fixed sdkInfo, then reused for every later authentication and
     * reconnect.
     */
    val connectProperties: LorsaTroProperties by lazy {
        LorsaTroPropertiesBuilder().apply {
            isActive = true
            apiKey = sdkInfo.apiKey
            mobileToken = sdkInfo.token
            url = sdkInfo.serverUrl
        }.build()
    }

    /**
     * UI scope used to call the suspending authenticate from the non-suspending callbacks below.
     */
    private val scope = getNewUiScope()

    /**
     * The user listener is removed only while authenticated, and a failure to fetch the logged-in
     * user is swallowed so the global listener is still removed.
     */
    private fun clear() {
        if (LorsaTro.isAuthenticated()) {
            runCatching { LorsaTro.getLoggedInUser() }.getOrNull()?.removeListener(this)
        }
        LorsaTro.removeListener(this)
    }

    /**
     * Returns early while connected, so repeated login states do not authenticate twice. Removing
     * before adding keeps a single global registration, and any failure, including the token
     * fetch, is only logged.
     */
    suspend fun authenticate(userId: String, userName: String) {
        if (LorsaTro.isConnected()) return
        runCatching {
            LorsaTro.removeListener(this)
            LorsaTro.addListener(this)
            val token = userService.getToken()
            val user = IntegrationUserBuilder().apply {
                id = userId
                name = userName
                braleVoToken = token
                braleVoClientType = CLIENT_TYPE
                braleVoClientPlatform = CLIENT_PLATFORM
            }.build()
            LorsaTro.authenticate(context, connectProperties, user)
        }.onFailure { Logger.e(TAG, "exception: $it") }
    }

    /**
     * The amount is shown as its plain digits, so 250 becomes "250". The name falls back to empty
     * when the type has no licensee entry.
     */
    fun createBalance(type: String, amount: Long): Balance =
        Balance(
            formattedValue = "" + amount,
            name = getBalanceNameByType(type),
            balanceType = type,
            iconStyleName = ICON_LOYALTY_KEY_STYLE,
            textStyleName = LABEL_LOYALTY_KEY_STYLE
        )

    /**
     * Gathers the types from every expanded balance list, drops duplicates and keeps only those
     * with the prefix. For example, ["sdk:lorsaTro:coins", "main", "sdk:lorsaTro:coins"] gives one
     * zero "coins" entry. Without a balances config, an empty map is published, which clears
     * earlier balances.
     */
    fun fillDefaultBalances() {
        val balances = repository.configs.balancesConfigs.getBalances()?.values
            ?.flatMap { it.expandedBalance.orderedContent }
            ?.distinct()
            ?.filter { it.startsWith(CAPTAIN_BALANCE_TYPE) }
            ?.associateWith { createBalance(it, 0) }
            ?: emptyMap()
        updateBalance(balances)
    }

    /**
     * getValue throws on a missing key, and runCatching turns that into an empty name.
     */
    fun getBalanceNameByType(type: String): String = runCatching {
        repository.configs.licenseeSettings.balances.getValue(type)
    }.getOrNull() ?: ""

    fun getCaptainBalanceType(type: String): String {
        // Locale.ROOT keeps lowercasing independent of the device locale. For example, "Coins"
        // becomes "sdk:lorsaTro:coins".
        return "sdk:lorsaTro:${type.lowercase(Locale.ROOT)}"
    }

    override fun supportedBalances() = listOf("sdk:lorsaTro:")

    override fun onAfterConnect(application: Application?) {
        Logger.debug(TAG, "onAfterConnect: $application")
    }

    override fun onAuthenticationDone(user: ActionableUser?) {
        Logger.debug(
            TAG,
            "onAuthenticationDone: name${user?.name} " +
                    "currencies${user?.currencies?.entries}"
        )
        // A currency "Gems" worth 40 becomes key and type "sdk:lorsaTro:gems" with value "40". The
        // whole map is replaced, so defaults the SDK did not report disappear.
        val balances = user?.currencies?.map {
            getCaptainBalanceType(it.key) to createBalance(getCaptainBalanceType(it.key), it.value)
        }?.toMap()
        if (balances != null) {
            updateBalance(balances)
            // The per-user listener is attached only when currencies were reported.
            user?.addListener(this)
        }
    }

    override fun onCurrencyUpdates(user: User?, currency: Currency?, newBalance: Long) {
        Logger.debug(
            TAG,
            "onCurrencyUpdates: balance${user?.name}" +
                    "currency${currency} newBalance ${newBalance}"
        )
        if (currency == null) return
        val type = getCaptainBalanceType(currency.name)
        // Merges onto the current map, overwriting only this currency's entry. The shown value
        // comes from currency.playerTotal.
        val balance = balanceStateFlow.value + (type to createBalance(type, currency.playerTotal))
        updateBalance(balance)
    }

    override fun onError(user: User?, exception: LorsaTroException?) {
        Logger.debug(
            TAG,
            "onError: user:$user " +
                    "exception${exception}"
        )
    }

    override fun onPause() = LorsaTro.onPause()

    override fun onReconnected() {
        // Disconnecting first is needed because authenticate returns early while still connected.
        logout()
        scope.launch {
            userService.userState.let {
                if (it.isLoggedIn) {
                    authenticate(it.userId, it.userName)
                }
            }
        }
    }

    override fun onResume() = LorsaTro.onResume()

    override fun onUserStateChanged(userState: UserState) {
        fillDefaultBalances()
        if (userState.isLoggedIn) {
            scope.launch { authenticate(userState.userId, userState.userName) }
        } else {
            // Listeners are removed before disconnecting, so no callbacks from the old session
            // reach this instance.
            clear()
            logout()
        }
    }

    fun updateBalance(balances: Map<String, Balance>) {
        // The only place balances are published, so every path goes through this flow.
        _balanceStateFlow.onNext(balances)
    }

    fun logout() {
        if (LorsaTro.isConnected()) {
            LorsaTro.disconnect()
        }
    }

    companion object {
        const val TAG = "LorsaTro"
        const val CAPTAIN_BALANCE_TYPE = "sdk:lorsaTro:"
        const val CLIENT_PLATFORM = "web"
        const val CLIENT_TYPE = "casino"
        const val ICON_LOYALTY_KEY_STYLE = "imageview:loyalty_balance_icon"
        const val LABEL_LOYALTY_KEY_STYLE = "label:loyalty_balance"
    }
}
