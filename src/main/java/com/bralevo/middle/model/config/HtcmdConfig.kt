/*
 * Looks up CallbackUrls in a map keyed by Uri. One function decodes and parses a string before a
 * direct lookup. The other returns the first key matching a Uri by scheme, host, path and query
 * rules.
 */
package com.bralevo.middle.model.config

import android.net.Uri

operator fun Map<Uri, CallbackUrls>.get(key: String): CallbackUrls? {
    return this[Uri.parse(Uri.decode(key))]
}

fun Map<Uri, CallbackUrls>.getCallbackUrls(uri: Uri): CallbackUrls? {
    // Scheme, host and path must each be equal, with two nulls counting as equal; when several
    // keys pass, map iteration order picks the result.
    return this.filterKeys { htcmdUri ->
        htcmdUri.scheme.equals(uri.scheme)
    }
        .filterKeys { htcmdUri ->
            htcmdUri.host.equals(uri.host)
        }
        .filterKeys { htcmdUri ->
            htcmdUri.path.equals(uri.path)
        }
        .filter { (htcmdUri, callbackUrls) ->
            try {
                val uriParams = uri.queryParameterNames
                if (callbackUrls.ignoreUrlsWithParams && !uriParams.isNullOrEmpty()) {
                    return@filter false
                }
                if (!callbackUrls.params.isNullOrEmpty()) {
                    for (param in callbackUrls.params!!) {
                        if (param.isOptional == false && !uriParams.contains(param.key)) {
                            return@filter false
                        }
                    }
                }
                // Each query parameter on the key must appear on the Uri with the same value;
                // extra parameters on the Uri are allowed.
                for (uriKey in htcmdUri.queryParameterNames) {
                    if (
                        !uriParams.contains(uriKey)
                        ||
                        !uri.getQueryParameter(uriKey).equals(htcmdUri.getQueryParameter(uriKey))
                    ) {
                        return@filter false
                    }
                }
            } catch (e: UnsupportedOperationException) {
                e.printStackTrace()
                return@filter false
            }
            return@filter true
        }
        .entries
        .firstOrNull()?.value
}
