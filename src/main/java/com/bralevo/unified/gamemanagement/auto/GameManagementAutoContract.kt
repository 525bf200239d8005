/*
 * Contract for the auto-removal screen: the presenter takes the switch status and the chosen
 * value, and the view shows them back.
 */
package com.bralevo.unified.gamemanagement.auto

import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.gamemanagement.BaseGameManagementView
import com.bralevo.unified.header.HeaderContract

interface GameManagementAutoContract {

    interface Presenter : HeaderContract.Presenter {

        fun setAutoRemovalValue(value: Int)

        fun setAutoRemovalStatus(status: Boolean)
    }

    interface View : BaseGameManagementView {

        /**
         * lastRemovalValue is an absolute value; the fragment subtracts the config minimum from it
         * to get the seek bar progress.
         */
        fun setAutoRemovalState(switchState: Boolean, lastRemovalValue: Int, seekValue: String?)

        fun setAutoRemovalStatus(status: Boolean)
    }

    interface Navigator : ICommonNavigator
}
