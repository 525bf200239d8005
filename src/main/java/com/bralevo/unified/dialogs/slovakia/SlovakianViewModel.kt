/*
 * Loads a player's lifetime and current-month bet and win totals for the Casino and SB products
 * from the wallet service, and exposes them for a dialog as LiveData alongside a loading flag and
 * a countdown. getStatistic creates its LiveData and starts the load on the first call only, and
 * later calls return the same object until clear resets it. The load makes four wallet calls one
 * after another on the IO dispatcher and formats each amount as "amount currency". It then posts
 * the filled Data and clears the loading flag. enableContinueButton likewise creates its LiveData
 * once, and either sets it at once or starts a countdown that posts the remaining seconds to
 * timerValueLiveData.
 */
package com.bralevo.unified.dialogs.slovakia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bralevo.middle.MiddleLayer
import com.bralevo.ums.client.wallet.proxy.api.IWalletService
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsErrorResponse
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsResponse
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetTransactionTotalAmountsErrorResponse
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetTransactionTotalAmountsResponse
import com.bralevo.unified.utils.Logger

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class SlovakianViewModel(
        private val middleLayer: MiddleLayer,
        private val continueButtonEnabledImmediately: Boolean
) : ViewModel() {

    private val networkManager = middleLayer.network.networkManager

    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>
        get() = _loadingLiveData

    private val _timerValueLiveData = MutableLiveData<Long>()
    val timerValueLiveData: LiveData<Long>
        get() = _timerValueLiveData

    /**
     * Null until enableContinueButton is first called and again after clear; the null check there
     * relies on this to create the LiveData only once.
     */
    private var enableContinueButton: MutableLiveData<Unit>? = null

    /**
     * Null until getStatistic first runs; being null is what makes getStatistic start a load, so
     * clear followed by getStatistic fetches everything again.
     */
    private var statistic: MutableLiveData<Data>? = null

    fun getStatistic(): LiveData<Data>? {
        if (statistic == null) {
            statistic = MutableLiveData()
            loadData()
        }
        return statistic
    }

    fun enableContinueButton(): MutableLiveData<Unit>? {
        if (enableContinueButton == null) {
            enableContinueButton = MutableLiveData()
            if (continueButtonEnabledImmediately) {
                enableContinueButton?.value = Unit
            } else {
                // Read as seconds, because the timer below ticks once per interval of 1 second and
                // counts this value down to zero.
                val duration = middleLayer.repository.configs
                        .licenseeSettings.slovakianAfterLoginPopup.continueButtonDelay
                // A new timer starts each time this LiveData is created, so calling clear and then
                // this method again starts another countdown.
                SlovakianCountDownTimer(_timerValueLiveData, duration, 1).start()
            }
        }
        return enableContinueButton
    }

    private fun loadData() {
        // Set directly here, while the final reset uses postValue, which can be called from any
        // thread.
        _loadingLiveData.value = true
        val statistics = Data()
        // The block's returned Data is handed to the trailing lambda. A field is left empty when
        // its entry or amount is missing; a totalBet of 12.50 in EUR becomes "12.50 EUR".
        Logger.execute(viewModelScope, Dispatchers.IO + Job(), block = {
            val lifetimeStatisticCasino = getLifeTimeStatistic("Casino")
            // If a type is missing from the list, or its monetaryValue is null, the field is left
            // empty.
            statistics.totalBetsCasino = lifetimeStatisticCasino.data.statisticsList.firstOrNull { it.statisticsType == "totalbets" }?.monetaryValue?.let { "${it.amount} ${it.currencyCode}" } ?: ""
            statistics.totalWinsCasino = lifetimeStatisticCasino.data.statisticsList.firstOrNull { it.statisticsType == "totalwins" }?.monetaryValue?.let { "${it.amount} ${it.currencyCode}" } ?: ""

            val lifetimeStatisticSB = getLifeTimeStatistic("SB")
            statistics.totalBetsSB = lifetimeStatisticSB.data.statisticsList.firstOrNull { it.statisticsType == "totalbets" }?.monetaryValue?.let { "${it.amount} ${it.currencyCode}" } ?: ""
            statistics.totalWinsSB = lifetimeStatisticSB.data.statisticsList.firstOrNull { it.statisticsType == "totalwins" }?.monetaryValue?.let { "${it.amount} ${it.currencyCode}" } ?: ""

            val balanceTransactionAmountCasino = getBalanceTransactionAmount("Casino")
            statistics.monthlyBetsCasino = balanceTransactionAmountCasino.data.totalBet?.let { "${it.amount} ${it.currencyCode}" } ?: ""
            statistics.monthlyWinsCasino = balanceTransactionAmountCasino.data.totalWin?.let { "${it.amount} ${it.currencyCode}" } ?: ""

            val balanceTransactionAmountSB = getBalanceTransactionAmount("SB")
            statistics.monthlyBetsSB = balanceTransactionAmountSB.data.totalBet?.let { "${it.amount} ${it.currencyCode}" } ?: ""
            statistics.monthlyWinsSB = balanceTransactionAmountSB.data.totalWin?.let { "${it.amount} ${it.currencyCode}" } ?: ""
            statistics
        }) {
            // If clear or onCleared nulled statistic while the calls ran, the safe call drops the
            // result, but the loading flag is still reset.
            statistic?.postValue(it)
            _loadingLiveData.postValue(false)
        }
    }

    /**
     * Requests only the totalwins and totalbets types for one product; the result is
     * force-unwrapped, so a null from apiCall throws inside the load block.
     */
    private suspend fun getLifeTimeStatistic(product: String): UMSGW_GetPlayerLifetimeStatisticsResponse = networkManager.apiCall(
            UMSGW_GetPlayerLifetimeStatisticsResponse::class.java,
            UMSGW_GetPlayerLifetimeStatisticsErrorResponse::class.java
    ) {
        it.getServiceImplementation(IWalletService::class.java)
                .getPlayerLifetimeStatistics(
                        null,
                        null,
                        listOf("totalwins", "totalbets"),
                        null,
                        product
                )
    }!!

    /**
     * Covers the period from the first hour of the current month up to the current hour for one
     * product, and is force-unwrapped like getLifeTimeStatistic.
     */
    private suspend fun getBalanceTransactionAmount(product: String): UMSGW_GetTransactionTotalAmountsResponse = networkManager.apiCall(
            UMSGW_GetTransactionTotalAmountsResponse::class.java,
            UMSGW_GetTransactionTotalAmountsErrorResponse::class.java
    ) {
        it.getServiceImplementation(IWalletService::class.java)
                .getTransactionTotalAmounts(
                        null,
                        null,
                        getFirstDateOfCurrentMonth(),
                        currentDate(),
                        product
                )
    }!!

    /**
     * Minutes and seconds are literal zeros in the pattern, so a time of 14:37 is written as
     * 14:00:00 in the default time zone.
     */
    fun currentDate(): String =
            SimpleDateFormat("yyyy-MM-dd HH:00:00", Locale.getDefault()).format(Date()).toString()

    // First day of the current month at the first hour of the day
    fun getFirstDateOfCurrentMonth(): String {
        // Only the day and hour are reset; minutes and seconds keep their current values, but the
        // pattern prints them as zeros.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY))
        return SimpleDateFormat("yyyy-MM-dd HH:00:00", Locale.getDefault()).format(calendar.time)
    }

    /**
     * Drops only statistic; enableContinueButton is kept, unlike in clear.
     */
    override fun onCleared() {
        this.statistic = null
    }

    /**
     * After this, the next getStatistic starts a new load and the next enableContinueButton
     * creates new LiveData, with a new countdown when not immediate.
     */
    fun clear() {
        statistic = null
        enableContinueButton = null
    }

    // Posts the remaining seconds on every tick, down to zero
    class SlovakianCountDownTimer(
            private val tickLiveData: MutableLiveData<Long>,
            startTimeInSeconds: Long,
            private val intervalInSeconds: Long
    ) {
        /**
         * java.util.Timer runs its task on a background thread, which is why ticks use postValue.
         */
        private val timer: Timer = Timer()
        private val timeLeftInSeconds = AtomicLong(startTimeInSeconds)

        fun start() {
            // Fires at once and then every interval. A start of 3 posts 3, 2, 1 and 0, then
            // cancels and leaves the counter at -1 with no further tick. A negative start never
            // equals 0, and an interval of 0 makes schedule throw IllegalArgumentException.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    tickLiveData.postValue(timeLeftInSeconds.get())
                    if (timeLeftInSeconds.get() == 0L) {
                        timer.cancel()
                    }
                    timeLeftInSeconds.decrementAndGet()
                }
            }, 0, TimeUnit.SECONDS.toMillis(intervalInSeconds))
        }
    }

}
