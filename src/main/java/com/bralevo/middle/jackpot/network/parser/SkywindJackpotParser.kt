/*
 * Turns a JSON array of Skywind jackpot records into JackpotManager.Jackpots, with one JackpotInfo
 * per record keyed by jackpotId and holding its largest pool amount in cents.
 */
package com.bralevo.middle.jackpot.network.parser

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bralevo.middle.jackpot.JackpotManager
import com.bralevo.middle.jackpot.network.JackpotParser
import com.bralevo.middle.jackpot.network.data.SkywindJackpotInfo
import okhttp3.ResponseBody

class SkywindJackpotParser : JackpotParser {

    override fun parse(responseBody: ResponseBody): JackpotManager.Jackpots {
        val json = responseBody.string()
        val gson = Gson()
        val apiResponse: List<SkywindJackpotInfo> = gson.fromJson(json, Token().type)
        val jackpotList = transformJackpotList(apiResponse)
        return JackpotManager.Jackpots(jackpotList)
    }

    fun transformJackpotList(jackpots: List<SkywindJackpotInfo>): List<JackpotManager.JackpotInfo> {
        return mutableListOf<JackpotManager.JackpotInfo>().apply {
            jackpots.forEach {
                add(map(it))
            }
        }
    }

    /**
     * Pools must be non-empty, because !! on maxByOrNull throws otherwise. An amount of 12.345
     * becomes 1234.5, and toLong drops the fraction to give 1234.
     */
    fun map(jackpot: SkywindJackpotInfo): JackpotManager.JackpotInfo {
        // largest pool amount, mapped to cents
        val amount = jackpot.pools.values.maxByOrNull { it.amount }!!.amount.toBigDecimal() * 100.toBigDecimal()

        val jackpotInfo = JackpotManager.JackpotInfo(jackpot.jackpotId)

        // The key is the pool count, not an index, so a record with 3 pools stores its amount
        // under 3.
        jackpotInfo.values.put(jackpot.pools.size, amount.toLong())

        return jackpotInfo
    }

    private class Token: TypeToken<List<SkywindJackpotInfo>>()
}
