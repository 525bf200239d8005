/*
 * Holds one web-page command and reads its parameters. A missing key falls back to a JSON object
 * stored under "message". Companion code turns a command into a Uri.
 */
package com.bralevo.unified.commons.webkit

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.util.Arrays
import java.util.HashMap

data class Htcmd(
    val action: String,
    val path: String,
    val params: Map<String, String>
) {

    operator fun get(param: String): String? =
        if (params[param] == null && params["message"] != null)
            try {
                Gson().fromJson(params["message"], HashMap::class.java)?.get(param)?.toString()
            } catch (e: JsonParseException) {
                null
            }
        else
            params[param]

    override fun toString(): String =
        "action - $action, path - $path, params - ${Arrays.toString(params.entries.toTypedArray())}"

    val isStayOnPage: Boolean
        get() = get("stayOnPage")?.toDoubleOrNull() == STAY_ON_PAGE.toDouble()

    companion object {
        const val STAY_ON_PAGE = 1

        fun toDeepLink(command: Htcmd): Uri? = try {
            // An "action" parameter, direct or inside "message", wins over the command's own
            // action.
            Uri.parse(command["action"] ?: command.action)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
