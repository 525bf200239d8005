/*
 * Builds a state-list drawable from two URLs and their state arrays, using the view's context.
 */
package com.bralevo.unified.utils.extentions

import android.view.View

suspend fun ImagesHandler.loadStateListDrawable(view: View, first: String, second: String, firstState: IntArray, secondState: IntArray) = getStateListDrawable(view.context, first, second, firstState, secondState)
