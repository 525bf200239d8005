/*
 * Polls two jackpot sources, merges their results and turns each merged result into a
 * once-per-second stream whose entries climb gradually toward the latest server amounts. External
 * jackpots are requested at a repeating interval. Skywind jackpots are requested every 30 seconds,
 * but only when their URL is reachable. combine merges the latest result of each source, and
 * transformLatest restarts a one-second ticker on every merged result; the ticker increments each
 * entry's tickCount in place. Each poll result is matched by jackpotId against a cached previous
 * result, so recalculateStepValue can continue from the amount the previous entry's ticks had
 * reached. onStart begins polling at a default interval and switches to the interval reported by
 * the server once one arrives; all output goes to jackpotFlow.
 */
package com.bralevo.middle.jackpot

import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.jackpot.network.JackpotRequest
import com.bralevo.middle.jackpot.network.request.ExternalJackpotRequest
import com.bralevo.middle.jackpot.network.request.SkywindJackpotRequest
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.flowInterval
import com.bralevo.unified.utils.coroutines.flowJust
import com.bralevo.unified.utils.coroutines.getIoScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onNext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Requests external and Skywind jackpot data by interval
 * and combines them into one flow with locally calculated ticks.
 */
class ExternalJackpotProvider(
    private val repository: Repository,
    private val gamesRepository: GamesRepository,
    private val multiDomain: MultiDomain,
    private val okHttpClient: OkHttpClient,
) : JackpotManagerImpl.JackpotProvider {

    /**
     * Created with no arguments, so it has no replay: a collector only receives lists emitted
     * after it subscribes.
     */
    private val sharedFlow = MutableSharedFlow<List<JackpotManager.JackpotInfo>>()

    /**
     * Exposes the shared flow under the read-only Flow type.
     */
    override val jackpotFlow: Flow<List<JackpotManager.JackpotInfo>>
        get() = sharedFlow

    /**
     * Tells onStart whether it has already run its first-call setup; it is never set back to
     * false.
     */
    private var initialized: Boolean = false
    /**
     * Job that polls at the default interval until a result reports an execute interval.
     */
    private var initialIntervalJob: Job? = null
    /**
     * Job that polls at the server-provided interval; fetchJackpots replaces it each time it is
     * called.
     */
    private var executeIntervalJob: Job? = null

    companion object {
        /**
         * seconds interval for external jackpot request
         */
        private const val INTERVAL_EXTERNAL_JACKPOT_SECONDS = 30L

        /**
         * seconds interval for skywind jackpot request
         */
        private const val INTERVAL_SKYWIND_JACKPOT_SECONDS = 30L

        /**
         * seconds interval for smoothing the jackpot tick flow
         */
        private const val INTERVAL_JACKPOT_TICK_SECONDS = 1L
    }

    //processing all types of jackpots
    @Volatile
    private var previousExternalJackpots = JackpotManager.Jackpots.empty()

    @Volatile
    private var previousSkywindJackpot = JackpotManager.Jackpots.empty()

    /**
     * Read on every external poll and whenever a Skywind pipeline is built, to choose the currency
     * for the request.
     */
    private var currentLoginState: LoginState = LoginState.LoggedOut

    //first initialization starts with default interval
    private var serverInterval = INTERVAL_EXTERNAL_JACKPOT_SECONDS


    /**
     * Suspends until the given request completes and returns its parsed jackpots.
     */
    private suspend fun getJackpots(request: JackpotRequest): JackpotManager.Jackpots {
        return request.await()
    }

    /**
     * combined all types of  jackpots
     */
    @FlowPreview
    private fun getJackpots(requestInterval: Long): Flow<JackpotManager.Jackpots> {
        // All packet driven jackpots request from external jackpot or skywind jackpot
        val combinedJackpots = combine(
            getExternalJackpotFlow(requestInterval).flowOn(Dispatchers.IO),
            getSkywindJackpotFlow().flowOn(Dispatchers.IO)
        ) { externalJackpots, skywindJackpot ->
            JackpotManager.Jackpots(
                list = listOf(externalJackpots.list, skywindJackpot.list).flatten(),
                executeInterval = externalJackpots.executeInterval
            )
        }

        // Calculating locally tick of jackpot for smoothing jackpot animation for players
        return combinedJackpots.transformLatest { jackpots ->
            emitAll(
                flowInterval(INTERVAL_JACKPOT_TICK_SECONDS, INTERVAL_JACKPOT_TICK_SECONDS, TimeUnit.SECONDS)
                    .map {
                        // The ticker mutates the same JackpotInfo objects that are stored in the
                        // previous-result caches. As a result, previousJackpotAmount + tickCount *
                        // step on a cached entry is the amount it has reached so far. When a new
                        // merged result arrives, transformLatest cancels this ticker and starts a
                        // fresh one.
                        jackpots.list.forEach { jackpot ->
                            jackpot.increaseTickCount()
                        }
                        // Every tick re-emits the same Jackpots instance with updated counts, not
                        // a copy.
                        jackpots
                    }
            )
        }
    }

    /**
     * Requests external jackpots every [requestInterval] seconds
     */
    private fun getExternalJackpotFlow(requestInterval: Long): Flow<JackpotManager.Jackpots> {
        // The first argument is 0 here but 1 for the tick ticker, and the period is
        // requestInterval seconds.
        return flowInterval(0L, requestInterval, TimeUnit.SECONDS)
            .map {
                // The currency is re-read on each poll, so a login change takes effect on the next
                // external request. A logged-out user gets the licensee default; otherwise the
                // user's balance currency is used.
                val defaultCurrency = if (currentLoginState == LoginState.LoggedOut) {
                    repository.configs.licenseeSettings.defaultCurrencyCode
                } else {
                    repository.userInfo.balanceInfo.currencyId
                }
                return@map try {
                    getJackpots(ExternalJackpotRequest(gamesRepository, repository, multiDomain, okHttpClient, defaultCurrency))
                } catch (t: Throwable) {
                    // Cancellation is rethrown so that cancelling the job still stops the flow.
                    // Any other failure is logged and becomes an empty result.
                    if (t is CancellationException) throw t
                    Logger.e(t)
                    JackpotManager.Jackpots.empty()
                }
            }
            .map { jackpots ->
                val jackpotsResult = if (jackpots.list.isNullOrEmpty()) {
                    // An empty or failed poll reuses the cached entries with step,
                    // previousJackpotAmount and tickCount reset to 0. This sends each entry
                    // through the step == 0 branch of recalculateStepValue.
                    JackpotManager.Jackpots(
                        previousExternalJackpots.list.map {
                            JackpotManager.JackpotInfo(
                                jackpotId = it.jackpotId,
                                values = it.values,
                                seedAmount = it.seedAmount,
                                step = 0.0,
                                previousJackpotAmount = 0,
                                tickCount = 0
                            )
                        },
                        previousExternalJackpots.executeInterval
                    )
                } else {
                    jackpots
                }
                // Each entry is paired with the cached entry of the same jackpotId; a new id gets
                // null and therefore no previous amount.
                jackpotsResult.list.forEach { jackpot ->
                    val info = previousExternalJackpots.list.find { jackpot.jackpotId == it.jackpotId }
                    recalculateStepValue(
                        executeInterval = jackpotsResult.executeInterval,
                        currentPartition = jackpot,
                        previousPartition = info,
                    )
                }
                // Caches the same objects that are emitted, so the ticker's increments are visible
                // at the next poll.
                previousExternalJackpots = jackpotsResult
                jackpotsResult
            }
    }

    /**
     * Builds the Skywind request once when the flow is collected, so its currency stays fixed
     * until the pipeline is rebuilt by onStart or fetchJackpots.
     */
    @FlowPreview
    private fun getSkywindJackpotFlow(): Flow<JackpotManager.Jackpots> {
        return flowJust {
            val defaultCurrency = if (currentLoginState == LoginState.LoggedOut) {
                repository.configs.licenseeSettings.defaultCurrencyCode
            } else {
                repository.userInfo.balanceInfo.currencyId
            }
            SkywindJackpotRequest(gamesRepository, repository, multiDomain, okHttpClient, defaultCurrency)
        }.flatMapConcat { request ->
            if (!request.isExternalUrlAccessible()) {
                // When the URL is not reachable, the flow emits a single empty result and ends.
                // combine keeps that value, so the merged list then holds only external jackpots.
                flowJust(JackpotManager.Jackpots.empty())
            } else {
                flowInterval(0L, INTERVAL_SKYWIND_JACKPOT_SECONDS, TimeUnit.SECONDS)
                    .map {
                        return@map try {
                            getJackpots(request)
                        } catch (e: Exception) {
                            // Only Exception is caught here, unlike the Throwable catch in the
                            // external flow. Cancellation is rethrown for the same reason as
                            // there.
                            if (e is CancellationException) throw e
                            Logger.e(e)
                            JackpotManager.Jackpots.empty()
                        }
                    }
                    .map { jackpots ->
                        val jackpotsResult = if (jackpots.list.isNullOrEmpty()) {
                            // Same cache-reuse rule as the external flow, applied to the Skywind
                            // cache.
                            JackpotManager.Jackpots(
                                previousSkywindJackpot.list.map {
                                    JackpotManager.JackpotInfo(
                                        jackpotId = it.jackpotId,
                                        values = it.values,
                                        seedAmount = it.seedAmount,
                                        step = 0.0,
                                        previousJackpotAmount = 0,
                                        tickCount = 0
                                    )
                                }, previousSkywindJackpot.executeInterval
                            )
                        } else {
                            jackpots
                        }
                        jackpotsResult.list.forEach { jackpot ->
                            val info = previousSkywindJackpot.list.find { jackpot.jackpotId == it.jackpotId }
                            recalculateStepValue(
                                executeInterval = jackpotsResult.executeInterval,
                                currentPartition = jackpot,
                                previousPartition = info,
                            )
                        }
                        // Caches the emitted objects so their tick counts feed the next step
                        // calculation.
                        previousSkywindJackpot = jackpotsResult

                        jackpotsResult
                    }
            }
        }
    }

    @FlowPreview
    override fun onStart(loginState: LoginState) {
        // Stored first, so the initial job, which may still be running, uses the new state on its
        // next external poll.
        currentLoginState = loginState
        // Only the first call builds the initial job and clears the cached jackpots. Later calls
        // restart polling with the last known serverInterval, unless the initial job is still
        // waiting for it, and keep the cached values for smooth steps.
        if (!initialized) {
            initialized = true
            initialIntervalJob.cancelSafely()
            executeIntervalJob.cancelSafely()
            // Clearing both caches means the first results have no previous entries and start from
            // 99% of their amounts.
            previousExternalJackpots = JackpotManager.Jackpots.empty()
            previousSkywindJackpot = JackpotManager.Jackpots.empty()
            initialIntervalJob =
                getJackpots(serverInterval)
                    .flowOn(Dispatchers.IO)
                    .onEach { jackpots ->
                        sharedFlow.onNext(jackpots.list)
                        // Results without an execute interval keep the initial job polling every
                        // 30 seconds.
                        if (jackpots.hasExecuteInterval) {
                            // Cancellation is cooperative, so the lines below still run; the job
                            // stops at its next suspension point.
                            initialIntervalJob?.cancelSafely()
                            serverInterval = jackpots.executeInterval
                            // Starts the replacement pipeline at the server interval; the caches
                            // are kept, so steps continue from the amounts already reached.
                            fetchJackpots(serverInterval)
                        }
                    }
                    .onCompletion {
                    }
                    .catch {
                        // Errors from upstream are only logged, and the job ends there.
                        Logger.e(it)
                    }
                    .launchIn(getIoScopeNonCancelable())
        } else if (initialIntervalJob?.isActive != true) {
            // Runs when the initial job has finished or was cancelled after switching to the
            // server interval.
            fetchJackpots(serverInterval)
        }
    }

    /**
     * Replaces any running execute pipeline with a new one at requestInterval, so only one such
     * pipeline feeds sharedFlow at a time.
     */
    @FlowPreview
    private fun fetchJackpots(requestInterval: Long) {
        executeIntervalJob.cancelSafely()
        executeIntervalJob =
            getJackpots(requestInterval)
                .flowOn(Dispatchers.IO)
                .onEach { jackpots ->
                    sharedFlow.onNext(jackpots.list)
                }
                .onCompletion { }
                .catch {
                    Logger.e(it)
                }
                .launchIn(getIoScopeNonCancelable())
    }

    /**
     * Sets currentPartition's starting amount and per-tick step in place. The tick budget
     * realJackpotStep is executeInterval + 60 ticks; for example, an interval of 30 gives 90
     * ticks. nextJackpotAmount is the larger of the amount the previous entry's ticks reached and
     * 99% of the new amount, truncated to Long.
     */
    private fun recalculateStepValue(
        executeInterval: Long,
        currentPartition: JackpotManager.JackpotInfo,
        previousPartition: JackpotManager.JackpotInfo?,
    ) {
        //update previous amount and step for previous jackpot
        val nextJackpotAmount = Math.max(
            previousPartition?.run { (this.previousJackpotAmount + this.tickCount * this.step).toLong() } ?: 0L,
            (currentPartition.jackpotAmount * 0.99).toLong(),
        )
        //update step and from this logic, the local tick will increase jackpot smoothly(without jumping)
        val realJackpotStep = (TimeUnit.SECONDS.toMillis(executeInterval) + 1_000 * 60.toDouble()) / TimeUnit.SECONDS.toMillis(INTERVAL_JACKPOT_TICK_SECONDS)
        // A step of 0 marks an entry with no usable step, such as one rebuilt from the cache after
        // an empty poll.
        if (currentPartition.step == 0.0) {
            // With a previous entry, the floor is the lower of the amount it reached and the new
            // amount; without one, the floor is 0.
            val minSeedAmount = previousPartition?.run {
                Math.min(
                    (this.previousJackpotAmount + this.tickCount * this.step).toLong(),
                    currentPartition.jackpotAmount
                )
            } ?: 0L
            currentPartition.previousJackpotAmount = Math.max((currentPartition.jackpotAmount * 0.99).toLong(), minSeedAmount)
            // Example with no previous entry: amount 10000 gives a start of 9900 and a step of 100
            // / 90 ≈ 1.11, which reaches 10000 after 90 ticks at an interval of 30.
            currentPartition.step = (currentPartition.jackpotAmount - currentPartition.previousJackpotAmount) / realJackpotStep
        } else {
            // The seed amount, or 0 when it is null, is a lower bound for the start. Example:
            // previous start 9900, step 1.1, 30 ticks reaches 9933; a new amount of 10100 gives
            // max(9933, 9999) = 9999.
            currentPartition.previousJackpotAmount = Math.max(nextJackpotAmount, currentPartition.seedAmount?.toLong() ?: 0L)
            // The step can only shrink or stay the same. When the start exceeds the amount, the
            // quotient is negative and the step becomes negative.
            currentPartition.step = Math.min(currentPartition.step, (currentPartition.jackpotAmount - currentPartition.previousJackpotAmount) / realJackpotStep)
        }
    }
}
