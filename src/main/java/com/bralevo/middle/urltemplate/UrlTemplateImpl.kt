/*
 * Fills placeholders in a URL template with values produced by handler functions that are found by
 * reflection. At construction, the functions declared on UrlTagHandler that carry UrlTagAnnotation
 * or UrlTags are indexed by UrlTag. processUrl parses the URL and picks a handler implementation
 * from the url id. It then resolves the authority, path segments, query values and fragment pairs
 * in parallel coroutines, and reassembles the results with Uri.Builder.
 */
package com.bralevo.middle.urltemplate

import android.content.Context
import android.net.Uri
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.OpenMode
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.asyncIO
import com.bralevo.utils.Utils
import java.net.URLEncoder
import java.util.Locale
import java.util.regex.PatternSyntaxException
import kotlin.reflect.KFunction
import kotlin.reflect.full.callSuspend
import kotlin.reflect.full.declaredFunctions
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

class UrlTemplateImpl(
    private val context: Context,
    private val middleLayer: MiddleLayer
) : UrlTemplate {
    /**
     * Filled only in init and read afterwards. Each key is a UrlTag built from an annotation's
     * value and isPathVariable flag.
     */
    private val handlerMethods = HashMap<UrlTag, KFunction<*>>()

    init {
        // A function can be indexed both by its single annotation and by every entry of a UrlTags
        // container. If two functions produce equal keys, the later one replaces the earlier one.
        for (function in UrlTagHandler::class.declaredFunctions) {
            val annotation = function.annotations.find { it is UrlTagAnnotation } as? UrlTagAnnotation
            annotation?.let {
                handlerMethods[UrlTag(it.value, it.isPathVariable)] = function
            }
            val annotations = function.annotations.find { it is UrlTags } as? UrlTags
            annotations?.value?.forEach {
                handlerMethods[UrlTag(it.value, it.isPathVariable)] = function
            }
        }
    }

    /**
     * Returns the one tag whose path flag equals isPathSegment and whose matches() accepts the
     * candidate, or null if none does. It throws if more than one tag fits.
     */
    private fun findTag(uri: Uri, str: String, isPathSegment: Boolean): UrlTag? {
        var foundTag: UrlTag? = null
        for (tag in handlerMethods.keys) {
            val isPathSegmentMatches = isPathSegment == tag.isPathVariable

            // For query tags, str is a parameter name and the value is matched instead. For
            // example, with ?id=[user], str "id" tests "[user]". getQueryParameter returns only
            // the first value.
            val segment = if (tag.isPathVariable) str else uri.getQueryParameter(str)
            val matches = isPathSegmentMatches && tag.matches(segment)
            if (matches) {
                if (null != foundTag) {
                    throw RuntimeException("More than one urlTag for placeholder")
                }
                foundTag = tag
            }
        }
        return foundTag
    }

    /**
     * Ignores the path flag. A tag whose matching throws PatternSyntaxException is logged and
     * skipped. Duplicate matches still throw.
     */
    private fun findTagByParameter(placeholder: String): UrlTag? {
        var foundTag: UrlTag? = null
        for (tag in handlerMethods.keys) {
            try {
                if (tag.matches(placeholder)) {
                    if (null != foundTag) {
                        throw RuntimeException("More than one urlTag for placeholder")
                    }
                    foundTag = tag
                }
            } catch (e: PatternSyntaxException) {
                Logger.e(e)
            }
        }
        return foundTag
    }

    /**
     * True only when the whole string is wrapped, so "[lang]" passes and "a[lang]" does not.
     */
    private fun isPlaceholder(str: String): Boolean {
        return str.startsWith("[") && str.endsWith("]") || str.startsWith("{") && str.endsWith(
            "}"
        )
    }

    /**
     * Falls back to the original value when there is no tag or no indexed function. Otherwise it
     * calls the function with tagHandler as its receiver and no arguments. A failure inside the
     * call, including a non-String result, is logged and yields an empty string.
     */
    private suspend fun valueForUrlTag(tagHandler: UrlTagHandler, tag: UrlTag?, value: String): String {
        if (null == tag) {
            return value
        }
        val function = handlerMethods[tag] ?: return value

        return try {
            try {
                function.callSuspend(tagHandler) as String
            } catch (e: Throwable) {
                Logger.e(e)
                ""
            }
        } catch (e: Exception) {
            Logger.e(e.cause.toString())
            Logger.e(e)
            value
        }
    }

    override suspend fun processUrl(urlId: String?, url: String?, queryParams: Map<String, String>): String? {
        // Non-blank URLs that do not start with http (in any case) are returned unchanged. Null or
        // blank URLs continue and parse as an empty Uri.
        if (!url.isNullOrBlank() && !url.lowercase(Locale.getDefault()).startsWith("http")) {
            return url
        }
        var urlAfter = url
        if (!url.isNullOrBlank()) {
            if (with(Utils) { url.obtainUrlOpenMode() } === OpenMode.WebView) {
                urlAfter = middleLayer.repository.configs.urlsConfig
                    .addRequiredParams(url)
            }
            // Braces become square brackets after required params are added, so every placeholder
            // is matched in bracket form.
            urlAfter = urlAfter!!.replace("{", "[").replace("}", "]")
        }
        val uri = Uri.parse(urlAfter ?: "")

        val jsonUrlId = UrlType.IMS_URL_JSON.id
        // Compares the id case-insensitively with the mapped id of the JSON url type, falling back
        // to the type's own id when no mapping exists.
        val isJsonExternal = (middleLayer.repository.urlsMapping[jsonUrlId] ?: jsonUrlId).equals(urlId, true)
        val tagHandler = (if (isJsonExternal) ExternalJsonAwareTagHandler(context, middleLayer, queryParams)
        else UrlTagHandlerImpl(context, middleLayer, queryParams))

        val authority = uri.authority ?: ""

        // Only DOMAIN_PLACEHOLDER is replaced in the authority. If the handler returns "x",
        // "api.[domain]" becomes "api.x". An empty result leaves the placeholder in place.
        val authorityDeferred = asyncIO {
            val hasPlaceholderForHostname = authority.contains(DOMAIN_PLACEHOLDER)
            val substAuthority = if (hasPlaceholderForHostname) {
                val tag = findTagByParameter(DOMAIN_PLACEHOLDER)
                valueForUrlTag(tagHandler, tag, DOMAIN_PLACEHOLDER)
            } else {
                ""
            }

            if (substAuthority.isNotEmpty()) {
                authority.replace(DOMAIN_PLACEHOLDER, substAuthority)
            } else {
                authority
            }
        }

        // Tags are looked up one after another, while values resolve concurrently. awaitAll keeps
        // the original segment order.
        val builderDeferred = asyncIO {
            val pathSegmentDeferredList = ArrayList<Deferred<String>>()
            for (pathSegment in uri.pathSegments) {
                val tag = findTag(uri, pathSegment, true)
                pathSegmentDeferredList.add(asyncIO {
                    val newSegment = valueForUrlTag(tagHandler, tag, pathSegment)
                    // pathSegments are decoded, so an unchanged plain segment is re-encoded. A
                    // substituted value is appended exactly as the handler returned it.
                    if (newSegment == pathSegment && !isPlaceholder(newSegment)) Uri.encode(newSegment) else newSegment
                })
            }
            val pathSegments: List<String> = pathSegmentDeferredList.awaitAll()
            val builder = Uri.Builder()
                .scheme(uri.scheme)
                .encodedAuthority(authority)

            for (pathSegment in pathSegments) {
                builder.appendEncodedPath(pathSegment)
            }

            val urlPath = uri.path
            // Appending an empty encoded path keeps the template's trailing slash.
            if (null != urlPath && urlPath.endsWith("/")) {
                builder.appendEncodedPath("")
            }

            builder
        }

        val queryDeferred = asyncIO {
            val newQueryBuilder = Uri.Builder()
            val queryParameterNames = uri.queryParameterNames
            val newQueryParams = ArrayList<Deferred<Pair<String, String>>>()
            // Every value of a repeated parameter gets its own entry, all sharing the tag chosen
            // for the parameter, and order is preserved.
            for (param in queryParameterNames) {
                val tag = findTag(uri, param, false)
                for (value in uri.getQueryParameters(param)) {
                    newQueryParams.add(asyncIO {
                        val newValue = valueForUrlTag(tagHandler, tag, value)
                        // An untouched, non-placeholder value is re-encoded because getQueryParameters
                        // decoded it; a substituted value is kept as the handler returned it, and the
                        // builder then encodes both.
                        param to
                                (if (newValue == value && !isPlaceholder(newValue))
                                    URLEncoder.encode(newValue, "UTF-8") else newValue)
                    })
                }
            }

            for ((key, value) in newQueryParams.awaitAll()) {
                newQueryBuilder.appendQueryParameter(key, value)
            }

            newQueryBuilder.build()
        }

        val fragmentDeferred = asyncIO {
            // The fragment is treated as &-separated pairs. A piece without '=' is kept as a bare
            // name, and a pair whose resolved value is empty is dropped. With the handler
            // returning "" for [x], "#a=[x]&b" becomes "b".
            val fragmentParams = uri.fragment?.split("&") ?: emptyList()
            val fragmentParamsDeferred = ArrayList<Deferred<Pair<String, String>?>>()
            for (fragmentParam in fragmentParams) {
                val split = fragmentParam.split("=", limit = 2)
                val paramName = split[0]

                val containsParam = split.size == 2
                fragmentParamsDeferred.add(asyncIO {
                    val fragmentParamValue =
                        if (!containsParam) ""
                        else {
                            // Fragment params are looked up as query params of the same url
                            val tag = findTag(Uri.parse(uri.toString().replace("#", if (uri.query == null) "?" else "&")), paramName, false)
                            valueForUrlTag(tagHandler, tag, split[1])
                        }

                    if (containsParam && fragmentParamValue.isEmpty()) null
                    else paramName to fragmentParamValue
                })
            }

            fragmentParamsDeferred.awaitAll().filterNotNull().joinToString("&") {
                if (it.second.isEmpty()) it.first else "${it.first}=${it.second}"
            }
        }

        // The parts are awaited only here. The resolved authority replaces the placeholder one,
        // and the query is taken in its encoded form from the separate builder.
        val builder = builderDeferred.await().encodedAuthority(authorityDeferred.await())
        builder.encodedQuery(queryDeferred.await().query)

        return builder.encodedFragment(fragmentDeferred.await())
            .build().toString()
    }

    companion object {
        /**
         * The only placeholder checked in the authority. After normalization, "{domain}" in the
         * input matches it too.
         */
        private const val DOMAIN_PLACEHOLDER = "[domain]"
    }
}
