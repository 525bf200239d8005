package com.bralevo.middle.reconnection

internal fun DefaultReconnectionManager.showVelveTecError(throwable: Throwable) {
    // Failures while showing the dialog are ignored.
    runCatching {
        // A null message becomes an empty string.
        middleLayer.velveTecHelper.showErrorVelveTecDialog(throwable.message ?: "")
    }
}
