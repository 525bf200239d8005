/*
 * Shows a last-login dialog with the user name and a date converted with the server time offset.
 * subscribe runs only when the licensee setting enables the popup. It collects
 * umsService.lastLoginFlow in an IO scope and passes each record with a non-blank date into
 * showPopupEvent, paired with this popup. showDialog turns such a LastLoginMessage into the
 * dialog. unSubscribe stops the collection through the scope, and subscribe reuses that scope
 * instead of creating a new one.
 */
package com.bralevo.unified.login.loginpopups

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.data.Repository
import com.bralevo.middle.ums.UmsService
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.getNewIoScope
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform

class LastLoginPopup(
    override val priority: Int,
    private val commonDialogs: CommonDialogs,
    private val umsService: UmsService,
    private val repository: Repository,
    private val context: Context
) : ILoginPopup {

    override val dialogId: Int = AlertDialogConstants.ALERT_ID_LAST_LOGIN_DIALOG
    /**
     * A default MutableSharedFlow has no replay and no buffer. An emit with no collector is
     * dropped, and with collectors it suspends until they take the value.
     */
    override val showPopupEvent = MutableSharedFlow<Pair<ILoginPopup, DialogData>>()
    /**
     * Created lazily by the first subscribe and kept after unSubscribe, so every later subscribe
     * shares it.
     */
    private var scope: CoroutineScope? = null

    /**
     * Passes the raw date string, which may be null, to Utils together with the server offset from
     * umsService.
     */
    fun getFormattedLoginDate(dateString: String?): String {
        return Utils.getLastLoginDateInServerTimezone(
            context,
            dateString,
            repository,
            umsService.serverTimeOffsetValue.offsetFromCurrentTimezone
        )
    }

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(fragmentManager, AlertDialogConstants.LAST_LOGIN_DIALOG_TAG)
    }

    fun isLastLoginEnabled() = repository.configs.licenseeSettings.lastLogin.isPopupEnabled

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        when (dialogData) {
            is DialogData.LastLoginMessage -> {
                dialogData.lastLoginInfo.let {
                    commonDialogs.showLastLoginDialog(
                        fragmentManager,
                        it.userName,
                        getFormattedLoginDate(it.lastLoginDate)
                    )
                }
            }

            else -> return
        }
    }

    override fun subscribe() {
        // When the popup is disabled, nothing is collected and showPopupEvent never emits.
        if (isLastLoginEnabled()) {
            if (scope == null)
                scope = getNewIoScope()
            // Records whose lastLoginDate is null or blank are skipped. The Unit emitted
            // downstream is only a signal and is discarded by the empty onEach.
            umsService.lastLoginFlow.transform { it ->
                if (!it.lastLoginDate.isNullOrBlank()) {
                    showPopupEvent.emit(this@LastLoginPopup to DialogData.LastLoginMessage(it))
                }
                emit(Unit)
            }
                .flowOn(Dispatchers.IO)
                .onEach {
                }.onCompletion {
                }.catch {
                    // Errors from the upstream flow or from the emit are logged, and this
                    // collection then ends. Each subscribe call launches a new collection in the
                    // scope.
                    Logger.error(it)
                }.launchIn(scope!!)
        }
    }

    override fun unSubscribe() {
        // Stops running collections without discarding the scope object.
        scope.cancelChildren()

    }
}
