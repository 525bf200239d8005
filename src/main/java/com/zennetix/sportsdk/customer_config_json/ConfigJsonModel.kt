/*
 * Holds the parsed customer config and pairs each {{...}} placeholder token with its matching
 * config value.
 */
package com.zennetix.sportsdk.customer_config_json

import androidx.annotation.Keep

@Keep
data class ConfigJsonModel(
    val externalLinks: ExternalLinks,
    val operationalLanguages: List<String>?
) {
    /**
     * Rebuilt on every read; each value comes from the nested link objects and may be null.
     */
    val getKeyValueList: List<Pair<String, String?>>
        get() = listOf(
            Pair("{{baseUrl}}", externalLinks.values.baseUrl),
            Pair("{{casinoLink}}", externalLinks.casinoLink),
            Pair("{{parameters}}", externalLinks.values.parameters),
            Pair("{{forgotDetails}}", externalLinks.urls.forgotDetails),
            Pair("{{registration}}", externalLinks.urls.registration)
        )

    /**
     * Kept out of the list above because its value is a list of languages, which may be null.
     */
    val getLangList: Pair<String, List<String>?>
        get() = Pair("{{lang}}", operationalLanguages)
}
