/*
 * Sets up the shared JackpotRequest flow for the licensee's XML jackpot feed. The URL is the
 * environment config's jackpotUrl passed through multiDomain.processUrl. Each createJackpotParser
 * call returns a new JackpotXmlParser, so no pull parser position carries over between parses.
 */
package com.bralevo.middle.jackpot.network.request

import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.jackpot.network.JackpotRequest
import com.bralevo.middle.jackpot.network.parser.JackpotXmlParser
import okhttp3.OkHttpClient

internal class ExternalJackpotRequest(
    gamesRepository: GamesRepository,
    repository: Repository,
    multiDomain: MultiDomain,
    okHttpClient: OkHttpClient,
    currency: String
) : JackpotRequest(gamesRepository, repository, multiDomain, okHttpClient, currency) {

    override fun externalUrl(): String {
        return multiDomain.processUrl(
            repository.configs.licenseeEnvironmentConfig.jackpotUrl
        )
    }

    override fun createJackpotParser(): JackpotXmlParser {
        return JackpotXmlParser()
    }
}
