package com.bralevo.middle.userservice.nickname

import com.bralevo.system.gateway.security.authentication.messages.NicknameNotification
import kotlinx.coroutines.flow.Flow

/**
 * Changes the player's nickname and tells of nickname changes the server pushes.
 */
interface NicknameManager {
    suspend fun updateNickname(nickname: String)

    fun userNicknameNotificationFlow(): Flow<NicknameNotification>
}
