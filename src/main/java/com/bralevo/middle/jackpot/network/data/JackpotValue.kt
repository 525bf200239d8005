/*
 * Gson-mapped holder for a single jackpot pool amount.
 */
package com.bralevo.middle.jackpot.network.data

import com.google.gson.annotations.SerializedName

data class JackpotValue(@SerializedName("amount") val amount: Double)
