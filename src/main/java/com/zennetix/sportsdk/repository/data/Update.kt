/*
 * Models the remote update settings read by Gson and turns them into one of three update actions.
 * getUpdateAction checks the enabled flag and whether a valid link or Google Play migration
 * exists, then compares the SDK's version name against minimumVersion and latestVersion through
 * currentVersionIsLessThan.
 */
package com.zennetix.sportsdk.repository.data

import android.util.Log
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.extensions.isValidURL
import com.google.gson.annotations.SerializedName

data class Update(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("latestVersion") val latestVersion: String = "0.0.0",
    @SerializedName("minimumVersion") val minimumVersion: String = "0.0.0",
    @SerializedName("link") val link: String = "",
    @SerializedName("googlePlay") val googlePlay: GooglePlay = GooglePlay()
) {
    data class GooglePlay(
        @SerializedName("pkg") val pkg: String = "",
        @SerializedName("migratedToGooglePlay") val migratedToGooglePlay: Boolean = false,
        @SerializedName("inAppUpdate") val inAppUpdate: Boolean = false
    )

    enum class UpdateAction {
        NoAvailableUpdate, OptionalUpdate, ForcedUpdate
    }

    // Compares the SDK's version with a "major.minor.patch" version; any other format counts as not lower.
    fun currentVersionIsLessThan(compareVersion: String): Boolean {
        val version = SDK.sdkParams.versionName
        return try {
            val existingVersion: Array<Int> = version.split(".").map {
                it.toInt()
            }.toTypedArray()

            val compareVersion: Array<Int> = compareVersion.split(".").map {
                it.toInt()
            }.toTypedArray()
            if (existingVersion.size == 3 && compareVersion.size == 3) {

                // Parts compare numerically from major down, and the first unequal pair decides:
                // SDK 1.4.0 against 1.10.2 returns true at the minor part since 4 < 10.
                if (existingVersion[0] > compareVersion[0]) {
                    return false
                } else if (existingVersion[0] < compareVersion[0]) {
                    return true
                }

                if (existingVersion[1] > compareVersion[1]) {
                    return false
                } else if (existingVersion[1] < compareVersion[1]) {
                    return true
                }

                if (existingVersion[2] > compareVersion[2]) {
                    return false
                } else if (existingVersion[2] < compareVersion[2]) {
                    return true
                }
            }
            // Reached when all three parts are equal, so a version is never less than itself.
            false
        } catch (exception: NumberFormatException) {
            Log.e("UpdateModel", "NumberFormatException: ${exception.localizedMessage}")
            false
        }
    }

    fun getUpdateAction(): UpdateAction {
        if (!enabled) return UpdateAction.NoAvailableUpdate
        // With neither a valid link nor Google Play migration no update is offered, and both
        // version checks are skipped.
        if (link.isValidURL().not() && googlePlay.migratedToGooglePlay.not()) {
            return UpdateAction.NoAvailableUpdate
        }
        val isForced = currentVersionIsLessThan(minimumVersion)
        val shouldUpdate = currentVersionIsLessThan(latestVersion)
        // Forced wins over optional: with minimumVersion 2.0.0, latestVersion 2.1.0 and SDK
        // version 1.9.0 both checks are true and ForcedUpdate results, while SDK version 2.0.5
        // gives OptionalUpdate.
        return when {
            isForced -> UpdateAction.ForcedUpdate
            shouldUpdate -> UpdateAction.OptionalUpdate
            else -> UpdateAction.NoAvailableUpdate
        }
    }

}
