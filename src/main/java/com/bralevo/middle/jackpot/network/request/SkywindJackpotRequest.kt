/*
 * Sets up the shared JackpotRequest flow for the Skywind JSON jackpot feed. externalUrl passes the
 * environment config's skywindJackpotUrl through multiDomain.processUrl. createJackpotParser
 * returns a fresh SkywindJackpotParser, which maps the response into JackpotManager.Jackpots.
 */
package com.bralevo.middle.jackpot.network.request

import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.jackpot.network.JackpotRequest
import com.bralevo.middle.jackpot.network.parser.SkywindJackpotParser
import okhttp3.OkHttpClient

internal class SkywindJackpotRequest(
    gamesRepository: GamesRepository,
    repository: Repository,
    multiDomain: MultiDomain,
    okHttpClient: OkHttpClient,
    currency: String
) : JackpotRequest(gamesRepository, repository, multiDomain, okHttpClient, currency) {

    override fun externalUrl(): String {
        return multiDomain.processUrl(repository.configs.licenseeEnvironmentConfig.skywindJackpotUrl)
    }

    override fun createJackpotParser(): SkywindJackpotParser {
        return SkywindJackpotParser()
    }

}
