package com.bralevo.unified.utils.extentions

import androidx.appcompat.widget.AppCompatCheckBox

import com.bralevo.unified.utils.Logger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

suspend fun setCheckBoxImage(context: CoroutineContext, logger: Logger, handler: ImagesHandler,
							 checkBox: AppCompatCheckBox, innerCheckBox: AppCompatCheckBox, selected: String, normal: String) {
	// Every failure other than cancellation is logged and never propagated; a cancellation is
	// rethrown.
	try {
		// Loading runs on the given context using innerCheckBox's context; the result is applied
		// to checkBox after returning.
		val drawable = withContext(context) {
			loadCheckBoxStateDrawable(handler, innerCheckBox, selected, normal)
		}
		checkBox.setStateListDrawable(drawable)
	} catch(t: Throwable) {
		// a cancellation is wrapped and rethrown; any other error is only logged
		if(t is CancellationException) {
			throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", t)
		}
		logger.error(t)
	}
}
