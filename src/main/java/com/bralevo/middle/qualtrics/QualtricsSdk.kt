/*
 * Starts the Qualtrics project when constructed, then uses NPS player tags to decide whether a
 * survey may be offered. getSurveyUrl reads the count tag and the journey date tag and checks them
 * against a count limit and a waiting period. When the checks pass and a user is known, it stores
 * the user's id and name as embedded data and evaluates the intercept. A passing intercept records
 * an impression and a click, sends the next count through playerTagsHelper and returns the survey
 * url.
 */
package com.bralevo.middle.qualtrics

import android.content.Context
import com.bralevo.core.client.ums.info.PlayerTagData
import com.bralevo.middle.features.playertags.PlayerTagsHelper
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.utils.Logger
import com.qualtrics.digital.IQualtricsProjectInitializationCallback
import com.qualtrics.digital.Qualtrics
import com.qualtrics.digital.QualtricsLogLevel
import java.text.ParseException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class QualtricsSdk(
    val context: Context,
    override val sdkInfo: SdkInfo,
    private val playerTagsHelper: PlayerTagsHelper
) : QualtricsInterface {

    companion object {
        const val TAG = "QualtricsSdk"
        const val NPS_COUNT_TAG = "NPS/NPS_Count"
        const val NPS_JOURNEY_TAG = "NPS/NPS_Journey"
        const val NPS_FIRST_APPEARANCE = "1"
        const val NPS_EMBEDDED_USER_ID = "userId"
        const val NPS_EMBEDDED_USER_NAME = "username"
    }

    /**
     * The callback only logs, and getSurveyUrl does not wait for this initialization to finish.
     */
    init {
        Qualtrics.instance()
            .initializeProject(sdkInfo.brandName, sdkInfo.id, context, IQualtricsProjectInitializationCallback { _ ->
                Logger.debug(TAG) { "initializeProject finished" }
            })
    }

    /**
     * Gives epoch milliseconds for the journey date. A null input, an unparsable date or a null
     * parse result gives null, and a null timestamp lets the time check pass.
     */
    private fun dateToTimestamp(dateString: String?) = dateString?.let {
        try {
            playerTagsHelper.parseToDate(it)?.time
        } catch (e: ParseException) {
            Logger.error(TAG) { "Parse exception for date '$dateString'." }
            null
        }
    }

    override suspend fun getSurveyUrl(userState: UserState?, playerTagsData: List<PlayerTagData>?): String? {
        var url: String? = null
        // A missing count tag gives null, which the gates and getUrl treat as a first appearance.
        val count = playerTagsData?.find { it.name == NPS_COUNT_TAG }?.value?.toInt()
        val journey = playerTagsData?.find { it.name == NPS_JOURNEY_TAG }?.value
        val timestamp = dateToTimestamp(journey)
        if (isNeedShowQualtricsDialog(count, timestamp)) {
            Qualtrics.instance().setLogLevel(QualtricsLogLevel.INFO)

            // Without a user state no intercept is evaluated, so the result is null even when the
            // gates pass.
            if (userState != null) {
                Qualtrics.instance().properties.run {
                    setString(NPS_EMBEDDED_USER_ID, userState.userId)
                    setString(NPS_EMBEDDED_USER_NAME, userState.userName)
                }
                url = getUrl(count)
            }
        }

        return url
    }

    // Evaluates the intercept; when it passes, the NPS counter tag is increased and the survey url returned.
    private suspend fun getUrl(count: Int?): String? = suspendCancellableCoroutine { cont ->
        Qualtrics.instance().evaluateIntercept(sdkInfo.interceptId) { result ->
            if ((result.passed())) {
                result.recordImpression()
                result.recordClick()

                // A null count sends "1"; otherwise the count is raised by one, for example 3
                // sends "4", which later fails the count gate.
                if (count == null) {
                    playerTagsHelper.sendQualtricsTags(NPS_FIRST_APPEARANCE)
                } else {
                    val newCount = count + 1
                    playerTagsHelper.sendQualtricsTags(newCount.toString())
                }
                cont.resume(result.surveyUrl)
            } else {
                // A failed evaluation gives no survey url; the reason is logged when it has a
                // targeting status.
                if (result.targetingResultStatus != null) {
                    if (result.error != null) {
                        Logger.error(TAG) { "evaluateIntercept Failed! Reason: ${result.error!!.message}" }
                    } else {
                        Logger.error(TAG) { "evaluateIntercept Failed! Reason: ${result.targetingResultStatus}" }
                    }
                }
                // Every failed evaluation still resumes the coroutine, so the caller gets null
                // instead of staying suspended.
                cont.resume(null)
            }
        }
    }

    /**
     * The wait is 259,200,000 ms (3 days) when the count is 3 and 172,800,000 ms (2 days) for any
     * other count.
     */
    private fun getTimePeriod(count: Int) = if (count == 3) 3 * 24 * 60 * 60 * 1000L else 2 * 24 * 60 * 60 * 1000L

    /**
     * Counts 0 to 3 pass, so the survey is offered at most four times once counting starts.
     */
    private fun isNeedShowByCount(count: Int?) = count == null || count < 4

    /**
     * For count 2 with a journey date 2.5 days ago, 2.5 days is more than 2 days, so the check
     * passes. For count 3 with the same date, it fails against the 3-day wait.
     */
    private fun isNeedShowByTime(count: Int?, timestamp: Long?) =
        count == null || timestamp == null || (System.currentTimeMillis() - timestamp) > getTimePeriod(count)

    private fun isNeedShowQualtricsDialog(count: Int?, timestamp: Long?) =
        isNeedShowByCount(count) && isNeedShowByTime(count, timestamp)
}
