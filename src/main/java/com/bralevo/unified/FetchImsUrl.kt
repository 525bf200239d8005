/*
 * Resolves a URL by passing the UrlType's id to getUrl.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.UrlType

suspend fun BaseActivity.fetchImsUrl(urlType: UrlType) = middleLayer.getUrls.getUrl(urlType.id)
