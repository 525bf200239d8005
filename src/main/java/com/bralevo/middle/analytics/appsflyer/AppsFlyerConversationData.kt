/*
 * Holds one process-wide set of attribution values and turns them into either a JavaScript snippet
 * for a web view or a filled-in URL template. The fields start at defaults. The two
 * setConversationData overloads and setFacebookConversationData overwrite the six main fields, and
 * addConversationData merges raw maps and refreshes btag and prid. jsToInject and
 * replaceUrlParameters only read the current field values, so the result depends on which setter
 * ran last. Nothing here synchronizes access to the shared fields.
 */
package com.bralevo.middle.analytics.appsflyer

import android.net.Uri

import java.net.URISyntaxException

object AppsFlyerConversationData {
    const val AF_SUB1 = "af_sub1"
    const val AF_SUB2 = "af_sub2"
    const val AF_SUB3 = "af_sub3"
    const val COMPAIGN_NAME = "campaign"
    const val FACEBOOK_COMPAIGN_NAME = "campaign_name"
    const val DEFAULT = "DEFAULT"
    const val CHANNEL = "clickid"
    const val GCLID = "gclid"
    const val FACEBOOK_AD_GROUP = "adgroup"
    const val FACEBOOK_AD_SET = "adset"
    const val EMPTY = ""
    const val DEFAULT_MEMBER = "androidptmedcal"
    const val BTAG = "btag"
    const val PRID = "PRID"
    /**
     * Holds the btag and PRID key names.
     */
    val emptyParamsToRemove = object : ArrayList<String>(){
        init {
            add(BTAG)
            add(PRID)
        }
    }

    var member: String? = DEFAULT_MEMBER
    var channel: String? = DEFAULT
    var var1: String? = EMPTY
    var var2: String? = EMPTY
    var var3: String? = EMPTY
    var gclid: String? = EMPTY
    var btag: String? = EMPTY
    var prid: String? = EMPTY
    /**
     * Grows with every addConversationData call and is never cleared here, so keys from earlier
     * maps stay until a later map overwrites them.
     */
    val fullConversationData = mutableMapOf<String, Any>()

    fun setConversationData(
        member: String = DEFAULT_MEMBER,
        channel: String = DEFAULT,
        var1: String = EMPTY,
        var2: String = EMPTY,
        var3: String = EMPTY,
        gclid: String = EMPTY) {
        // Leaves btag and prid untouched; only addConversationData changes those two.
        this.member = member
        this.channel = channel
        this.var1 = var1
        this.var2 = var2
        this.var3 = var3
        this.gclid = gclid
    }

    fun addConversationData(
            conversationData: Map<String, Any>) {
        fullConversationData.putAll(conversationData)
        // Reads from the merged map rather than the argument, so a later map without these keys
        // keeps the earlier value. Lookups are case-sensitive: "btag" in lower case and "PRID" in
        // upper case.
        this.btag = fullConversationData[BTAG]?.toString() ?: ""
        this.prid = fullConversationData[PRID]?.toString() ?: ""
    }


    fun setConversationData(conversationData: Map<String, Any>) {
        // A key that is missing or holds null falls back to the default. A present key is stored
        // through toString, even when that string is empty.
        this.member = conversationData[COMPAIGN_NAME]?.toString() ?: DEFAULT_MEMBER
        this.channel = conversationData[CHANNEL]?.toString() ?: DEFAULT
        this.var1 = conversationData[AF_SUB1]?.toString() ?: EMPTY
        this.var2 = conversationData[AF_SUB2]?.toString() ?: EMPTY
        this.var3 = conversationData[AF_SUB3]?.toString() ?: EMPTY
        this.gclid = conversationData[GCLID]?.toString() ?: EMPTY
    }

