/*
 * Fetches Firebase Remote Config and builds one JSON document from four entries whose keys start
 * with the stored version. It resolves references in that document and parses it into a Config for
 * the Repository callback. applyBrandSuffix extends each key, and subclasses can override the four
 * readers and init to change where the JSON comes from.
 */
package com.zennetix.sportsdk.repository

import android.content.Context
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.repository.json.JsonReferencesProcessorImpl
import com.zennetix.sportsdk.repository.json.mergeWith
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.gson.Gson
import org.json.JSONObject

open class FirebaseRemoteRepository(
    val envType: String,
    val brandSuffix: String = ""
) : Repository {
    val remoteConfig = Firebase.remoteConfig

    /**
     * init is open and runs from this block, so an override runs before any subclass property is
     * initialized; remoteConfig is declared above and is already set.
     */
    init {
        init()
    }

    override suspend fun getConfigs(context: Context, function: (Repository.ConfigsResult) -> Unit) {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // On failure the failure listener also fires and reports the error, so returning
                // here keeps the callback to a single call.
                if (!it.isSuccessful) return@addOnCompleteListener
                // A missing entry or malformed JSON throws, through !! or the JSONObject parser,
                // and becomes ErrorConfigResult in the catch below.
                try {
                    val brandJson = getFirebaseBrandJson(remoteConfig)
                    val envJson = getFirebaseEnvJson(remoteConfig)
                    val platformJson = getFirebasePlatformJson(remoteConfig)

                    // UI config is the base; brand, platform and env are merged on top in that order
                    val mergedJson = getFirebaseUIJson(remoteConfig)
                        .mergeWith(brandJson)
                        .mergeWith(platformJson)
                        .mergeWith(envJson)
                        .toString()

                    val processedJson = JsonReferencesProcessorImpl().processReferences(mergedJson)

                    val config = Gson().fromJson(processedJson, Config::class.java)
                    function.invoke(Repository.ConfigsResult.FinalConfigResult(config))
                } catch (e: Exception) {
                    function.invoke(Repository.ConfigsResult.ErrorConfigResult())
                }
            }
            .addOnFailureListener {
                function.invoke(Repository.ConfigsResult.ErrorConfigResult())
            }
    }

    /**
     * Appends the suffix from SDK.sdkParams: with suffix "x", "2_UI" becomes "2_UI_x", and an
     * empty suffix leaves the key unchanged.
     */
    fun applyBrandSuffix(key: String): String {
        var result = key
        if (SDK.sdkParams.brandSuffix.isNotEmpty()) {
            result += "_" + SDK.sdkParams.brandSuffix
        }
        return result
    }

    /**
     * With version "2" and envType "prod", the key is "2_prod" before the suffix is added.
     */
    open fun getFirebaseEnvJson(remoteConfig: FirebaseRemoteConfig) =
        JSONObject(
            remoteConfig
                .all[applyBrandSuffix("${getFirebaseConfigVersion(remoteConfig)}_$envType")]
                ?.asString()!!
        )

    /**
     * Only the android object inside the platform entry is kept, and getJSONObject throws if that
     * object is absent.
     */
    open fun getFirebasePlatformJson(remoteConfig: FirebaseRemoteConfig): JSONObject =
        JSONObject(
            remoteConfig
                .all[applyBrandSuffix("${getFirebaseConfigVersion(remoteConfig)}_$PLATFORM")]
                ?.asString()!!
        )
            .getJSONObject(ANDROID)

    /**
     * A missing entry becomes the text "null" through toString(), which JSONObject rejects, so
     * this reader fails the same way as the readers that use !!.
     */
    open fun getFirebaseUIJson(remoteConfig: FirebaseRemoteConfig) =
        JSONObject(
            remoteConfig
                .all[applyBrandSuffix("${getFirebaseConfigVersion(remoteConfig)}_$UI")]
                ?.asString().toString()
        )

    open fun getFirebaseBrandJson(remoteConfig: FirebaseRemoteConfig) =
        JSONObject(
            remoteConfig
                .all[applyBrandSuffix("${getFirebaseConfigVersion(remoteConfig)}_$BRAND")]
                ?.asString()!!
        )

    /**
     * A missing version entry gives "null", so every key then starts with "null_".
     */
    open fun getFirebaseConfigVersion(remoteConfig: FirebaseRemoteConfig) =
        remoteConfig
            .all[VERSION]
            ?.asString().toString()

    open fun init() {
        val configSettings = remoteConfigSettings {
            // Fetches within 30 seconds of the last one reuse cached values and do not contact the
            // server.
            minimumFetchIntervalInSeconds = 30
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    companion object {
        const val VERSION = "version"
        const val UI = "UI"
        const val PLATFORM = "platform"
        const val ANDROID = "android"
        const val BRAND = "brand"
    }

}
