/*
 * Builds a state-list drawable from a list of styles using the view's context.
 */
package com.bralevo.unified.utils.extentions

import android.view.View

suspend fun ImagesHandler.loadStyledStateListDrawable(view: View, styles: List<DrawableStyle>) = getStateListDrawable(view.context, styles)
