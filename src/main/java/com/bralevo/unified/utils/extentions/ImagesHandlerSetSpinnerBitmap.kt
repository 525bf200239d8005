/*
 * Loads an image through the handler's execute and getBitmap pair and, once the load succeeds,
 * stacks it above a given background drawable in a LayerDrawable that becomes the spinner's
 * background.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.widget.Spinner
import com.bralevo.unified.R

/**
 * Loads the image at [url] and sets it, layered over [backgroundDrawable],
 * as the background of [spinner].
 */
fun ImagesHandler.setSpinnerBitmap(
    context: Context,
    backgroundDrawable: Drawable,
    spinner: Spinner,
    url: String
) {
    // The spinner background is assigned only inside onSuccess, after getBitmap has returned the
    // bitmap.
    execute(
        block = { getBitmap(context, url) },
        onSuccess = { bitmapImage ->

            val imageDrawable =
                BitmapDrawable(context.resources, bitmapImage).apply {
                    // RIGHT draws the bitmap against the right edge at its own size rather than
                    // stretching it, and CLIP_HORIZONTAL crops it when it is wider than its
                    // bounds.
                    setGravity(Gravity.RIGHT or Gravity.CLIP_HORIZONTAL)
                }

            val layerDrawable = LayerDrawable(arrayOf(backgroundDrawable, imageDrawable)).apply {
                // Only layer 1 is inset, by phone_8dp_w on its right side, so the image sits that
                // far in from the edge while the background fills the view.
                setLayerInset(
                    1, // index of the image drawable
                    0, 0,
                    context.resources.getDimensionPixelOffset(R.dimen.phone_8dp_w),
                    0
                )
            }

            spinner.background = layerDrawable

        }
    )
}
