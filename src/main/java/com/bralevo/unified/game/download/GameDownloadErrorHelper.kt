/*
 * Turns a game download failure into a ready alert dialog fragment. createDialogFragment starts a
 * builder tagged with the request code and picks one configure method. The pick depends on the
 * error's type, and for IOException on its message and for HttpException on its code; then it
 * builds the fragment. Each configure method only adds text, ids and buttons to the builder it is
 * given, so callers can also apply one directly to their own builder.
 */
package com.bralevo.unified.game.download

import android.os.Bundle
import android.os.Parcelable
import com.bralevo.middle.downloadmanager.HttpException
import com.bralevo.unified.commons.game.download.exception.GameLimitReachedException
import com.bralevo.unified.commons.game.download.exception.NoInternetException
import com.bralevo.unified.commons.game.download.exception.OnlyWifiException
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.alert.AlertDialogFragmentSupport
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

object GameDownloadErrorHelper {

    /**
     * Both phrases are matched against the lowercased IOException message, so they must stay
     * lowercase to match anything.
     */
    const val TEXT_NOT_ENOUGH_SPACE = "not enough space"
    const val TEXT_NO_SPACE_LEFT = "no space left"

    fun configureNoInternetAlert(builder: Alert.Builder) {
        builder.message(I18N.get("LOBBY_NO_INTERNET_MESSAGE"))
            .positiveButton(I18N.get("LOBBY_GAME_DOWNLOAD_ERROR_OK"))
    }

    fun configureSomethingWentWrongAlert(builder: Alert.Builder) {
        builder.message(I18N.get("LOBBY_SOMETHING_WENT_WRONG_MESSAGE"))
            .positiveButton(I18N.get("LOBBY_GAME_DOWNLOAD_ERROR_OK"))
    }

    fun configureNotEnoughSpaceAlert(builder: Alert.Builder) {
        builder.message(I18N.get("LOBBY_NOT_ENOUGH_SPACE_MESSAGE"))
            .positiveButton(I18N.get("LOBBY_GAME_DOWNLOAD_ERROR_OK"))
    }

    fun configureUpdateOnWifiOnlyAlert(builder: Alert.Builder, gameInfoList: List<GameInfo>) {
        val bundle = Bundle()
        // Elements that are not Parcelable are left out of the "gameInfo" array.
        bundle.putParcelableArray("gameInfo", gameInfoList.filterIsInstance<Parcelable>().toTypedArray())
        builder.message(I18N.get("LOBBY_UPDATE_ON_WIFI_MESSAGE"))
            .extras(bundle)
            .negativeButtonId(1002)
            .negativeButton(I18N.get("LOBBY_POPUP_NO"))
            .positiveButtonId(1001)
            .positiveButton(I18N.get("LOBBY_POPUP_YES"))
    }

    fun configureServerIsNotAvailableAlert(builder: Alert.Builder) {
        builder.message(I18N.get("LOBBY_SERVER_IS_NOT_AVAILABLE_MESSAGE"))
            .positiveButton(I18N.get("LOBBY_GAME_DOWNLOAD_ERROR_OK"))
    }

    fun configureGamesLimitReachedAlert(builder: Alert.Builder) {
        builder.title(I18N.get("LOBBY_GAMES_LIMIT_REACHED_MESSAGE_TITLE"))
            .message(I18N.get("LOBBY_GAMES_LIMIT_REACHED_MESSAGE_TEXT"))
            .positiveButtonId(1000)
            .positiveButton(I18N.get("LOBBY_GAMES_LIMIT_REACHED_GAME_MANAGEMENT_TEXT"))
            .negativeButton(I18N.get("LOBBY_GAMES_LIMIT_REACHED_DONT_DOWNLOAD_TEXT"))
    }

    fun createDialogFragment(requestCode: Int, error: Throwable?): AlertDialogFragmentSupport {
        val builder = Alert.builder().requestId(requestCode)
        // A null error also falls through to the else branch below, which sets the same alert
        // again.
        if (error == null) {
            configureSomethingWentWrongAlert(builder)
        }
        // Branches are tried top-down. UnknownHostException is an IOException, so its branch must
        // stay above the IOException branch or it would get the generic I/O handling.
        when (error) {
            is NoInternetException -> {
                configureNoInternetAlert(builder)
            }
            is OnlyWifiException -> {
                configureUpdateOnWifiOnlyAlert(builder, error.gameInfoList)
            }
            is GameLimitReachedException -> {
                configureGamesLimitReachedAlert(builder)
            }
            is TimeoutException,
            is UnknownHostException -> {
                configureServerIsNotAvailableAlert(builder)
            }
            is IOException -> {
                // Lowercasing makes the check case-insensitive. For example, "No space left on
                // device" becomes "no space left on device", contains TEXT_NO_SPACE_LEFT and shows
                // the not-enough-space alert.
                val message = error.message?.lowercase()
                if (message.isNullOrEmpty()) {
                    configureSomethingWentWrongAlert(builder)
                } else {
                    if (message.contains(TEXT_NO_SPACE_LEFT) ||
                        message.contains(TEXT_NOT_ENOUGH_SPACE)
                    ) {
                        configureNotEnoughSpaceAlert(builder)
                    } else {
                        configureSomethingWentWrongAlert(builder)
                    }
                }
            }
            is HttpException -> {
                // Only 404 counts as the server being unavailable; any other code, such as 500,
                // gets the generic alert.
                if (error.errorCode == 404) {
                    configureServerIsNotAvailableAlert(builder)
                } else {
                    configureSomethingWentWrongAlert(builder)
                }
            }
            else -> {
                configureSomethingWentWrongAlert(builder)
            }
        }
        return builder.build()
    }
}
