/*
 * Decides whether a user-verification banner and a real-game restriction dialog should appear. At
 * construction, one subscription recomputes a banner flag from a licensee setting and the user's
 * player tags on each login-state change, and a second clears that flag when a tag-change
 * notification names the verified tag. Both publish to one private state flow that callers observe
 * read-only. The restriction checks read the account business phase, a setting and login state on
 * demand. A dialog request can be parked in a public flag and shown on the next onResume.
 */
package com.bralevo.middle.features.userverification

import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.data.Repository
import com.bralevo.ums.common.types.authentication.notification.pojo.NotificationPlayerTagChangeInfo
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onNext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class UserVerificationHelper(
    val accountBusinessPhaseStateFlow: StateFlow<String?>,
    userStateFlow: Flow<UserState>,
    playerTagsChangeFlow: MutableSharedFlow<NotificationPlayerTagChangeInfo>,
    private val repository: Repository,
    private val commonDialogs: CommonDialogs
) {
    /**
     * Starts false, so the banner stays hidden until the first login-state emission has been
     * evaluated.
     */
    private val showBottomUserVerificationMutableFlow = MutableStateFlow(false)
    val showBottomUserVerificationFlow: StateFlow<Boolean> get() = showBottomUserVerificationMutableFlow

    /**
     * Set by callers to defer the dialog; onResume consumes it once.
     */
    var isShowGameRestrictionDialog = false

    init {
        // Because of distinctUntilChanged, tags are re-read only when logged-in status flips, not
        // on every user-state emission.
        userStateFlow
            .map { it.isLoggedIn }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .onEach { isUserLoggedIn ->
                // The banner is shown only when a logged-in player carries a restricting tag
                val isShowBottomUserVerification: Boolean =
                    if (isUserLoggedIn && repository.configs.licenseeSettings.accountVerificationBannerEnabled) {
                        // && binds tighter than ||, so kyc tags match by name alone, while the
                        // document tag also needs a listed value: "risk/doc/upload_requirement"
                        // with "pending" is true, with any unlisted value false. Missing tags
                        // yield false.
                        repository.userInfo.playerTags?.getTags()?.any { data ->
                            playerRestrictingTagsOnlyName.contains(data.name) ||
                                    playerRestrictingTagsName.contains(data.name) &&
                                    playerRestrictingTagsValue.contains(data.value)
                        } ?: false
                    } else false

                showBottomUserVerificationMutableFlow.onNext(isShowBottomUserVerification)
            }
            .onCompletion { }
            .catch { Logger::class.java }
            .launchIn(ioScopeNonCancelable)


        // Only the verified tag reaches onEach; other tag changes leave the banner as it is.
        playerTagsChangeFlow
            .filter { TAG_USER_VERIFIED == it.tag }
            .flowOn(Dispatchers.IO)
            .onEach {
                showBottomUserVerificationMutableFlow.onNext(false)
            }
            .onCompletion { }
            .catch { Logger::class.java }
            .launchIn(ioScopeNonCancelable)
    }

    /**
     * A null phase makes the case-insensitive comparison false, so nothing is shown before a phase
     * is known.
     */
    fun isShowRealGameRestriction(): Boolean =
        repository.configs.licenseeSettings.isUserVerificationEnabled &&
                AccountBusinessPhase.TEMPORARY.value.equals(
                    accountBusinessPhaseStateFlow.value, ignoreCase = true
                ) && repository.userInfo.isLoggedIn

    fun isShowVerificationSection(): Boolean =
        repository.configs.licenseeSettings.isUserVerificationEnabled &&
                AccountBusinessPhase.TEMPORARY.value.equals(
                    accountBusinessPhaseStateFlow.value, ignoreCase = true
                ) && repository.userInfo.isLoggedIn

    /**
     * The flag is reset after showing, so one request produces one dialog.
     */
    fun onResume(activity: FragmentActivity) {
        if (isShowGameRestrictionDialog) {
            showRealGameRestrictionDialog(activity)
            isShowGameRestrictionDialog = false
        }
    }

    fun showRealGameRestrictionDialog(activity: FragmentActivity) {
        commonDialogs.showUserVerificationDialog(activity)
    }

    companion object {
        /**
         * Any tag with one of these names restricts, whatever its value.
         */
        val playerRestrictingTagsOnlyName = hashSetOf(
            "risk/kyc_x1",
            "risk/kyc_x2",
        )
        /**
         * Tags with this name restrict only when their value is in playerRestrictingTagsValue.
         */
        val playerRestrictingTagsName = hashSetOf(
            "risk/doc/upload_requirement"
        )
        val playerRestrictingTagsValue = hashSetOf(
            "pending",
            "optional",
            "mandatory"
        )
        const val TAG_USER_VERIFIED = "uam/verification/conversion_verified"
    }
}
