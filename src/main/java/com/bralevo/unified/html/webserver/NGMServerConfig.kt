/*
 * Passes AndServer's config callback on to the shared three-argument onConfig with dir,
 * "modulesdir_html" unless another is given.
 */
package com.bralevo.unified.html.webserver

import android.content.Context
import com.yanzhenjie.andserver.framework.config.WebConfig

class NGMServerConfig(val dir: String = "modulesdir_html"): WebConfig{
    override fun onConfig(context: Context, delegate: WebConfig.Delegate) {
        onConfig(context, delegate, dir)
    }
}
