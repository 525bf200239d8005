/*
 * Looks up the URL for a given type through the middle layer.
 */
package com.bralevo.unified.externalpage

internal suspend fun ExternalPagePresenter.fetchUrl(urlType: String) =
        middleLayer.getUrls.getUrl(urlType)
