/*
 * Turns jackpot lists from login-state-specific providers into a formatted jackpot amount for each
 * game. Login events and onStart both call updateProvider, which cancels the previous collection
 * job and starts the provider for the new state. The provider's lists are then pushed into a
 * single replayed shared flow. getSimpleGameJackpotFlow maps that shared flow for one game: it
 * picks the best matching jackpot, computes a capped amount and emits it as formatted money.
 * currentLoginState and job are shared by both entry points, so every switch goes through
 * updateProvider.
 */
package com.bralevo.middle.jackpot

import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.jackpot.JackpotManager.JackpotInfo
import com.bralevo.middle.userservice.LoginState
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import okhttp3.OkHttpClient

class JackpotManagerImpl(
    private val userService: UserService,
    repository: Repository,
    gamesRepository: GamesRepository,
    multiDomain: MultiDomain,
    okHttpClient: OkHttpClient
) : JackpotManager {

    interface JackpotProvider {
        val jackpotFlow: Flow<List<JackpotInfo>>
        fun onStart(loginState: LoginState)
    }

    /**
     * Replay of 1 hands a new subscriber the latest list at once, and DROP_OLDEST with no extra
     * buffer keeps emission from ever suspending.
     */
    private val jackpotUpdateFlow = MutableSharedFlow<List<JackpotInfo>>(
        replay = 1, extraBufferCapacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * The map's key set also decides which login events reach updateProvider in the init
     * collector.
     */
    private val providers = EnumMap<LoginState, JackpotProvider>(LoginState::class.java).apply {
        put(LoginState.LoggedIn, ExternalJackpotProvider(repository, gamesRepository, multiDomain, okHttpClient))
        put(LoginState.LoggedOut, ExternalJackpotProvider(repository, gamesRepository, multiDomain, okHttpClient))
    }
    private var currentLoginState: LoginState? = null
    private var job: Job? = null

    init {
        userService.loginEventFlow.flowOn(Dispatchers.IO).onEach { event ->
            if (providers.keys.contains(event.loginState)) {
                updateProvider(event.loginState)
            }
        }.onCompletion {
        }.catch { exception ->
            Logger.error(exception)
        }.launchIn(uiScopeNonCancelable)
    }

    /**
     * Returns true when jackpotId equals the prefix or continues with '-', '_' or a digit; for
     * prefix "abc" it accepts "abc" and "abc-2" but rejects "abcd". A null or blank prefix is
     * always rejected.
     */
    private fun acceptJackpot(prefix: String?, jackpotId: String): Boolean {
        if (prefix.isNullOrBlank() || !jackpotId.startsWith(prefix)) return false
        // Since jackpotId starts with prefix, a positive comparison means it is longer, so
        // suffix[0] exists.
        if (jackpotId.compareTo(prefix) > 0) {
            val suffix = jackpotId.substring(prefix.length)
            val char = suffix[0]
            if (char != '-' && char != '_' && !char.isDigit()) return false
        }
        return true
    }

    private fun findJackpotInfo(info: GameInfo, list: List<JackpotInfo>): JackpotInfo? {
        if (list.isEmpty()) return null
        var maxJackpotAmount = 0L
        var currentBest: JackpotInfo? = null
        list.forEach { jackpotInfo ->
            val prefix =
                info.jackpotIds?.takeIf { it.isNotEmpty() }?.firstOrNull { jackpotInfo.jackpotId.startsWith(it) }.orEmpty()
            if (acceptJackpot(prefix, jackpotInfo.jackpotId)) {
                (0 until jackpotInfo.values.size()).forEach { index ->
                    val jackpotValue = jackpotInfo.values.valueAt(index)
                    // The comparison is strict, so ties keep the earlier jackpot, and when no
                    // value is above 0 the result is null.
                    if (jackpotValue > maxJackpotAmount) {
                        maxJackpotAmount = jackpotValue
                        currentBest = jackpotInfo
                    }
                }
            }
        }
        return currentBest
    }

    /**
     * Picks the provider for the current user state and suspends until its first list, giving null
     * if none is emitted.
     */
    suspend fun getInstantJackpotList(): List<JackpotInfo>? {
        val loginState = if (userService.userState.isLoggedIn) LoginState.LoggedIn else LoginState.LoggedOut
        return providers[loginState]?.jackpotFlow?.firstOrNull()
    }

    override fun getSimpleGameJackpotFlow(gameInfo: GameInfo): Flow<String> = jackpotUpdateFlow.map { list ->
        findJackpotInfo(gameInfo, list)?.let { info ->
            val previousJackpotAmount = info.previousJackpotAmount.takeIf { it != 0L } ?: info.jackpotAmount
            var amount = JackpotInfo.calculateFakeJackpotIncrease(
                previousJackpotAmount.toDouble(), info.step, info.timeStamp
            ).toLong()
            // Caps the increased amount so it never exceeds the real jackpotAmount.
            if (amount > info.jackpotAmount) amount = info.jackpotAmount
            amount
        } ?: -1L
    }.filter {
        // Drops the -1 used when no jackpot matched, and any zero amount.
        it > 0
    }.map {
        userService.formatMoney(it)
    }.distinctUntilChanged()

    override fun onStart() {
        updateProvider(if (userService.userState.isLoggedIn) LoginState.LoggedIn else LoginState.LoggedOut)
    }

    private fun updateProvider(loginState: LoginState) {
        // Cancelling first keeps a single job feeding jackpotUpdateFlow.
        job.cancelSafely()
        val provider = providers[loginState] ?: return
        // The provider is started only when the state changes, so a repeated onStart relaunches
        // collection without starting the provider again.
        if (currentLoginState == null || currentLoginState != loginState) {
            currentLoginState = loginState
            provider.onStart(loginState)
        }
        // Combining with userStateFlow re-emits the latest list whenever the user state changes.
        job = provider.jackpotFlow.combine(userService.userStateFlow) { list, _ ->
            list
        }.flowOn(Dispatchers.IO).onEach {
            jackpotUpdateFlow.onNext(it)
        }.onCompletion {
        }.catch { exception ->
            Logger.error(exception)
        }.launchIn(ioScopeNonCancelable)
    }
}
