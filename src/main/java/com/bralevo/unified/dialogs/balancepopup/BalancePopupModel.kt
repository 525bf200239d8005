/*
 * Implements the popup model by delegating each member to the supplied middle layer. Every getter
 * reads the middle layer on each access, so nothing is cached and userState is whatever the user
 * service holds at read time.
 */
package com.bralevo.unified.dialogs.balancepopup

import com.bralevo.middle.IMiddleLayer
import com.bralevo.unified.commons.model.Balance
import com.bralevo.unified.commons.model.UserState
import kotlinx.coroutines.flow.Flow

class BalancePopupModel(override val middleLayer: IMiddleLayer) : BalancePopupContract.Model {

    override val userState: UserState
        get() = middleLayer.userService.userState

    override val userStateFlow: Flow<UserState>
        get() = middleLayer.userService.userStateFlow

    override val loyaltyBalanceStateFlow: Flow<Map<String, Balance>?>
        get() = middleLayer.loyaltyImpl.balanceStateFlow

    /**
     * The return type is whatever the user service's request method returns.
     */
    override fun requestKriseBalanceUpdate() =
        middleLayer.userService.requestKRiseBalanceUpdate()

    override val kriseBalanceSubject: Flow<Long>
        get() = middleLayer.repository.userInfo.kriseBalanceSubject
}
