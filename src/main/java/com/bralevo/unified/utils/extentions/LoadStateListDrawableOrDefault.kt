/*
 * Passes the view's context, both URLs and both state arrays straight to getStateListDrawable,
 * adding nothing else.
 */
package com.bralevo.unified.utils.extentions

import android.view.View

suspend fun ImagesHandler.loadStateListDrawableOrDefault(
    view: View,
    first: String,
    second: String,
    firstState: IntArray,
    secondState: IntArray
) = getStateListDrawable(view.context, first, second, firstState, secondState)
