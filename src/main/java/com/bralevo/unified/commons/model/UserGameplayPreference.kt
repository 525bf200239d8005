package com.bralevo.unified.commons.model

import com.bralevo.core.client.ums.info.GetPlayerTagsInfo

/**
 * The product the player prefers, as the player tag of that name says.
 */
enum class UserGameplayPreference {
    NONE,
    CASINO,
    SPORTS;

    companion object {
        const val TAG_NAME = "gameplay_preference"

        /**
         * The value of the player's gameplay preference tag; NONE without the tag or for an
         * unknown value.
         */
        @JvmStatic
        fun getUserGameplayPreference(tags: GetPlayerTagsInfo): UserGameplayPreference {
            val value = tags.tags.orEmpty().firstOrNull { it.name.equals(TAG_NAME, ignoreCase = true) }?.value
            return entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NONE
        }
    }
}
