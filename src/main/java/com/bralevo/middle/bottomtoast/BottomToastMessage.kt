/*
 * Defines the parcelable payloads a bottom toast can carry, as a closed set of two message types.
 * Each type fills in the title and message and exposes one action value through getActionData.
 * Each type also has a STYLE key that tells the two apart.
 */
package com.bralevo.middle.bottomtoast

import android.net.Uri
import android.os.Parcelable
import com.bralevo.unified.commons.game.LaunchGameParams
import kotlinx.android.parcel.Parcelize

/**
 * Base class for BottomToast messages.
 *
 * @param <T> Type of data inside the [BottomToastMessage].
 */
sealed class BottomToastMessage<T>(
    open val title: String? = null,
    open val message: String? = null,
    open val imageUri: Uri? = null
) : Parcelable {

    /**
     * Returns the single value each subclass holds as T: launch parameters for a downloaded game,
     * or the message id for an inbox message.
     */
    abstract fun getActionData(): T

    @Parcelize
    data class DownloadedGame(
        val gameLaunchGameParams: LaunchGameParams,
        override val title: String,
        override val message: String,
        override val imageUri: Uri
    ) : BottomToastMessage<LaunchGameParams>() {
        override fun getActionData(): LaunchGameParams = gameLaunchGameParams

        companion object {
            const val STYLE = "toast:recently_downloaded_toast"
        }
    }

    /**
     * imageUri is not overridden here, so the base default of null applies to inbox toasts.
     */
    @Parcelize
    data class InboxMessage(
        val messageId: String,
        override val title: String,
        override val message: String
    ) : BottomToastMessage<String>() {
        override fun getActionData(): String = messageId

        companion object {
            const val STYLE = "toast:inbox_toast"
        }
    }
}
