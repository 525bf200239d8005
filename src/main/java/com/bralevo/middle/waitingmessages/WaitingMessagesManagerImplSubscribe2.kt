/*
 * Packs two boolean flags into a pair, first then second.
 */
package com.bralevo.middle.waitingmessages

class WaitingMessagesManagerImplSubscribe2 {
    suspend operator fun invoke(first: Boolean, second: Boolean): Pair<Boolean, Boolean> = first to second
}
