/*
 * Bridges a bingo page's JavaScript to native callbacks and serves local requests. When slot games
 * are downloadable, it injects a window.webkit.messageHandlers shim whose postMessage calls
 * forward "bingoEvent;<name>;<json>" strings through window.windowPost.handleMessage.
 * messageReceived splits incoming messages on ';' and routes them to the lobby or the slot parser,
 * chosen once from gameInfo's technology. A prepareBundle event stores its JSON in
 * currentJsonObject, which the sendPrepareBundle and sendProgress calls read to name the bundle in
 * their replies to the page's bralevoBingo object. Requests to localhost or the mimic host are
 * fetched through OptionsAllowResponse.
 */
package com.bralevo.unified.commons.webkit

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.bralevo.unified.commons.R
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.utils.Logger
import org.json.JSONObject

class UnifiedWebViewClientBingo(
    val htcmdUrlAdapter: HtcmdUrlAdapter?,
    val gameInfo: GameInfo,
    val gameVersion: String,
    private val checkGameState: (String) -> Unit,
    private val exitGame: () -> Unit,
    private val openUrl: (String) -> Unit,
    private val isSlotGameDownloadable: Boolean,
    val context: Context,
) : UnifiedWebViewClient(htcmdUrlAdapter) {
    companion object {
        const val LOCALHOST = "localhost"
    }

    private var currentJsonObject: JSONObject? = null
    /**
     * Fixed at construction. It selects the event parser and the bingo URL conversion, and decides
     * whether the service worker client is installed.
     */
    private val isBingoSlotGame = gameInfo.gameTechnology == GameInfo.GameTechnology.BINGO_SLOTS.value

    init {
        // Only non-slot games register the service worker client.
        if (!isBingoSlotGame) {
            ServiceWorkerUtils.initServiceWorker(gameVersion, context)
        }
    }

    override fun addJsPostMessageInterfaceListener(webView: WebView) {
        super.addJsPostMessageInterfaceListener(webView)
        if (isSlotGameDownloadable) {
            addBingoHandlers(webView)
        }
    }

    fun addBingoHandlers(view: WebView) {
        // Most handlers post two messages: an event tag, then the bare JSON. Only prepareBundle
        // and openInBrowser append the JSON to the tag, where the parsers read it at index 2.
        // messageReceived ignores a bare JSON message unless its text contains ';'.
        val javascript = """window.webkit = {
"messageHandlers":{
"getSDKVersion":{
"postMessage":function(data){
    window.windowPost.handleMessage('bingoEvent;getSDKVersion');
    window.windowPost.handleMessage(JSON.stringify(data));
}
},
"prepareBundle":{
"postMessage":function(data){
    window.windowPost.handleMessage('bingoEvent;prepareBundle;' + JSON.stringify(data));
    window.windowPost.handleMessage(JSON.stringify(data));
}
},
"openInBrowser":{
"postMessage":function(data){
    window.windowPost.handleMessage('bingoEvent;openInBrowser;'+ JSON.stringify(data));
}
},
"closeGame":{
"postMessage":function(data){
    window.windowPost.handleMessage('bingoEvent;closeGame');
    window.windowPost.handleMessage(JSON.stringify(data));
}
},
"exitBingoApp":{
"postMessage":function(data){
    window.windowPost.handleMessage('bingoEvent;exitBingoApp');
    window.windowPost.handleMessage(JSON.stringify(data));
}
},
"bralevoBingoDetection":{
"postMessage":function(data){
    window.windowPost.handleMessage('bingoEvent;bralevoBingoDetection');
    window.windowPost.handleMessage(JSON.stringify(data));
}
},
"bundleOutOfDateWarning":{
"postMessage":function(data){
    window.windowPost.handleMessage('bingoEvent;bundleOutOfDateWarning');
    window.windowPost.handleMessage(JSON.stringify(data));
}
},
"bundleCriticallyOutOfDateWarning":{
"postMessage":function(data){
    window.windowPost.handleMessage('bingoEvent;bundleCriticallyOutOfDateWarning');
    window.windowPost.handleMessage(JSON.stringify(data));
}
}
}
};"""
        view.evaluateJavascript(javascript,null)

    }

    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        Logger.d(msg = "doUpdateVisitedHistory $url , will reload: $isReload")
        // When the inherited shouldOverrideUrl returns true, the history update is not passed to
        // the superclass.
        if (shouldOverrideUrl(view.context, url)) return
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    fun handleOpenInAction(url: String?) {
        // A null URL is dropped. A URL the adapter turns into a command is handled in-app;
        // otherwise, or when there is no adapter, it goes to openUrl.
        if (url != null) {
            val command = htcmdUrlAdapter?.adapt(url)
            if (command != null) {
                commandManager.handleCommand(command)
            } else {
                openUrl(url)
            }
        }
    }

    override fun messageReceived(message: String) {
        Logger.d(msg = "messageReceived: $message")
        // For example, "bingoEvent;closeGame" gives index 1 "closeGame". A message with no ';' is
        // ignored, and the first field is never checked.
        val eventData = message.split(";")
        if (eventData.size > 1) {
            if (isBingoSlotGame) {
                parseForBingoSlots(eventData[1], message)
            } else {
                parseForBingoLobby(eventData[1], message)
            }
        }
    }

    fun parseForBingoLobby(bingoEventType: String, data: String) {
        when (bingoEventType) {
            "openInBrowser" -> handleOpenInAction(JSONObject(data.split(";", limit = 3)[2]).getString("url"))
            "prepareBundle" -> {
                // limit = 3 keeps any ';' inside the JSON intact, so the whole object stays in the
                // third part. A message without a third part makes the index throw.
                currentJsonObject = JSONObject(data.split(";", limit = 3)[2])
                // The lobby derives the game code with the WithoutSA variant, while slots use the
                // WithSA one.
                val binlestGameCode = BingoGamesParser.getBingoNameFromPathNameWithoutSA(currentJsonObject)

                checkGameState(binlestGameCode)

            }
            "exitBingoApp" -> exitGame()
        }
    }
    /**
     * Unlike the lobby parser, this one also maps closeGame to exitGame.
     */
    fun parseForBingoSlots(bingoEventType: String, data: String) {
        when (bingoEventType) {
            "openInBrowser" -> handleOpenInAction(JSONObject(data.split(";", limit = 3)[2]).getString("url"))
            "closeGame" -> exitGame()
            "prepareBundle" -> {
                currentJsonObject = JSONObject(data.split(";", limit = 3)[2])

                val binleastGameCode = BingoGamesParser.getBingoNameFromPathNameWithSA(currentJsonObject)

                checkGameState(binleastGameCode)
            }
            "exitBingoApp" -> exitGame()
        }
    }

    /**
     * Before any prepareBundle arrives, the null-propagating call produces "null", so the page
     * receives the string "null". JSONObject.quote wraps and escapes the name as a JavaScript
     * string literal.
     */
    private fun bundleNameLiteral(): String =
        JSONObject.quote(currentJsonObject?.getString("bundleName").toString())

    fun sendPrepareBundleError(webView: WebView) {
        val script = """
            bralevoBingo.prepareBundleError(${bundleNameLiteral()}, '');
        """.trimIndent()
        Logger.d(msg = script)
        // post runs the script on the WebView's UI thread, so these senders can be called from
        // other threads.
        webView.post {
            webView.evaluateJavascript(script, null)
        }
    }

    fun sendPrepareBundleResponse(webView: WebView) {
        // Reports completion with the port '8080', matching the localhost:8080 stub that
        // OptionsAllowResponse targets.
        val script = """
            bralevoBingo.prepareBundleComplete(${bundleNameLiteral()}, '8080');
        """.trimIndent()
        webView.post {
            webView.evaluateJavascript(script, null)
        }
    }

    fun sendProgressResponse(webView: WebView, progress: Int) {
        // progress is inserted as a string and turned into a JavaScript Number; for example, 42
        // gives new Number('42').
        val script = """
            bralevoBingo.prepareBundleProgress(${bundleNameLiteral()}, new Number('$progress'));
        """.trimIndent()
        webView.post {
            webView.evaluateJavascript(script, null)
        }
    }

    //        LOCALHOST:8080 - is mimic stub server used for response emulation
    private fun isLocalhostUrl(url: String, context: Context) =
        LOCALHOST in url || context.resources.getString(R.string.mimic_url) in url

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? = if (isLocalhostUrl(request.url.toString(),view.context)) {
        // Slot games pass true, so OptionsAllowResponse converts the URL through BingoGamesParser
        // before adding the version. Other games only get the version and the host rewrite.
        if(isBingoSlotGame){
            Logger.d(msg = "WebView custom_action_load_binleast_url method: ${request.method} and url: ${request.url}")
            OptionsAllowResponse.build(request.url.toString(), gameVersion, true, context)

        }else{
            OptionsAllowResponse.build(request.url.toString(), gameVersion, false, context)
        }
    } else {
        // Requests that are not local fall through to the superclass.
        super.shouldInterceptRequest(view, request)
    }
}
