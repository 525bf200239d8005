/*
 * Resolves a sports page URL by passing the given value to the middle layer's URL lookup.
 */
package com.bralevo.unified.externalpage

suspend fun ExternalPagePresenter.fetchSportsUrl(url: String): String =
    middleLayer.getUrls.getUrl(url)
