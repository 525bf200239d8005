/*
 * On API 24 and above, registers a process-wide ServiceWorkerClient. It sends requests that
 * service workers make to localhost or the mimic host through OptionsAllowResponse with the given
 * game version, and returns null for everything else. Below API 24 it does nothing.
 */
package com.bralevo.unified.commons.webkit

import android.content.Context
import android.os.Build
import android.webkit.ServiceWorkerClient
import android.webkit.ServiceWorkerController
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.bralevo.unified.commons.R

class ServiceWorkerUtils {
    companion object {
        fun initServiceWorker(gameVersion: String, context: Context) {
            // ServiceWorkerController exists only from API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val swController = ServiceWorkerController.getInstance()
                // The client captures context and gameVersion, and a later call replaces it with
                // one holding the new values.
                swController.setServiceWorkerClient(object : ServiceWorkerClient() {
                    // Local and mimic requests made by service workers are answered through OptionsAllowResponse
                    override fun shouldInterceptRequest(request: WebResourceRequest): WebResourceResponse? {
                        val url = request.url.toString()
                        return if (url.contains("localhost") || url.contains(context.resources.getString(R.string.mimic_url))) {
                            // Bingo URL conversion is never applied here, so service worker URLs
                            // only get the version and the host rewrite.
                            OptionsAllowResponse.build(url, gameVersion, false, context)
                        } else {
                            null
                        }
                    }
                })
                val webSettings = swController.serviceWorkerWebSettings
                webSettings.allowContentAccess = true
            }
        }
    }
}
