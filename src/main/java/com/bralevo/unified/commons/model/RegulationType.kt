package com.bralevo.unified.commons.model

/**
 * The jurisdiction whose rules the lobby follows; the names are the config's regulation types.
 */
enum class RegulationType {
    COM,
    UK,
    ES,
    PT,
    PL;

    companion object {
        /**
         * An unknown or null type gives COM; the case of the type does not matter.
         */
        @JvmStatic
        fun findRegulationType(type: String?): RegulationType =
            entries.firstOrNull { it.name.equals(type, ignoreCase = true) } ?: COM
    }
}
