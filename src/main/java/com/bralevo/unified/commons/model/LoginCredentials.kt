/*
 * Holds one player's login name, password, session tokens and profile fields as mutable strings
 * that start empty, plus a map of extra tokens looked up by name. regulationTypeByJurisdiction
 * combines a requested regulation type with playerJurisdictions, and reset empties the session
 * fields and the custom token map.
 */
package com.bralevo.unified.commons.model

class LoginCredentials {
    var loginName = ""
    var password = ""

    var passToken = ""
    var umsToken = ""
    var casinoAuthToken = ""
    var umsAuthToken = ""
    var externalToken = ""

    var userName = ""
    var userHashId = ""
    var currencyId = ""
    var loginTime = ""
    var playerJurisdictions: String? = ""

    private val jurisdictionToRegulationMapping =  mapOf("gb" to "UK")

    /**
     * Adding a name that already exists replaces its token, and addCustomTokens lets the incoming
     * map win on clashes.
     */
    private val customTokens: MutableMap<String, String> = HashMap()

    fun addCustomToken(name: String, token: String) {
        customTokens[name] = token
    }

    fun addCustomTokens(tokens: Map<String, String>) {
        customTokens.putAll(tokens)
    }

    fun getCustomToken(name: String): String? {
        return customTokens[name]
    }

    /**
     * Lowercases first, so "GB" and "gb" both count as known.
     */
    private fun isUnknownJurisdiction(jurisdiction: String) = !jurisdictionToRegulationMapping.containsKey(jurisdiction.lowercase())

    /**
     * With blank or null playerJurisdictions, type comes back unchanged. With "GB", the result is
     * "UK". With "se", the result is "com" if type resolves to RegulationType.UK, and type itself
     * otherwise.
     */
    fun regulationTypeByJurisdiction(type: String): String {
        var regulationType = type

        val findRegulationType = RegulationType.findRegulationType(type)

        if (!playerJurisdictions.isNullOrBlank()) {
            regulationType = if (findRegulationType == RegulationType.UK && isUnknownJurisdiction(playerJurisdictions!!)) {
                "COM".lowercase()
            } else {
                jurisdictionToRegulationMapping[playerJurisdictions!!.lowercase()] ?: return regulationType
            }
        }

        return regulationType
    }

    fun reset() {
        loginName = ""
        password = ""
        passToken = ""
        umsToken = ""
        casinoAuthToken = ""
        umsAuthToken = ""

        userName = ""
        userHashId = ""
        currencyId = ""
        loginTime = ""

        playerJurisdictions = ""

        customTokens.clear()
    }
}
