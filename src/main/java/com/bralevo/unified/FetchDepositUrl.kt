/*
 * Resolves a deposit URL, passing the UrlType itself to getUrl.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.UrlType

suspend fun BaseActivity.fetchDepositUrl(depositUrlType: UrlType) =
    middleLayer.getUrls.getUrl(depositUrlType)
