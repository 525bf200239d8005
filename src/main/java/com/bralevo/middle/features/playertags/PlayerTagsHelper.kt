/*
 * Keeps player tags on the server in step with the session and reacts to tag changes pushed from
 * the user service. On creation it watches the login state: each switch to logged in sends the
 * configured login tags and checks the stored tags for a pending deposit acknowledgment, and a
 * switch to logged out cancels the latest send and remove jobs. A second subscription shows the
 * deposit acknowledgment message or the rate app dialog when matching tag changes arrive. Outgoing
 * tag lists come from config maps whose values may be placeholders, resolved by
 * replaceValuePlaceholder, and are written through the network manager on the IO scope. Dialogs
 * need an activity, which onResume and onPause keep in lastActivity, so nothing is shown while it
 * is null.
 */
package com.bralevo.middle.features.playertags

import android.app.Activity
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.appsflyer.AppsFlyerLib
import com.bralevo.core.client.ums.info.PlayerTagData
import com.bralevo.core.client.ums.info.PlayerTagValuesData
import com.bralevo.core.client.ums.messages.RemovePlayerTagsErrorResponse
import com.bralevo.core.client.ums.messages.RemovePlayerTagsRequest
import com.bralevo.core.client.ums.messages.RemovePlayerTagsResponse
import com.bralevo.core.client.ums.messages.SetPlayerTagsErrorResponse
import com.bralevo.core.client.ums.messages.SetPlayerTagsRequest
import com.bralevo.core.client.ums.messages.SetPlayerTagsResponse
import com.bralevo.middle.data.Repository
import com.bralevo.middle.network.Network
import com.bralevo.middle.ums.UmsService
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.ext.toInt
import com.bralevo.unified.commons.game.GameWrapper
import com.bralevo.unified.commons.model.PlayerTagValue
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class PlayerTagsHelper(
    val repository: Repository,
    val umsService: UmsService,
    userService: UserService,
    private val network: Network,
    val commonDialogs: CommonDialogs,
) {

    init {
        // distinctUntilChanged makes login tags go out once per logged-out to logged-in
        // transition, not on every user state emission.
        userService.userStateFlow
            .map { it.isLoggedIn }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .onEach {
                if (it) {
                    sendTags(prepareLoginTags())
                    checkDepositAcknowledgment()
                } else {
                    // Each job field holds only the most recently launched job, so only that one
                    // is cancelled here.
                    sendTagsJob.cancelSafely()
                    removeTagsJob.cancelSafely()
                }
            }
            .onCompletion {}
            .catch {
                Logger.e(TAG, "error in userStateFlow", it)
            }
            .launchIn(ioScopeNonCancelable)

        // Collected on the UI scope because both handlers can open dialogs.
        userService.playerTagsChangeFlow
            .onEach {
                // Deposit acknowledgment
                if (it.tag == DEPOSIT_ACKNOWLEDGMENT_TAG && it.value == DEPOSIT_ACKNOWLEDGMENT_ENABLED) {
                    showDepositAcknowledgmentMessage()
                }

                // App rating
                if (it.tag == repository.configs.licenseeSettings.rateApp.rateAppTag && it.removed != true) {
                    showRateAppDialog(it.value)
                }
            }
            .onCompletion {}
            .catch {
                Logger.e(TAG, "error in playerTagsChangeFlow", it)
            }
            .launchIn(uiScopeNonCancelable)
    }

    private companion object {

        const val TAG = "PlayerTagsHelper"

        const val DEPOSIT_ACKNOWLEDGMENT_TAG = "depositThresholdConfirmation"
        const val DEPOSIT_ACKNOWLEDGMENT_ENABLED = "required"

        const val CONFIG_PLACEHOLDER_DEVICE_OS = "{device_os}"
        const val CONFIG_PLACEHOLDER_APSFLYER_UID = "{apsflyer_uid}"
        const val CONFIG_PLACEHOLDER_ARG = "{arg1}"
        const val CONFIG_PLACEHOLDER_SERVER_TIME = "{server_time}"
        /**
         * Placeholders are matched against the whole config value, so this combined form is a
         * separate case, not two substitutions.
         */
        const val CONFIG_PLACEHOLDER_SERVER_TIME_ARG = "{server_time}_{arg1}"

        /**
         * SimpleDateFormat keeps mutable parse state, so every use below locks on this shared
         * instance.
         */
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
    }

    /**
     * Set in onResume and cleared in onPause, so it is non-null only while an activity is in the
     * foreground.
     */
    private var lastActivity: FragmentActivity? = null
    private var gameBusyJob: Job? = null

    private var sendTagsJob: Job? = null
    private var removeTagsJob: Job? = null

    private fun showRateAppDialog(valueExpiration: String?) {
        // A missing or unparsable value falls back to now, which always passes the check below
        // when the expiry period is positive.
        val valueExpirationDate = if (valueExpiration != null) {
            valueExpiration.toDate()
        } else {
            null
        } ?: Date()

        // With tagExpiryPeriodDays of 30, minDate is 30 days ago: a value dated 10 days ago shows
        // the dialog, one dated 40 days ago does not.
        val minDate = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(repository.configs.licenseeSettings.rateApp.tagExpiryPeriodDays.toLong()))
        if (valueExpirationDate.after(minDate)) {
            val activity = lastActivity
            if (activity == null) return

            // Drops any earlier wait so at most one pending dialog is queued.
            gameBusyJob?.cancel()
            gameBusyJob = null

            // An activity that is not a GameWrapper has no busy manager and gets the dialog at
            // once.
            val gameWrapper = activity as? GameWrapper
            val busyManager = gameWrapper?.busyManager
            if (busyManager?.isAnyGameBusy() == true) {
                // Wait until no game is busy before showing the dialog
                gameBusyJob = busyManager.isAnyGameBusyFlow()?.onEach {
                    if (!it) {
                        commonDialogs.showRateAppDialog(activity)
                        // Cancels its own collection after the first idle emission so later idle
                        // states do not show the dialog again.
                        gameBusyJob?.cancel()
                        gameBusyJob = null
                    }
                }
                    ?.flowOn(Dispatchers.IO)
                    ?.onEach {}
                    ?.onCompletion {}
                    ?.catch { Logger.e(TAG, "error in isAnyGameBusyFlow", it) }
                    ?.launchIn(activity.lifecycleScope)
            } else {
                commonDialogs.showRateAppDialog(activity)
            }
        }
    }

    fun sendQualtricsTags(count: String) {
        sendTags(prepareQualtricsTags(count))
    }

    fun checkDepositAcknowledgment() {
        // Any stored tag matching both name and value triggers the message once, however many
        // match.
        val needToShow = repository.userInfo.playerTags?.tags
            ?.filter {
                it.name == DEPOSIT_ACKNOWLEDGMENT_TAG && it.value == DEPOSIT_ACKNOWLEDGMENT_ENABLED
            }
        if (!needToShow.isNullOrEmpty()) {
            showDepositAcknowledgmentMessage()
        }
    }

    fun onPause() {
        Logger.v(TAG, "onPause()")
        lastActivity = null
    }

    fun onResume(activity: Activity) {
        Logger.v(TAG, "onResume()")
        // The cast throws if the activity is not a FragmentActivity.
        lastActivity = activity as FragmentActivity
    }

    /**
     * Returns null when the text does not match the format, otherwise the parsed time shifted by
     * the server offset.
     */
    fun parseToDate(date: String) = date.toDate()

    fun sendAppRatingNavigationTags(isNavigation: Boolean) {
        sendTags(prepareAppRatingNavigationTags(isNavigation))
    }

    fun sendAppRatingTags(isLiked: Int) {
        sendTags(prepareAppRatingTags(isLiked))
    }

    private fun prepareAppRatingNavigationTags(isNavigation: Boolean): List<PlayerTagData> {
        return repository.configs.licenseeSettings.playerTagsConfig.rateAppRatingStoreNavigation
            .mapToPlayerTagData(isNavigation.toInt().toString())
    }

    private fun prepareAppRatingTags(isLiked: Int): List<PlayerTagData> {
        return repository.configs.licenseeSettings.playerTagsConfig.rateAppRating
            .mapToPlayerTagData(isLiked.toString())
    }

    fun prepareDepositAcknowledgmentTags() = repository.configs.licenseeSettings.playerTagsConfig.depositAcknowledgment
        .mapToPlayerTagData()

    fun prepareLoginTags() = repository.configs.licenseeSettings.playerTagsConfig.login
        .mapToPlayerTagData()

    fun prepareQualtricsTags(count: String) = repository.configs.licenseeSettings.playerTagsConfig.qualtrics
        .mapToPlayerTagData(count)

    fun removePlayerTag(tag: String?) {
        // Errors, including network failures, are logged inside the job and never reach the
        // caller.
        removeTagsJob = ioScopeNonCancelable.launch {
            try {
                withContext(Dispatchers.IO + Job()) {
                    network.networkManager.apiCall(
                        RemovePlayerTagsResponse::class.java,
                        RemovePlayerTagsErrorResponse::class.java,
                    ) { networkManager ->
                        val request = RemovePlayerTagsRequest()
                        // Sends a single entry carrying only the name; a null tag is passed
                        // through unchanged.
                        request.tags = listOf(PlayerTagValuesData().also { it.name = tag })
                        networkManager.connector.write(request)
                    }
                }
            } catch (e: Throwable) {
                Logger.e(TAG, "removePlayerTag() => error", e)
            }
        }
    }

    /**
     * Any value that is not exactly one of the placeholders is returned as written; a null result
     * makes mapToPlayerTagData drop the tag.
     */
    fun replaceValuePlaceholder(value: String, valueParam: String? = null): String? = when (value) {
        CONFIG_PLACEHOLDER_DEVICE_OS -> "Android " + Build.VERSION.RELEASE
        // Without a resumed activity there is no context, so the AppsFlyer uid tag is skipped.
        CONFIG_PLACEHOLDER_APSFLYER_UID -> lastActivity?.baseContext?.let {
            AppsFlyerLib.getInstance().getAppsFlyerUID(it)
        }
        CONFIG_PLACEHOLDER_ARG -> valueParam
        CONFIG_PLACEHOLDER_SERVER_TIME -> getFormattedServerTime()
        CONFIG_PLACEHOLDER_SERVER_TIME_ARG -> getFormattedServerTime() + "_" + valueParam
        else -> value
    }

    /**
     * Each entry's value and type must be set in the config, or the non-null assertions throw. For
     * example "os" mapped to "{device_os}" becomes a tag named os with value "Android " plus the
     * release string.
     */
    fun Map<String, PlayerTagValue>.mapToPlayerTagData(valueParam: String? = null): List<PlayerTagData> = this
        .asSequence()
        .map {
            val valueReplaced = replaceValuePlaceholder(it.value.value!!, valueParam)
            when (valueReplaced != null) {
                true -> getPlayerTagData(
                    name = it.key,
                    type = it.value.type!!,
                    value = valueReplaced,
                )
                else -> null
            }
        }
        .filterNotNull()
        .toList()

    /**
     * Copies the three fields onto a new PlayerTagData.
     */
    private fun getPlayerTagData(
        name: String,
        type: String,
        value: String,
    ) = PlayerTagData()
        .also { data ->
            data.name = name
            data.type = type
            data.value = value
        }

    /**
     * Skipped entirely when no activity is resumed; the tag change is not retried later.
     */
    private fun showDepositAcknowledgmentMessage() {
        val activity = lastActivity
        if (activity == null) return

        activity.lifecycleScope.launch {
            try {
                // Runs the dialog call on IO; the acknowledgment tags go out only after it returns
                // without throwing.
                withContext(Dispatchers.IO + Job()) {
                    commonDialogs.showDepositAcknowledgmentMessage(activity)
                }
                sendTags(prepareDepositAcknowledgmentTags())
            } catch (e: Throwable) {
                Logger.e(TAG, "showDepositAcknowledgmentMessage() => error", e)
            }
        }
    }

    private fun sendTags(list: List<PlayerTagData>) {
        // Replaces the stored job reference on every call, even while a previous send is still
        // running.
        sendTagsJob = ioScopeNonCancelable.launch {
            try {
                withContext(Dispatchers.IO + Job()) {
                    network.networkManager.apiCall(
                        SetPlayerTagsResponse::class.java,
                        SetPlayerTagsErrorResponse::class.java,
                    ) { networkManager ->
                        val request = SetPlayerTagsRequest()
                        request.tags = list
                        networkManager.connector.write(request)
                    }
                }
            } catch (e: Throwable) {
                Logger.e(TAG, "sendTags() => error", e)
            }
        }
    }

    /**
     * Subtracts the server offset from the current time; toDate adds the same offset back, so a
     * formatted value parses to the same instant to the millisecond.
     */
    private fun getFormattedServerTime(): String =
        synchronized(dateFormat) { dateFormat.format(Date(System.currentTimeMillis() - umsService.serverTimeOffsetValue.offsetFromCurrentTimezone)) }

    // Parsed server time is shifted back into the local timezone
    private fun String.toDate() = (try {
        synchronized(dateFormat) { dateFormat.parse(this) }
    } catch (e: ParseException) {
        null
    })?.let {
        Date(it.time + umsService.serverTimeOffsetValue.offsetFromCurrentTimezone)
    }
}
