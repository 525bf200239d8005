/*
 * Groups configuration URLs and paths and derives one storage key from them.
 */
package com.bralevo.middle.model.config

data class ConfigUrls(
    val baseJsonUrl: String,
    val baseConfigsPath: String,
    val envJsonUrl: String,
    val contentUrl: String,
    val sharedConfigsPath: String,
    val sharedBaseConfigUrl: String,
    val assetsUrlsType: String
) {
    /**
     * Joins five of the fields in a fixed order; sharedConfigsPath and assetsUrlsType are left
     * out.
     */
    val sharedPreferencesKey by lazy {
        "$sharedBaseConfigUrl${baseJsonUrl + baseConfigsPath + envJsonUrl + contentUrl}"
    }
}