    fun setFacebookConversationData(conversationData: Map<String, Any>) {
        // The Facebook key campaign_name wins over campaign. The ad group and ad set take the
        // places of af_sub1 and af_sub2.
        this.member = conversationData[FACEBOOK_COMPAIGN_NAME]?.toString() ?:
                conversationData[COMPAIGN_NAME]?.toString() ?: DEFAULT_MEMBER
        this.channel = conversationData[CHANNEL]?.toString() ?: DEFAULT
        this.var1 = conversationData[FACEBOOK_AD_GROUP]?.toString() ?: EMPTY
        this.var2 = conversationData[FACEBOOK_AD_SET]?.toString() ?: EMPTY
        this.var3 = conversationData[AF_SUB3]?.toString() ?: EMPTY
        this.gclid = conversationData[GCLID]?.toString() ?: EMPTY
    }

    /**
     * Null or empty fields are left out of the object literal. For example, with the default
     * member, channel "DEFAULT" and everything else empty, the result is "mts.queryParam =
     * {member: 'androidptmedcal',channel: 'DEFAULT'}; mts.init();".
     */
    val jsToInject get() : String {
        val queryParams = mutableListOf<String>()

        member?.takeIf { it.isNotEmpty() }?.let { queryParams.add("""member: '${it.escapeJs()}'""") }
        channel?.takeIf { it.isNotEmpty() }?.let { queryParams.add("""channel: '${it.escapeJs()}'""") }
        var1?.takeIf { it.isNotEmpty() }?.let { queryParams.add("""var1: '${it.escapeJs()}'""") }
        var2?.takeIf { it.isNotEmpty() }?.let { queryParams.add("""var2: '${it.escapeJs()}'""") }
        var3?.takeIf { it.isNotEmpty() }?.let { queryParams.add("""var3: '${it.escapeJs()}'""") }
        gclid?.takeIf { it.isNotEmpty() }?.let { queryParams.add("""gclid: '${it.escapeJs()}'""") }
        btag?.takeIf { it.isNotEmpty() }?.let { queryParams.add("""btag: '${it.escapeJs()}'""") }
        prid?.takeIf { it.isNotEmpty() }?.let { queryParams.add("""prid: '${it.escapeJs()}'""") }

        return """mts.queryParam = {${queryParams.joinToString(",")}}; mts.init();"""
    }

    // Escapes a value so it stays inside a single-quoted JavaScript string literal
    private fun String.escapeJs(): String {
        return this
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
    }

    /**
     * Placeholders match case-insensitively and each field is URL-encoded, so "a b" becomes
     * "a%20b". The !! operators throw if any field was set to null; the setters shown here only
     * store non-null strings.
     */
    fun replaceUrlParameters(url: String): String {
        return url
                .replace("{member}", Uri.encode(member!!), true)
                .replace("{channel}", Uri.encode(channel!!), true)
                .replace("{var1}", Uri.encode(var1!!), true)
                .replace("{var2}", Uri.encode(var2!!), true)
                .replace("{var3}", Uri.encode(var3!!), true)
                .replace("{gclid}", Uri.encode(gclid!!), true)
                .replace("{btag}", Uri.encode(btag!!), true)
                .replace("{PRID}", Uri.encode(prid!!), true)
                .removeEmptyParameters()
    }

    /**
     * Rebuilds the query from scratch and keeps only non-empty values, so "?member=m&var1=&btag="
     * becomes "?member=m". A name that repeats keeps only its first value, because
     * getQueryParameter returns just one.
     */
    private fun  String.removeEmptyParameters(): String {
        return try {
            val uri = Uri.parse(this)
            val uriBuilder = uri.buildUpon()
            uriBuilder.clearQuery()
            uri.queryParameterNames.forEach {
                uri.getQueryParameter(it)?.let{ value ->
                    if(value.isNotEmpty() ) {
                        uriBuilder.appendQueryParameter(it, value)
                    }
                }

            }
            uriBuilder.build().toString()
        } catch(e : URISyntaxException) {
            e.printStackTrace()
            // On failure the URL is returned with placeholders replaced but empty parameters still
            // in place.
            this
        }
    }
}
