package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.data.Repository
import com.bralevo.middle.userservice.nickname.NicknameManager
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.collectIn
import com.bralevo.unified.utils.coroutines.launchCatching
import com.bralevo.unified.utils.coroutines.newUiScope
import com.bralevo.unified.utils.coroutines.onNext
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Asks the player for a nickname when the server's nickname notification arrives (licensees with
 * nickname support). The entered nickname is sent through the nickname manager; a rejected one
 * shows the dialog again with its error, this popup staying on; an accepted one goes to
 * [nicknameUpdatingSubject], which dismisses this popup and moves the queue on.
 */
class NickNamePopup(
    override val priority: Int,
    private val nicknameManager: NicknameManager,
    private val commonDialogs: CommonDialogs,
    private val repository: Repository,
    private val nicknameUpdatingSubject: MutableSharedFlow<Boolean>
) : ILoginPopup {
    override val dialogId = AlertDialogConstants.ALERT_ID_NICKNAME_MESSAGE
    override val showPopupEvent = MutableSharedFlow<Pair<ILoginPopup, DialogData>>()
    private val uiScope = newUiScope
    private lateinit var fragmentManager: FragmentManager

    override fun subscribe() {
        if (!repository.configs.licenseeSettings.isNicknameSupport)
            return

        nicknameManager.userNicknameNotificationFlow()
            .map { showPopupEvent.emit(this@NickNamePopup to DialogData.NicknameMessage(false)) }
            .flowOn(Dispatchers.IO)
            .collectIn(uiScope)
    }

    override fun unSubscribe() {
        uiScope.cancelChildren()
    }

    override fun onButtonClick(buttonId: Int, bundle: Bundle?) {
        val nickname = bundle?.getString(AlertDialogConstants.NICKNAME_KEY).orEmpty()
        uiScope.launchCatching(onError = {
            showDialog(fragmentManager, DialogData.NicknameMessage(true))
        }) {
            nicknameManager.updateNickname(nickname)
            nicknameUpdatingSubject.onNext(true)
        }
    }

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(fragmentManager, AlertDialogConstants.NICKNAME_DIALOG_TAG)
    }

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        if (dialogData is DialogData.NicknameMessage) {
            this.fragmentManager = fragmentManager
            commonDialogs.showNickNameMessage(fragmentManager, dialogData.withError)
        }
    }
}
