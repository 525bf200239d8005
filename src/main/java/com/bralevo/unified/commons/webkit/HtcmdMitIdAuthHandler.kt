/*
 * Answers a "mitIdAuth" command by building JavaScript that posts a NAV_OAUTH_COMPLETE message
 * into the page's first iframe, then hands the script to the execute callback. The message carries
 * either the code or an error type and description. Companion helpers extract redirect_uri from an
 * auth URL, build the fixed error scripts and check that exactly one app handles a URI's scheme.
 */
package com.bralevo.unified.commons.webkit

import android.content.Context
import android.net.Uri
import com.bralevo.unified.commons.ext.countOfIntentCanHandleScheme

class HtcmdMitIdAuthHandler(val execute: (js: String) -> Unit) : HtcmdCommandEventHandler("mitIdAuth") {
    companion object {
        const val DEFAULT_ERROR = "unknown"
        const val DEFAULT_ERROR_DESCRIPTION = "The URL did not contain code or error parameters"
        const val OPERATION_WAS_NOT_COMPLETED_ERROR_DESCRIPTION = "The operation wasnt completed"
        /**
         * The %1$s slot is filled by String.format. On a page with no iframe the script does
         * nothing.
         */
        const val SUCCESS_JS = "var iFrames = document.getElementsByTagName('iframe'); " +
                "if(iFrames.length > 0) {" +
                "iFrames[0].contentWindow.postMessage(JSON.stringify({" +
                "\"message\":\"NAV_OAUTH_COMPLETE\"," +
                "\"code\":\"%1\$s\"}),'*');" +
                "}"

        const val ERROR_JS = "var iFrames = document.getElementsByTagName('iframe'); " +
                "if(iFrames.length > 0) {" +
                "iFrames[0].contentWindow.postMessage(JSON.stringify({" +
                "\"message\":\"NAV_OAUTH_COMPLETE\"," +
                "\"errorType\":\"%1\$s\"," +
                "\"errorDescription\":\"%2\$s\"" +
                "}),'*');" +
                "}"

        /**
         * Returns null for a null URL or for one without a redirect_uri query parameter.
         */
        fun getRedirectUri(mitIdAuthUrl: String?): String? = if (mitIdAuthUrl != null) Uri.parse(mitIdAuthUrl)
            .getQueryParameter("redirect_uri") else null

        fun makeDefaultErrorJS(): String = String.format(ERROR_JS, DEFAULT_ERROR, DEFAULT_ERROR_DESCRIPTION)

        fun makeWasNotCompletedErrorJS(): String =
            String.format(ERROR_JS, DEFAULT_ERROR, OPERATION_WAS_NOT_COMPLETED_ERROR_DESCRIPTION)

        fun onlyOneIntentCanHandleScheme(uri: String, context: Context): Boolean =
            context.countOfIntentCanHandleScheme(uri) == 1
    }

    override fun onCommand(command: Htcmd) {
        val code = command.params["code"]
        val error = command.params["error"] ?: DEFAULT_ERROR
        val errorDescription = command.params["error_description"] ?: DEFAULT_ERROR_DESCRIPTION
        // A missing or blank code selects the error script even when no error was sent, giving
        // errorType "unknown" and the default description. Values are escaped before they go into
        // the quoted literals.
        val js = if (code.isNullOrBlank()) String.format(ERROR_JS, escapeJs(error), escapeJs(errorDescription))
        else String.format(SUCCESS_JS, escapeJs(code))
        execute(js)
    }

    // Escapes a value so it stays inside a quoted JS string literal
    private fun escapeJs(value: String): String = value
        .replace("\\", "\\\\")
        .replace("\"", "\\\"")
        .replace("'", "\\'")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
}
