/*
 * Decides whether a deep-link URI may be acted on, using current app state from MiddleLayer.
 * validate dispatches on the host. A pages link whose last segment is promotions must name a
 * subPage found among the promotion tab keys. A launchgame link is rejected while its game is in
 * the foreground. Anything else passes. Tab keys and the screen type come from the casino config
 * once it is initialized, otherwise from the promotions feature.
 */
package com.bralevo.middle.deeplink

import android.net.Uri
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.features.promotionsscreentype.PromotionsScreenType

class DeepLinkValidator(val middleLayer: MiddleLayer) : DeepLinkValidatorInterface {

    fun getOrderedContentKeys(): Set<String> = with(middleLayer) {
        return if (repository.isCasinoConfigInitialized) {
            // The !! throws NullPointerException if the lobby config has no entry for this key.
            repository.configs.lobbyCommon["screen_tabs:promotions_and_external"]!!.orderedContent.keys
        } else {
            promotions.requireOrderedContentKeys()
        }
    }

    fun getPromotionsScreenType() = with(middleLayer) {
        if (repository.isCasinoConfigInitialized) {
            repository.configs.licenseeSettings.promotionsScreenType
        } else {
            promotions.requirePromotionsScreenType()
        }
    }

    fun validatePromotionsLink(uri: Uri): Boolean {
        // The PROMOTIONS and EXTERNAL screen types each allow one fixed tab, and any other type
        // uses the configured ordered keys.
        val keysSet = when (getPromotionsScreenType()) {
            PromotionsScreenType.PROMOTIONS -> listOf("tab_element:promotions")
            PromotionsScreenType.EXTERNAL -> listOf("tab_element:external")
            else -> getOrderedContentKeys()
        }

        val subPageQueryParam = uri.getQueryParameter(DeepLinkNavigator.SUB_PAGE)
        if (subPageQueryParam.isNullOrEmpty()) //subPage query params is not provided
            return true

        // Only the part after the last colon is compared. With subPage=external, the key
        // tab_element:external matches and the result is true, while subPage=foo leaves the list
        // empty and the result is false.
        val subPageQueryParamInDeepLink = keysSet
            .asSequence()
            .map { it.split(':').last() }
            .filter { it == uri.getQueryParameter(DeepLinkNavigator.SUB_PAGE) }
            .toList()

        return subPageQueryParamInDeepLink.isNotEmpty()
    }

    fun isGameInForeground(uri: Uri): Boolean {
        val gameCodeQueryParam = uri.getQueryParameter(DeepLinkNavigator.GAME_CODE)
        // Also true when gamecode is absent or empty, so validate rejects launchgame links that
        // have no gamecode.
        return middleLayer.gameLayer.isGameInForeground(gameCodeQueryParam) || gameCodeQueryParam.isNullOrEmpty()
    }

    override fun validate(uri: Uri): Boolean {
        val host = uri.host
        // Slashes are removed before the segment is compared with the constants.
        val pathSegment = uri.lastPathSegment?.replace("/", "")

        return when {
            host == DeepLinkNavigator.PAGES -> {
                when (pathSegment) {
                    DeepLinkNavigator.PROMOTIONS -> {
                        validatePromotionsLink(uri)
                    }
                    else -> true
                }
            }
            // Passes only when a gamecode is given and that game is not already in the foreground.
            host == DeepLinkNavigator.LAUNCH_GAME -> {
                !isGameInForeground(uri)
            }
            else -> true
        }
    }
}
