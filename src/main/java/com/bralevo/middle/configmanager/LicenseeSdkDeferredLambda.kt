/*
 * Decodes the Licensee_SDK section of a parsed config object into a map from each JSON key to its
 * SdkInfo, built on each call.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.model.sdk.SdkInfo
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.json.JSONObject

class LicenseeSdkDeferredLambda(private val jsonObjectConfig: JSONObject) {

    operator fun invoke(): Map<String, SdkInfo>? {
        // MutableMap's Java class is java.util.Map, so this describes Map<String, SdkInfo> for
        // Moshi's map adapter.
        val type = Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            SdkInfo::class.java
        )
        val adapter = ConfigJsonParser.moshi.adapter<Map<String, SdkInfo>>(type, Util.NO_ANNOTATIONS)
        return adapter.fromJson(jsonObjectConfig["Licensee_SDK"].toString())
    }
}
