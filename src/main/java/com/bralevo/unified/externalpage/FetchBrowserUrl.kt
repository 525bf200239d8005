/*
 * Resolves a browser URL by passing the given type to the middle layer's URL lookup.
 */
package com.bralevo.unified.externalpage

suspend fun ExternalPagePresenter.fetchBrowserUrl(urlType: String): String =
    middleLayer.getUrls.getUrl(urlType)
