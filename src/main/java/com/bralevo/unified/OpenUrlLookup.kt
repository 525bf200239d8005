/*
 * Resolves params.url into a URL through the getUrls service of the lobby application's middle
 * layer.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.webkit.ExternalPageParams

class OpenUrlLookup(
    val lobby: UnifiedLobby,
    val params: ExternalPageParams
) {

    suspend fun fetch() = lobby.application.middleLayer.getUrls.getUrl(params.url)
}
