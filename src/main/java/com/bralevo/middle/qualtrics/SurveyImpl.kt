/*
 * Creates Qualtrics SDK objects from the licensee SDK config and keeps them in a list.
 * getQualtricsSurveyUrl uses the first Qualtrics entry that passes the content filter. init must
 * run first, otherwise the list is empty and the url is null.
 */
package com.bralevo.middle.qualtrics

import android.app.Application
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.utils.coroutines.getNewUiScope
import kotlinx.coroutines.async

class SurveyImpl(
    val context: Application,
    val middleLayer: MiddleLayer
): Survey {

    private val uiScope = getNewUiScope()

    private val sdkList = mutableListOf<QualtricsInterface>()

    /**
     * Keeps only the SDKs whose info contentFilter maps to a non-null item.
     */
    private fun getFilteredSdkList() = sdkList.filter { middleLayer.contentFilter.filterItem(it.sdkInfo) != null }

    /**
     * Runs in the UI scope and suspends the caller until the url, or null, is ready.
     */
    override suspend fun getQualtricsSurveyUrl() = uiScope.async {
        getFilteredSdkList().firstOrNull { it is QualtricsSdk }?.run {
            getSurveyUrl(middleLayer.userService.userState, middleLayer.repository.userInfo.playerTags?.tags)
        }
    }.await()

    override fun init() {
        // Only config entries named "Qualtrics" become SDK objects; every other entry is dropped.
        val qualtrics = middleLayer.repository.requireLicenseeSdkConfig().values.mapNotNull { sdkInfo ->
            when (sdkInfo.name) {
                QUALTRICS -> QualtricsSdk(context, sdkInfo, middleLayer.playerTagsHelper)
                else -> null
            }
        }

        sdkList.addAll(qualtrics)
    }

    companion object {
        const val QUALTRICS = "Qualtrics"
    }
}
