/*
 * Sends a nickname change as a suspending API call and exposes server nickname notifications as a
 * flow. updateNickname passes the expected success and error response types to apiCall.
 * userNicknameNotificationFlow registers a NicknameNotification handler on the same network
 * manager.
 */
package com.bralevo.middle.userservice.nickname

import com.bralevo.casino.gateway.game.messages.common.UpdateNicknameErrorResponse
import com.bralevo.casino.gateway.game.messages.common.UpdateNicknameResponse
import com.bralevo.middle.network.Network
import com.bralevo.system.gateway.security.authentication.messages.NicknameNotification
import com.bralevo.unified.network.nickname.api.INicknameService
import kotlinx.coroutines.flow.Flow

class NicknameManagerImpl(val network: Network) : NicknameManager {
    override suspend fun updateNickname(nickname: String) {
        network.networkManager.apiCall(
            UpdateNicknameResponse::class.java,
            UpdateNicknameErrorResponse::class.java
        ) {
            // The INicknameService implementation is resolved from the value apiCall hands to this
            // lambda.
            it.getServiceImplementation(INicknameService::class.java).updateNickname(nickname)
        }
    }

    override fun userNicknameNotificationFlow(): Flow<NicknameNotification> =
        network.networkManager.registerEventHandler(NicknameNotification::class.java)

}
