package com.bralevo.middle.model.config

import android.content.Context
import com.bralevo.middle.Lobby
import com.bralevo.middle.data.Repository

/**
 * Answers the status of the licensee's external JSON (kept in [Repository.errorConfig]): a status
 * whose code is one of [Bet365ErrorCodes] opens the error screen, with the update link for this
 * package when the server named one.
 */
class DynamicErrorManager(
    private val context: Context,
    private val repository: Repository,
    private val lobby: Lobby,
) {
    /**
     * The error codes the external JSON answers with.
     */
    enum class Bet365ErrorCodes(val errorCode: Int) {
        JSON_SYSTEM_ERROR(1),
        JSON_VALIDATION_ERROR(2),
        JSON_COUNTRY_REQUEST_ERROR(3),
        JSON_UNSUPPORTED_VERSION_ERROR(4),
    }

    /**
     * Does nothing when there is no status or its code is none of the known errors.
     */
    fun handleErrors() {
        val status = repository.errorConfig ?: return
        val code = Bet365ErrorCodes.values().firstOrNull { it.errorCode == status.code } ?: return
        lobby.showJsonErrorActivity(context, code, status.linksForUpdate2[context.packageName].orEmpty())
    }
}
