/*
 * Masks card numbers and tokens, keeping a few end characters; null in gives null out.
 */
package com.bralevo.system.common.types.galaxy

object SecurityUtils {

    const val DEFAULT_CARD_LENGTH = 16

    const val DEFAULT_TOKEN_LENGTH = 10

    fun getMaskedCard(card: String?): String? {
        return if (card != null) {
            if (card.length == DEFAULT_CARD_LENGTH) {
                // Only a 16-character card shows both ends, as 1234...3456; other lengths show
                // just the count, as **15**.
                card.substring(0, 4) + "..." + card.substring(card.length - 4, card.length)
            } else "**" + card.length + "**"
        } else null
    }

    fun getMaskedToken(token: String?): String? {
        return if (token != null) {
            val tokenLength = token.length
            if (tokenLength >= DEFAULT_TOKEN_LENGTH) {
                // A ten-character token abcdefghij becomes abc***hij; shorter tokens, including
                // empty ones, become ***.
                token.substring(0, 3) + "***" + token.substring(tokenLength - 3, tokenLength)
            } else "***"
        } else null
    }

}
