package com.bralevo.middle.ums.message.data

/**
 * The player's age verification status as UMS reports it; a value it does not know reads as UNKNOWN.
 */
enum class AgeVerificationStatus {
    UNKNOWN,
    PASSED,
    FAILED;

    companion object {
        fun from(value: String?): AgeVerificationStatus =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
