package com.bralevo.unified.commons.webkit

interface HtcmdUrlAdapter {
    /**
     * parse only requests started with htcmd://
     * @return null if wasn't parsed, Htcmd in other way
     */
    fun adapt(url: String): Htcmd?

    companion object {
        const val NORMAL_SCHEMA_SEPARATOR = "htcmd://"
        const val SCHEMA_HTCMD = "htcmd"
        const val SCHEMA_SEPARATOR = ":"
    }
}
