/*
 * Passes AndServer's config callback on to the shared three-argument onConfig with dir,
 * "modulesdir_gpas" unless another is given.
 */
package com.bralevo.unified.html.webserver

import android.content.Context
import com.yanzhenjie.andserver.framework.config.WebConfig

class GPASServerConfig(val dir: String = "modulesdir_gpas"): WebConfig{
    override fun onConfig(context: Context, delegate: WebConfig.Delegate) {
        onConfig(context, delegate, dir)


    }
}
