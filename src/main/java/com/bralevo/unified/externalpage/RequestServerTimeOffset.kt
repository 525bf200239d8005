/*
 * Asks the middle layer's UMS service for the server time offset and returns it unchanged.
 */
package com.bralevo.unified.externalpage

import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo

suspend fun ExternalPagePresenter.requestServerTimeOffset(): ServerTimeOffsetInfo =
    middleLayer.umsService.getServerTimeOffset()
