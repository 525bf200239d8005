/*
 * Shows a web-content dialog after login, but only when the day difference returned by
 * GameManagementImpl.getTimeDiffDays is above zero. That difference is measured between a
 * last-shown time kept in AppPreferences and now. obtainPopupFromLoginEvent checks the licensee
 * setting and that time gap. showDialog then fetches the popup URL on a non-cancelable IO scope,
 * shows the dialog through CommonDialogs and records the new show time. The exit callback runs
 * when the dialog's own callback fires, or when any step of that sequence throws.
 */
package com.bralevo.unified.login.loginpopups

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.game.GameManagementImpl
import com.bralevo.middle.data.Repository
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.utils.AppPreferences
import com.bralevo.unified.utils.coroutines.getIoScopeNonCancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class AfterLoginWebPopup (override val priority: Int,
                       val commonDialogs: CommonDialogs,
                          private val repository: Repository,
                       private val getUrls: GetUrls,
                          private val context: Context,
                          private val exit: () -> Unit): ILoginPopup{
    override val dialogId: Int = AlertDialogConstants.ALERT_ID_AFTER_LOGIN_WEB_POPUP
    override var showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null
    /**
     * Read in obtainPopupFromLoginEvent and written only after a successful show, so this stored
     * time decides when the popup may be offered again.
     */
    private val preferences : AppPreferences = AppPreferences.instance(context)

    override fun subscribe() {}
    override fun unSubscribe() {}

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(fragmentManager, AlertDialogConstants.AFTER_LOGIN_WEB_DIALOG_TAG)
    }
    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? {
        val isTimeDiffReached = GameManagementImpl.getTimeDiffDays(preferences.afterLoginPopupLastShowTime, System.currentTimeMillis()) > 0
        if (repository.configs.licenseeSettings.showAfterLoginPopup && isTimeDiffReached)
            return Pair(first = this, DialogData.AfterLoginWebDialog)
        return null
    }
    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        getIoScopeNonCancelable().launch {
            try {
                val url = withContext(Dispatchers.IO + Job()) {
                    getUrls.getUrl(UrlType.AFTER_LOGIN_POPUP)
                }
                commonDialogs.showAfterLoginWebDialog(url, fragmentManager, context) {
                    exit.invoke()
                }
                // Stored only after showAfterLoginWebDialog returns. If the URL fetch throws, this
                // line is skipped and the time stays unchanged, so a later login can offer the
                // popup again.
                preferences.afterLoginPopupLastShowTime = System.currentTimeMillis()
            } catch (e: Throwable) {
                // Any failure, cancellation included, ends the popup flow
                exit.invoke()
            }
        }
    }
    override fun onButtonClick(buttonId: Int, bundle: Bundle?) {}
}
