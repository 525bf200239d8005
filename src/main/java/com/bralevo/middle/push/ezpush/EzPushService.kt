/*
 * Connects the EzPush SDK to the app's PushService contract. activate reads the build-type SDK
 * settings and starts the SDK only when its key, id and base URL are all present, then sets
 * isInited. onNewIntent and updateUserIdentity do nothing until that flag is set.
 * updateUserIdentity registers the device, then sends tags built by getTags, then sends the
 * location.
 */
package com.bralevo.middle.push.ezpush

import android.content.Context
import android.content.Intent
import com.bralevo.middle.R
import com.bralevo.middle.language.CasinoLanguageManager
import com.bralevo.middle.location.LocationService
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.middle.network.NetworkConfiguration
import com.bralevo.middle.push.PushHandler
import com.bralevo.middle.push.PushSender
import com.bralevo.middle.push.PushService
import com.bralevo.middle.push.ezpush.sdk.EzPushSDK
import com.bralevo.middle.push.ezpush.sdk.gson.messages.UpdateUserTags
import com.bralevo.middle.ums.message.data.GetPlayerInfoData
import com.bralevo.middle.ums.message.data.PlayerInfo
import com.bralevo.unified.commons.model.UserInfo
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.launchCatching

class EzPushService(
    context: Context,
    sdkInfo: SdkInfo,
    val networkConfiguration: NetworkConfiguration,
    val languageManager: CasinoLanguageManager,
    val locationService: LocationService,
    val userInfo: UserInfo,
    pushSender: PushSender
) : PushService(context, sdkInfo, pushSender) {
    companion object {
        var EZ_PUSH_TAG = "EzPushService"
        const val PLAYER_INFO_PARAMS = "player_info"
        const val CASINO_TAG = "casino"
    }

    /**
     * Stays false if activate found a missing setting, so SDK calls are skipped instead of
     * reaching an uninitialised SDK.
     */
    var isInited = false

    override fun activate() {
        val initedSdkInfo = sdkInfo.getSdkInfoForBuildType(context)
        val applicationId = initedSdkInfo.key
        val senderId = initedSdkInfo.id
        val baseUrl = initedSdkInfo.baseUrl
        // All three values must be non-blank; if any is null or blank, only an error is logged and
        // the SDK is left untouched.
        if (!applicationId.isNullOrBlank() && !senderId.isNullOrBlank() && !baseUrl.isNullOrBlank()) {
            EzPushSDK.init(context, applicationId, senderId, baseUrl)
            isInited = true
        } else {
            Logger.e(
                EZ_PUSH_TAG,
                "Some of EzPush necessary params are absent: applicationId - $applicationId, senderId - $senderId baseUrl - $baseUrl"
            )
        }
    }

    /**
     * The getter builds a new handler on every access.
     */
    override val pushHandler: PushHandler
        get() = EzPushPushHandler(context, pushSender)

    /**
     * Player tags come only from names listed as keys under the player_info params. If data or
     * that map is null, no player or casino tags are added, though the optimove tag still can be.
     */
    fun getTags(data: GetPlayerInfoData?, optimoveId: String?): List<UpdateUserTags.Tag> {
        val tags = mutableListOf<UpdateUserTags.Tag>()
        val requiredPlayerInfo = sdkInfo.params?.get(PLAYER_INFO_PARAMS)?.keys?.toList()

        if (data != null && requiredPlayerInfo != null) {
            PlayerInfo.values().forEach {
                val value = it.getValue(data)
                // A listed field with a null or blank value adds no tag.
                if (!value.isNullOrBlank() && requiredPlayerInfo.contains(it.infoName)) {
                    tags.add(UpdateUserTags.Tag(it.infoName, value))
                }
            }
            // The casino tag uses the configured casino name rather than a field of the player
            // data.
            if (requiredPlayerInfo.contains(CASINO_TAG)) {
                val casinoName = networkConfiguration.casinoName
                tags.add(UpdateUserTags.Tag(CASINO_TAG, casinoName))
            }
        }
        // The Optimove id is made of the last 8 characters of the given id
        if (context.resources.getBoolean(R.bool.sendoptimoveid) && !optimoveId.isNullOrEmpty() && optimoveId.length >= 8) {
            // For "user123456789" (13 chars), substring(5) gives "23456789". Ids shorter than 8
            // add no tag, and the tag is sent only when the sendoptimoveid resource is true.
            val convertedOptimoveId = optimoveId.substring(optimoveId.length - 8)
            tags.add(UpdateUserTags.Tag("optimoveid", convertedOptimoveId))
        }
        return tags
    }

    override fun onLogOut() = Unit

    override fun onNewIntent(intent: Intent, context: Context) {
        if (!isInited) return
        EzPushSDK.onNewIntent(intent, context)
    }

    override fun destroy() = Unit

    override fun updateUserIdentity(userState: UserState) {
        if (!isInited) return
        // The user name serves both as the registration identity and as the optimove id passed to
        // getTags.
        ioScopeNonCancelable.launchCatching {
            EzPushSDK.registerDevice(context, userState.userName, languageManager.getLanguageForEzPush(context))
            EzPushSDK.updateUserTags(getTags(userInfo.playerInfoData, userState.userName))
            // When no location is available, the location update is skipped.
            locationService.getLocation()?.let { location ->
                EzPushSDK.updateLocation(location.latitude, location.longitude)
            }
        }
    }
}
