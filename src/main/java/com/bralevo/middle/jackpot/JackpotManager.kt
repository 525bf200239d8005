package com.bralevo.middle.jackpot

import android.util.SparseArray
import androidx.annotation.Keep
import com.bralevo.unified.commons.model.GameInfo
import kotlinx.coroutines.flow.Flow

/**
 * Manages jackpot info and builds a jackpot flow for a specified game.
 *
 * onStart starts the jackpot handling.
 *
 * getSimpleGameJackpotFlow provides the jackpot amount of the given game as a flow of strings.
 * */
@Keep
interface JackpotManager {

    fun onStart()

    fun getSimpleGameJackpotFlow(gameInfo: GameInfo): Flow<String>

    /**
     * Jackpot info container describing what is needed to show a jackpot amount.
     *
     * @param jackpotId      jackpot id
     * @param values         jackpot values
     * @param seedAmount     SEED amount
     * @param step           the step in amount per second
     * @param tickCount      how many times this jackpot was updated
     *
     * timeStamp holds the system time in millis when the object was created.
     */
    @Keep
    class JackpotInfo(
        val jackpotId: String,
        val values: SparseArray<Long> = SparseArray(),
        var seedAmount: Int? = 0,
        var step: Double = 0.0,
        var previousJackpotAmount: Long = 0L,
        var tickCount: Long = 0L
    ) {

        val timeStamp: Long = System.currentTimeMillis()

        /**
         * Get jackpot amount, the largest of the values.
         *
         * @return the largest positive value, 0 otherwise
         * */
        val jackpotAmount: Long
            get() {
                // Starting at zero means an empty array or only non-positive values yield 0.
                var bigValue = 0L
                for (i in 0 until values.size()) {
                    val v = values.valueAt(i)
                    if (v != null && v > bigValue) {
                        bigValue = v
                    }
                }
                return bigValue
            }

        /**
         * Increase the tick count
         * */
        fun increaseTickCount() {
            tickCount++
        }

        companion object {
            /**
             * Calculate a "fake" jackpot amount based on the whole seconds passed since timeStamp
             *
             * @param baseAmount base amount for fake jackpot calculations
             * @param step       step in amount per second
             * @param timeStamp  start time in millis
             *
             * @return base amount increased by step for every whole second passed
             */
            fun calculateFakeJackpotIncrease(
                baseAmount: Double,
                step: Double,
                timeStamp: Long
            ): Double {
                // Integer division drops partial seconds: baseAmount 100.0, step 2.5, 3999 ms
                // elapsed gives 100 + 3 * 2.5 = 107.5.
                return baseAmount + (System.currentTimeMillis() - timeStamp) / 1000 * step
            }
        }
    }

    /**
     * Data class represents jackpots for specific gameInfo.
     *
     * @property executeInterval execution interval, NO_EXECUTE_INTERVAL when there is none.
     */
    @Keep
    data class Jackpots(
        val list: List<JackpotInfo>,
        val executeInterval: Long = NO_EXECUTE_INTERVAL,
    ) {
        /**
         * Computed once at construction; false only for the default -1.
         */
        val hasExecuteInterval: Boolean = executeInterval != NO_EXECUTE_INTERVAL

        companion object {
            // By default no execute interval provided
            const val NO_EXECUTE_INTERVAL: Long = -1L

            /**
             * No jackpots and no execute interval.
             */
            fun empty(): Jackpots {
                return Jackpots(emptyList())
            }
        }
    }

}
