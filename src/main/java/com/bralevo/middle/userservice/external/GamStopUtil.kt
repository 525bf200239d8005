package com.bralevo.middle.userservice.external

import com.bralevo.middle.userservice.pas.messages.Actions
import com.bralevo.middle.userservice.pas.messages.PassResponseMessage

object GamStopUtil {

    private const val RESPONSE_CODE_GAMSTOP_SELF_EXCLUDED = 48

    /**
     * Throws [GamStopSelfExcludedException] with a player message if this response carries the
     * GamStop self-excluded error code. The message whose template id is in [codes] is used,
     * otherwise the first message of the response.
     *
     * @param responseMessage [PassResponseMessage] response message.
     * @param codes           Template ids of the GamStop self-excluded messages.
     * @throws GamStopSelfExcludedException with the actual error message.
     */
    @Throws(GamStopSelfExcludedException::class)
    @JvmStatic
    fun ensureNotSelfExcluded(responseMessage: PassResponseMessage, codes: List<String>?) {
        // A null or empty codes list disables the check even when the self-excluded code is
        // present.
        if (codes?.isNotEmpty() == true && responseMessage.errorCode == RESPONSE_CODE_GAMSTOP_SELF_EXCLUDED) {
            // Without an actions message array nothing is thrown, so the error code alone does not
            // stop the flow.
            responseMessage.actions?.messages?.let {
                findGamStopMessage(it, codes)?.let { message ->
                    throw GamStopSelfExcludedException(message)
                }

            }
        }
    }

    private fun findGamStopMessage(messages: Array<Actions.PlayerActionShowMessage>?, codes: List<String>?): String? {
        if (messages.isNullOrEmpty() || codes == null) {
            return null
        }
        // A message with a matching template id wins; otherwise the first message is used,
        // whatever its template.
        messages.find { it.templateId != null && codes.contains(it.templateId) }?.let { return it.message }
        // Safe to index because the empty case returned above.
        return messages[0].message
    }
}
