/*
 * Decodes the Menu_Config section of a parsed config object into MenuConfig on each call; a
 * missing key throws JSONException, and malformed content makes Moshi throw.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.model.menu.MenuConfig
import com.squareup.moshi.internal.Util
import org.json.JSONObject

class MenuConfigDeferredLambda(private val jsonObjectConfig: JSONObject) {

    operator fun invoke(): MenuConfig? {
        val menuConfigJSON = jsonObjectConfig["Menu_Config"]
        val configAdapter = ConfigJsonParser.moshi.adapter<MenuConfig>(
            MenuConfig::class.java, Util.NO_ANNOTATIONS
        )
        return configAdapter.fromJson(menuConfigJSON.toString())
    }
}
