/*
 * Fetches a resource on the WebView's behalf and wraps the reply as a WebResourceResponse. For
 * bingo games, BingoGamesParser first converts the URL, and every URL is then tagged with the game
 * version. The mimic host is swapped for localhost:8080, and any URL naming a localhost port is
 * downgraded to http. One shared OkHttpClient performs a blocking GET, and the reply's status,
 * headers and body stream are copied over with a wildcard CORS origin added. Any exception yields
 * null, which lets the WebView load the request itself.
 */
package com.bralevo.unified.commons.webkit

import android.content.Context
import android.webkit.WebResourceResponse
import com.bralevo.unified.commons.R
import okhttp3.OkHttpClient
import okhttp3.Request

class OptionsAllowResponse {
    companion object {
        val okHttpClient = OkHttpClient.Builder().build()

        fun build(url: String, version: String, isBingoGame: Boolean, context: Context): WebResourceResponse? =
            try {
                val convertedUrl: String = if(isBingoGame) {
                    BingoGamesParser.convertUrlForBingoGames(url)
                } else {
                    url
                }

                val bingoGameUrl = BingoGamesParser.addGameVersion(convertedUrl, version)

                // For example, a URL on the mimic host becomes the same path on localhost:8080,
                // which the next step then switches to http.
                val mimicUrl = bingoGameUrl.replace(context.resources.getString(R.string.mimic_url), "localhost:8080")

                //this request should be GET only
                val requester = okHttpClient.newCall(
                    Request.Builder()
                        .url(mimicUrl
                            .let { mimicBinlestUrl ->
                                if (mimicBinlestUrl.contains("localhost"+":")){
                                    mimicBinlestUrl.replace("https:", "http:")

                                }else{
                                    mimicBinlestUrl
                                }
                            }
                        )
                        .build()
                ).execute()

                // Server headers are written after the CORS entry, so a server-sent
                // Access-Control-Allow-Origin replaces "*". A repeated header keeps only its last
                // value.
                val headers = hashMapOf(
                    "Access-Control-Allow-Origin" to "*"
                ).also { map ->
                    requester.headers.names().forEach { key -> map[key] = requester.header(key) ?: "" }
                }
                WebResourceResponse(
                    requester.header("content-type", "text/plain"),
                    requester.header("content-encoding", "utf-8"),
                    requester.code,
                    "OK",
                    headers,
                    requester.body?.byteStream()
                )
            } catch (e: Exception) {
                // Network errors, malformed URLs and resource lookups all end here.
                e.printStackTrace()
                null
            }
    }
}
