/*
 * Turns an incoming URL into an Htcmd command using a map of URIs to callback settings. The URL is
 * first normalised: a custom tab path is encoded and the scheme separator is rewritten. It is then
 * matched against the config. The query parameters and the configured fixed parameters are merged
 * into one map. A command is built only when the match defines an action.
 */
package com.bralevo.game.web

import android.net.Uri
import com.bralevo.middle.model.config.CallbackUrls
import com.bralevo.middle.model.config.getCallbackUrls
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdUrlAdapter

class Html5HtcmdConfigUrlAdapter (private val config: Map<Uri, CallbackUrls>) : HtcmdUrlAdapter {

    override fun adapt(url: String): Htcmd? {

        // Returns early only when both the URL and the config are empty; an empty URL with a
        // non-empty config still goes through the lookup.
        if (url.isEmpty() && config.isEmpty()) {
            return null
        }

        val uri = Uri.parse(formatToNormalSeparator(url))
        val callback = config.getCallbackUrls(uri)

        callback?.let { urls ->
            val params: HashMap<String, String> = HashMap()

            // copy params from uri
            if (uri.queryParameterNames != null && uri.queryParameterNames.isNotEmpty() && !urls.params.isNullOrEmpty()) {
                // Each query key is copied. A matching config entry can rename it through
                // replaceKey and override its value; otherwise the key is kept. A missing value
                // becomes an empty string.
                uri.queryParameterNames.forEach { key ->

                    val parameter = urls.params!!.find { it.key == key }
                    if (parameter != null) {
                        val replaceKey = parameter.replaceKey ?: parameter.key
                        val value = parameter.value ?: uri.getQueryParameter(key) ?: ""
                        params[replaceKey!!] = value
                    } else {
                        val value = uri.getQueryParameter(key) ?: ""
                        params[key] = value
                    }

                }
            }

            // add new config params to core url
            if (urls.params != null) {
                // Runs even when the query is empty, and overwrites copied entries that have the
                // same key. For example, query a=1 with config entries {key=a, replaceKey=b} and
                // {key=c, value=2} yields {b=1, c=2}.
                urls.params!!.filter { it.value != null }.forEach {
                    val key = it.replaceKey ?: it.key!!
                    val value = it.value!!
                    params[key] = value
                }
            }

            // Without an action the match yields no command, even if parameters were collected.
            if (urls.action != null) {
                return Htcmd(urls.action!!, uri.path.orEmpty(), params)
            } else {
                return null
            }

        }
        return null
    }

    private fun formatToNormalSeparator(url: String): String {
        var normalizedUrl = normalizeUrlForOpenCustomTabAction(url)
        val htcmd = HtcmdUrlAdapter.SCHEMA_HTCMD

        // A URL that starts with the htcmd scheme but not the normal separator form keeps only the
        // part after SCHEMA_SEPARATOR, prefixed with NORMAL_SCHEMA_SEPARATOR, so Uri.parse sees
        // the expected layout.
        if (normalizedUrl.startsWith(htcmd) && !normalizedUrl.startsWith(HtcmdUrlAdapter.NORMAL_SCHEMA_SEPARATOR)) {
            normalizedUrl = HtcmdUrlAdapter.NORMAL_SCHEMA_SEPARATOR + normalizedUrl.substringAfter(HtcmdUrlAdapter.SCHEMA_SEPARATOR)
        }
        return normalizedUrl
    }

    private fun normalizeUrlForOpenCustomTabAction(url: String): String {
        if (url.contains("openCustomTab") && url.contains("path=")) {
            // Everything after the first "path=" is encoded as one value. A nested target such as
            // x?a=1&b=2 therefore stays inside the path parameter instead of splitting into extra
            // query keys.
            return url.substringBefore("path=") + "path=" + Uri.encode(url.substringAfter("path="))
        }
        return url
    }

}
