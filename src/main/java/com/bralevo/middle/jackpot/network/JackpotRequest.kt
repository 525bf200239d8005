/*
 * Fetches jackpot data over HTTP from a URL that subclasses supply, after filling in the casino,
 * currency and Skywind jackpot-id placeholders. await builds that URL, enqueues an OkHttp call and
 * suspends until the callback resumes it, then hands the response body to the subclass's parser.
 * The Skywind id list is built from the games repository and kept in companion state shared by all
 * instances.
 */
package com.bralevo.middle.jackpot.network

import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.jackpot.JackpotManager
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ContinuationCallback
import com.bralevo.utils.Utils
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.Locale

internal abstract class JackpotRequest(
        val gamesRepository: GamesRepository,
        val repository: Repository,
        val multiDomain: MultiDomain,
        private val okHttpClient: OkHttpClient,
        private val currency: String) {

        companion object SkywindJackpotProvider {
                const val SKYWIND_JACKPOT_PREFIX = "sw-"

                // Cached comma-separated list of Skywind jackpot ids, computed once
                var skywindJackpots: String? = null

                /**
                 * Keeps only ids with the prefix and drops duplicates; for example, games with
                 * [sw-1, ab-2] and [sw-1, sw-3] give "sw-1,sw-3". Once the value is assigned, even
                 * to a list with no ids, it is reused and never rebuilt.
                 */
                fun getSkywindJackpots(gamesRepository: GamesRepository): String {
                        if (skywindJackpots == null) {
                                skywindJackpots = gamesRepository.getGames(true)
                                        .asSequence()
                                        .map { it.jackpotIds }
                                        .filterNotNull()
                                        .flatten()
                                        .filter { it.startsWith(SKYWIND_JACKPOT_PREFIX) }
                                        .distinctBy { it }
                                        .joinToString(",")
                        }
                        Logger.v("Skywind jackpot ids: $skywindJackpots")
                        return skywindJackpots ?: ""
                }
        }

        protected abstract fun createJackpotParser(): JackpotParser
        protected abstract fun externalUrl(): String

        @Throws(IOException::class, XmlPullParserException::class)
        suspend fun await(): JackpotManager.Jackpots {
                val call = okHttpClient.newCall(Request.Builder().url(configureUrl()).build())
                // One ContinuationCallback object serves both as the enqueue callback and as the
                // cancellation handler for the call.
                val response = suspendCancellableCoroutine<Response> { continuation ->
                        val continuationCallback = ContinuationCallback(call, continuation)
                        call.enqueue(continuationCallback)
                        continuation.invokeOnCancellation(continuationCallback)
                }

                // use closes the response whether parsing succeeds or throws, and a missing body
                // yields empty jackpots.
                return response.use {
                        it.body?.let { body -> createJackpotParser().parse(body) }
                } ?: JackpotManager.Jackpots.empty()
        }

        suspend fun isExternalUrlAccessible(): Boolean {
                return Utils.isUrlAccessible(configureUrl())
        }

        private fun configureUrl(): String {
                return externalUrl().replaceUrlPlaceholders()
        }

        /**
         * Replacements are literal, and placeholders absent from the URL stay as they are; the
         * currency is upper-cased, so "eur" becomes "EUR".
         */
        private fun String.replaceUrlPlaceholders(): String {
                return replace("{casino}", repository.configs.licenseeEnvironmentConfig.casinoName)
                        .replace("{jackpotIds}", SkywindJackpotProvider.getSkywindJackpots(gamesRepository))
                        .replace("{currency}", currency.uppercase(Locale.ROOT))
        }
}
