/*
 * Describes a survey provider that gives an optional survey url from user state and player tags.
 */
package com.bralevo.middle.qualtrics

import com.bralevo.core.client.ums.info.PlayerTagData
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.commons.model.UserState

interface QualtricsInterface {
    suspend fun getSurveyUrl(userState: UserState? = null, playerTagsData: List<PlayerTagData>? = null): String?
    val sdkInfo: SdkInfo
}
