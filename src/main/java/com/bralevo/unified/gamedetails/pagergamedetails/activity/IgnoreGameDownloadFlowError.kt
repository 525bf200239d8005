/*
 * Handles a download flow error by discarding it and emitting nothing downstream.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import kotlinx.coroutines.flow.FlowCollector

private fun FlowCollector<Throwable>.ignoreGameDownloadFlowError(e: Throwable) {
    //ignore
    return
}
