/*
 * Holds mutable state for the current user: profile names, login flag, credentials, tokens,
 * balances, player info, statistics and tags. Derived values such as userId and
 * userGameplayPreference are computed from the stored player data on each read. setLoggedOut
 * clears the session fields but leaves tokens, advertiser, vipLevel, tcVersionReference and
 * balanceInfo untouched.
 */
package com.bralevo.unified.commons.model

import com.bralevo.core.client.ums.info.GetPlayerTagsInfo
import com.bralevo.core.client.ums.info.PlayerTagData
import com.bralevo.middle.ums.message.data.GetPlayerInfoData
import com.bralevo.ums.common.types.authentication.notification.pojo.NotificationPlayerTagChangeInfo
import com.bralevo.unified.utils.coroutines.onNext
import kotlinx.coroutines.flow.MutableSharedFlow

class UserInfo {
    var firstName: String? = null
    var lastName: String? = null
    var isLoggedIn = false
        private set
    var advertiser: String? = null
    var vipLevel: String? = null
    var loginCredentials = LoginCredentials()
        private set
    var tokens = HashMap<String, String>()
    val balanceInfo: BalanceInfo = BalanceInfo()
    var tcVersionReference: String? = null
    val kriseBalanceSubject = MutableSharedFlow<Long>()

    var playerInfoData: GetPlayerInfoData? = null
    private var playerStatisticsData: PlayerStatistics = PlayerStatistics(null)
    var playerTags: GetPlayerTagsInfo? = null

    /**
     * Falls back to NONE while no tags are loaded, including after setLoggedOut.
     */
    val userGameplayPreference: UserGameplayPreference
        get() = playerTags?.let { UserGameplayPreference.getUserGameplayPreference(it) }
            ?: UserGameplayPreference.NONE

    /**
     * Empty string when no player info is present, as after setLoggedOut.
     */
    val userId: String
        get() = playerInfoData?.userId ?: ""

    fun getWagerState(): PlayerStatistics.WagerState = playerStatisticsData.wagerState

    /**
     * False when tags are unloaded or empty; otherwise true if any tag's name equals the argument.
     */
    fun hasTag(tag: String?): Boolean {
        return playerTags?.tags?.takeIf { it.isNotEmpty() }?.let { tags ->
            tags.map { it.name }.contains(tag)
        } ?: false
    }

    fun setLoggedIn() {
        isLoggedIn = true
    }

    fun setLoggedOut() {
        isLoggedIn = false
        firstName = null
        lastName = null
        loginCredentials = LoginCredentials()
        playerInfoData = null
        playerStatisticsData = PlayerStatistics(null)
        playerTags = null
    }

    fun setPlayerStatistics(playerStatistics: PlayerStatistics) {
        playerStatisticsData = playerStatistics
    }

    fun setKriseBalance(cents: Long) {
        kriseBalanceSubject.onNext(cents)
    }

    /**
     * Does nothing until playerTags is loaded. Only the first tag with a matching name is changed,
     * and a removed flag of null or false counts as not removed, so that tag's value is
     * overwritten.
     */
    fun updateTag(tagInfo: NotificationPlayerTagChangeInfo) {
        playerTags?.let { playerTagsInfo ->
            val tag = playerTagsInfo.tags.firstOrNull { it.name == tagInfo.tag }
            if (tag != null) {
                if (tagInfo.removed == true) {
                    playerTagsInfo.tags.remove(tag)
                } else {
                    tag.value = tagInfo.value
                }
            } else if (tagInfo.removed != true) {
                // A notification for an unknown tag adds it unless it is flagged as removed.
                val tagData = PlayerTagData()
                tagData.name = tagInfo.tag
                tagData.value = tagInfo.value
                playerTagsInfo.tags.add(tagData)
            }
        }
    }
}
