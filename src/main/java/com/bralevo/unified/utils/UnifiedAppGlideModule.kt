/*
 * Registers the app's generated Glide module, whose options limit Glide's logging to error-level
 * messages during image loading.
 */
package com.bralevo.unified.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class UnifiedAppGlideModule : AppGlideModule() {

    @SuppressLint("LogNotTimber")
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(Log.ERROR)
    }
}
