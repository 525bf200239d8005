/*
 * Builds a view background from two named images fetched through the handler. The selected image
 * backs the selected states and the normal image backs the pressed and normal states. Pressed
 * variants are drawn half-transparent. The finished StateListDrawable goes to the view through
 * setDrawable.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View

import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.asyncIO

import kotlinx.coroutines.CancellationException

suspend fun setBackgroundCatching(context: Context, view: View, handler: ImagesHandler, normal: String, selected: String,
								  logger: Logger) {
	// Any failure other than cancellation is only logged, leaving the view's drawable unchanged.
	try {
		// Both images are requested before either is awaited.
		val normalImage = asyncIO { normalBitmap(handler, context, normal) }
		val selectedImage = asyncIO { selectedBitmap(handler, context, selected) }
		val background = StateListDrawable()
		// StateListDrawable uses the first entry whose states all match, so this
		// selected-and-pressed entry is added before the single-state ones. Alpha 127 of 255 draws
		// it at about half opacity.
		background.addState(intArrayOf(android.R.attr.state_selected, android.R.attr.state_pressed),
				BitmapDrawable(context.resources, selectedImage.await()).apply { alpha = 127 })
		background.addState(selectedState, BitmapDrawable(context.resources, selectedImage.await()))
		background.addState(pressedState, BitmapDrawable(context.resources, normalImage.await())
				.apply { alpha = 127 } )
		background.addState(normalState, BitmapDrawable(context.resources, normalImage.await()))
		view.setDrawable(background)
	} catch(t: Throwable) {
		// a cancellation is wrapped and rethrown; any other error is only logged
		if(t is CancellationException) {
			// The message names the class of the stack frame at index 2, and the original
			// exception is kept as the cause.
			throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", t)
		}
		logger.error(t)
	}
}
