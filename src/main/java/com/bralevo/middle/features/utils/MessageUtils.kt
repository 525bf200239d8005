/*
 * Classifies a DialogInfo by the entries in its dialogSubscriptionType as game-only, non-game-only
 * or both, and turns a set of boolean support flags into a list of failure reason strings. The
 * game and lobby checks share one private extension that needs an exact single-entry match, while
 * the all-types check needs both entries present. A null subscription list makes every check
 * return false.
 */
package com.bralevo.middle.features.utils

import com.bralevo.middle.features.toastermessage.json.DialogInfo

object MessageUtils {

    const val ADVANCED_DIALOG_GAME = "advanced-dialog"
    const val ADVANCED_DIALOG_NONGAME = "advanced-dialog-nongame"

    const val FAILURE_REASONS_IMAGE_NOT_ACCESSIBLE = "imageNotAccessible"
    const val FAILURE_REASONS_NO_GAME_WINDOW = "noGameWindow"
    const val FAILURE_REASONS_UNSUPPORTED_GAME_CODES = "unsupportedGameCodes"
    const val FAILURE_REASONS_UNSUPPORTED_FEATURE_SHOP = "unsupportedFeatureShop"
    const val FAILURE_REASONS_UNSUPPORTED_SUITE_MAP = "unsupportedSuiteMap"
    const val FAILURE_REASONS_DUPLICATED_CURRENTLY_OPENED_GAME = "duplicatedCurrentlyOpenedGame"

    /**
     * True only when both the game and non-game entries are present; further entries do not change
     * the result.
     */
    fun isAllTypesMessage(dialogInfo: DialogInfo): Boolean {
        val messages = dialogInfo.dialogSubscriptionType ?: return false
        return (messages.contains(ADVANCED_DIALOG_GAME) && messages.contains(ADVANCED_DIALOG_NONGAME))
    }

    fun isGameMessage(dialogInfo: DialogInfo): Boolean {
        return dialogInfo.isMessage(ADVANCED_DIALOG_GAME)
    }

    fun isLobbyMessage(dialogInfo: DialogInfo): Boolean {
        return dialogInfo.isMessage(ADVANCED_DIALOG_NONGAME)
    }

    /**
     * The list must have exactly one entry equal to type, so a list holding both "advanced-dialog"
     * and "advanced-dialog-nongame" is neither a game nor a lobby message, only an all-types one.
     */
    private fun DialogInfo.isMessage(type: String): Boolean {
        val types = this.dialogSubscriptionType ?: return false
        return types.size == 1 && types.contains(type)
    }

    /**
     * Adds one reason string for each true flag, in parameter order, and returns an empty list
     * when all flags are false. For example, only unsupportedImageNotAccessible and
     * unsupportedSuiteMap true gives ["imageNotAccessible", "unsupportedSuiteMap"].
     */
    fun makeFailureReasonList(
        unsupportedImageNotAccessible: Boolean,
        unsupportedNoGameWindow: Boolean,
        unsupportedGameCodes: Boolean,
        unsupportedFeatureShop: Boolean,
        unsupportedSuiteMap: Boolean,
        unsupportedConcurrentMultiLaunch: Boolean
    ): List<String> {
        val result = mutableListOf<String>()
        if (unsupportedImageNotAccessible) {
            result.add(FAILURE_REASONS_IMAGE_NOT_ACCESSIBLE)
        }
        if (unsupportedNoGameWindow) {
            result.add(FAILURE_REASONS_NO_GAME_WINDOW)
        }
        if (unsupportedGameCodes) {
            result.add(FAILURE_REASONS_UNSUPPORTED_GAME_CODES)
        }
        if (unsupportedFeatureShop) {
            result.add(FAILURE_REASONS_UNSUPPORTED_FEATURE_SHOP)
        }
        if (unsupportedSuiteMap) {
            result.add(FAILURE_REASONS_UNSUPPORTED_SUITE_MAP)
        }
        // The concurrent multi-launch flag maps to the duplicated-currently-opened-game reason.
        if (unsupportedConcurrentMultiLaunch) {
            result.add(FAILURE_REASONS_DUPLICATED_CURRENTLY_OPENED_GAME)
        }
        return result
    }

}
