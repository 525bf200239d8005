/*
 * Shows the latest net position as text by collecting a flow of NetPosition values in the view's
 * own coroutine scope. Each subscribe first cancels whatever that scope is running, so only one
 * flow updates the text at a time. Detaching the view from its window cancels collection too.
 * Errors are logged and end collection instead of reaching the scope.
 */
package com.bralevo.nativeclient.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bralevo.unified.commons.model.NetPosition
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.newUiScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class NetPositionTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var uiScope: CoroutineScope = newUiScope

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unsubscribe()
    }

    fun subscribe(netPositionFlow: Flow<NetPosition>) {
        // Cancel any earlier collection first so that two flows cannot race to set the text.
        unsubscribe()
        Logger.i(TAG, "Subscribed to NetPosition")
        // flowOn moves only the upstream producer to IO; the onEach step below still runs in
        // uiScope, where setting the text happens.
        netPositionFlow.flowOn(Dispatchers.IO)
            .onEach {
                Logger.i(TAG, "Update NetPosition: $it")
                text = it.formattedValue
            }
            .onCompletion { Logger.i(TAG, "Completed NetPosition") }
            .catch { Logger.e("Error while trying to update NetPosition", it) }
            .launchIn(uiScope)
    }

    fun unsubscribe() {
        uiScope.cancelChildren()
        Logger.i(TAG, "Unsubscribed NetPosition")
    }

    companion object {
        const val TAG = "NetPosition"
    }
}
