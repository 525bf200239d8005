/*
 * Registers two websites on an AndServer WebConfig delegate, one asset-backed and one
 * storage-backed, both given the absolute path of the app-private directory named by dir.
 */
@file:JvmName("WebServerKt")

package com.bralevo.unified.html.webserver

import android.content.Context
import com.bralevo.unified.utils.Logger
import com.yanzhenjie.andserver.framework.config.WebConfig
import com.yanzhenjie.andserver.framework.website.AssetsWebsite
import com.yanzhenjie.andserver.framework.website.StorageWebsite

fun WebConfig.onConfig(context: Context, delegate: WebConfig.Delegate, dir: String) {
    // Context.getDir creates the directory when it is absent, so the path exists before either
    // website uses it.
    Logger.d("server: local serverDir: ${context.getDir(dir, Context.MODE_PRIVATE).absolutePath}")
    delegate.addWebsite(AssetsWebsite(context, context.getDir(dir, Context.MODE_PRIVATE).absolutePath))
    delegate.addWebsite(StorageWebsite(context.getDir(dir, Context.MODE_PRIVATE).absolutePath))
}
