package com.bralevo.unified.utils.extentions

import androidx.appcompat.widget.AppCompatCheckBox

import com.bralevo.unified.utils.Logger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

suspend fun setCheckBoxImage(context: CoroutineContext, logger: Logger, handler: ImagesHandler,
							 checkBox: AppCompatCheckBox, innerCheckBox: AppCompatCheckBox, selected: String, normal: String) {
	// Every failure, cancellation included, is logged and never propagated, so callers never see
	// an exception here.
	try {
		// Loading runs on the given context using innerCheckBox's context; the result is applied
		// to checkBox after returning.
		val drawable = withContext(context) {
			loadCheckBoxStateDrawable(handler, innerCheckBox, selected, normal)
		}
		checkBox.setStateListDrawable(drawable)
	} catch(t: Throwable) {
		// the wrapping exception is built but not rethrown; the error is only logged
		if(t is CancellationException) {
			CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", t)
		}
		logger.error(t)
	}
}
