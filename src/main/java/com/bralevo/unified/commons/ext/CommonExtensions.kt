/*
 * Shared helpers that run JavaScript in a WebView, read a field's Gson serialized names, retry a
 * block under a caller-supplied rule, map Boolean to 0 or 1, fall back to a default when a call
 * throws, and fill the common launch-game placeholders of an analytics event; none of them hold
 * state.
 */
package com.bralevo.unified.commons.ext

import android.webkit.WebView
import androidx.annotation.RawRes
import com.google.gson.annotations.SerializedName
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.utils.Logger
import com.bralevo.utils.IoUtils
import java.lang.reflect.Field

fun WebView.executeJs(js: String) {
    evaluateJavascript(js, null)
}

/**
 * Any exception from opening or reading the resource is logged and swallowed, so no script runs
 * and the caller sees no error.
 */
fun WebView.executeRawResourceJS(@RawRes resId: Int) {
    try {
        val js = IoUtils.readJSStream(resources.openRawResource(resId))
        executeJs(js)
    } catch (e: Exception) {
        Logger.e(e)
    }
}

/**
 * Gives the primary name first, then each alternate, from the first SerializedName annotation, and
 * an empty list when the field has none.
 */
fun Field.getGSONSerialisationKeys(): List<String> {
    return ArrayList<Annotation>().apply {
        addAll(annotations.filter { it is SerializedName })
    }.firstOrNull()?.let {
        listOf((it as SerializedName).value, *it.alternate)
    } ?: listOf()
}

/**
 * The retry count given to the predicate is 0 for the first failure; with a predicate of retry < 2
 * the block runs up to three times and the third error is rethrown. Each retry is a nested call,
 * so long chains deepen the stack.
 */
fun <T, R> retry(
    value: T,
    predicate: (retry: Int, exception: Throwable) -> Boolean,
    block: (T) -> R
): R {
    // Retries recursively while the predicate accepts the failed attempt number and its error
    fun retryInternal(
        value: T,
        block: (T) -> R,
        predicate: (retry: Int, exception: Throwable) -> Boolean,
        retry: Int
    ): R {
        return try {
            block(value)
        } catch (e: Throwable) {
            if (predicate(retry, e)) retryInternal(value, block, predicate, retry + 1) else throw e
        }
    }
    return retryInternal(value, block, predicate, 0)
}

fun Boolean.toInt(): Int = when (this) {
    true -> 1
    false -> 0
}

/**
 * Catches every Throwable, errors included, not just exceptions.
 */
inline fun <T, R> T.tryWithDefault(default: R, call: T.() -> R): R {
    return try {
        call()
    } catch (ignored: Throwable) {
        default
    }
}

fun AnalyticsEvent.withCommonLaunchGamePlaceholders(
    gameId: String,
    gameType: String?,
    gameTypeNew: String?,
    gameTypeLegacy: String?,
    source: String?,
    gameSource: String?,
    gameName: String?
): AnalyticsEvent = apply {
    // gameName fills both the camel-case and snake-case name keys, while gameType and
    // gameTypeLegacy fill separate keys.
    withPlaceholder("{gameId}", gameId)
        .withPlaceholder("{gameType}", gameType)
        .withPlaceholder("{game_type_new}", gameTypeNew)
        .withPlaceholder("{game_type}", gameTypeLegacy)
        .withPlaceholder("{source}", source)
        .withPlaceholder("{game_source}", gameSource)
        .withPlaceholder("{gameName}", gameName)
        .withPlaceholder("{game_name}", gameName)
}
