package com.bralevo.unified

import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.virtualcard.VirtualCardDialog

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Loads card data on the given context and shows the dialog with the "VirtualCardDialog" tag.
 * Every failure except cancellation ends in the localized error dialog; cancellation is rethrown.
 */
internal suspend inline fun BaseActivity.showVirtualCardDialog(coroutineContext: CoroutineContext) {
    try {
        val vcData = withContext(coroutineContext) {
            loadVirtualCardData()
        }
        VirtualCardDialog.newInstance(vcData).show(supportFragmentManager, "VirtualCardDialog")
    } catch (e: Throwable) {
        if (e is CancellationException) {
            // The cancellation is wrapped and rethrown
            throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
        }
        // Reached only for failures other than cancellation.
        showErrorDialog(I18N.get("LOBBY_VIRTUAL_CARD_ERROR"))
    }
}
