/*
 * Stores query parameters per URL type and merges them into URLs of that type. addUrlIdParameters
 * records them under the type and under the repository's mapped key, if any, and processUrlId
 * rewrites a URL only when its type has an entry. Every access locks on the map itself, and
 * because the lock is reentrant, processUrlId can call applyUrlIdParameters while holding it.
 */
package com.bralevo.middle.geturls

import android.net.Uri
import com.bralevo.middle.data.Repository
import java.util.Collections

class UrlIdParameterStoreImpl(val repository: Repository) : UrlIdParameterStore {

    val urlIdsParameterMap: MutableMap<String, MutableMap<String, String>> =
        Collections.synchronizedMap(HashMap<String, MutableMap<String, String>>())

    override fun addUrlIdParameters(urlType: String, parameterMap: Map<String, Any?>) {
        synchronized(urlIdsParameterMap) {
            addUrlIdParametersInternal(urlType, parameterMap)
            if (repository.urlsMapping.containsKey(urlType)) {
                addUrlIdParametersInternal(repository.urlsMapping[urlType] as String, parameterMap)
            }
        }
    }

    fun addUrlIdParametersInternal(urlType: String, parameterMap: Map<String, Any?>) {
        val parameters = urlIdsParameterMap[urlType] ?: HashMap<String, String>().also { urlIdsParameterMap[urlType] = it}
        for ((key, value) in parameterMap) {
            // Null values are kept as empty strings.
            parameters[key] = value?.toString() ?: ""
        }
    }

    fun applyUrlIdParameters(urlType: String, url: String): String {
        val uri = Uri.parse(url)
        val queryParameters = HashMap<String, String>()
        for (parameterName in uri.queryParameterNames) {
            queryParameters[parameterName] = uri.getQueryParameter(parameterName) ?: ""
        }
        val uriBuilder = uri.buildUpon()
        uriBuilder.clearQuery()
        synchronized(urlIdsParameterMap) {
            // Throws if the type has no entry, so callers check first, as processUrlId does.
            val urlTypeParameters = urlIdsParameterMap[urlType]!!
            for ((key, value) in urlTypeParameters) {
                // Stored values override query parameters of the same name, e.g. url?x=1&y=2 with
                // stored y=5 becomes x=1&y=5.
                queryParameters[key] = value
            }
            // Parameter order follows HashMap iteration, not the order in the original URL.
            for ((key, value) in queryParameters) {
                uriBuilder.appendQueryParameter(key, value)
            }
        }
        return uriBuilder.build().toString()
    }

    override fun clearUrlIdParameters(urlType: String?) {
        synchronized(urlIdsParameterMap) { urlIdsParameterMap.remove(urlType) }
    }

     override fun processUrlId(urlType: String, url: String): String {
        return synchronized(urlIdsParameterMap) {
            if (urlIdsParameterMap.containsKey(urlType))
                applyUrlIdParameters(urlType, url)
            else url
        }
    }
}
