/*
 * Window-session notification driven by a flat params list in which each key's value sits at the
 * next index. Both field constructors store params and then run checkParams. checkParams reads the
 * messageId or customDialogID value, picks a gambling-session case and overrides confirmation,
 * manual close, button keys and request id. The parcel constructor reads fields in exactly the
 * order writeToParcel writes them and then runs checkParams again. displayType and the dialog type
 * are worked out from params on every read.
 */
package com.bralevo.middle.windowsession

import android.os.Parcel
import android.os.Parcelable
import com.bralevo.unified.commons.dialogs.BonusNotificationDialogType
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.windowsession.WindowSessionNotification

open class BonusNotification : WindowSessionNotification {
    /**
     * Only the recently-ended case in checkParams replaces these keys; the titles look them up
     * through I18N.get each time they are read.
     */
    private var positiveButtonTitleKey = "LOBBY_POPUP_ACCEPT"
    private var negativeButtonTitleKey = "LOBBY_POPUP_DECLINE"
    /**
     * Stays 3 unless checkParams matches a case, which sets 46, 34 or 32.
     */
    var bonusRequestId = 3
        private set
    var isNeedConfirmation = false
        private set
    var message: String? = null
        private set
    /**
     * Gives Java callers a hasGames() getter; constructors never set it, only the parcel
     * constructor restores it.
     */
    @get:JvmName("hasGames")
    var hasGames = false
    var params: List<String>? = null
        private set

    /**
     * Takes the element after the first "displayType", e.g.
     * ["messageId","x","displayType","banner"] gives index 2, size 4 > 3, so "banner"; a trailing
     * key with no value gives null.
     */
    val displayType: String?
        get() {
            params?.let { list ->
                val index = list.indexOf(DISPLAY_TYPE_KEY)
                if (index >= 0 && list.size > index + 1) {
                    return list[index + 1]
                }
            }
            return null
        }

    val bonusNotificationDialogType: BonusNotificationDialogType
        get() {
            // Only loss proximity has its own dialog type; every other case, including the limit
            // cases, falls to DEFAULT.
            if (isDialogSessionLossProximity(params)) {
                return BonusNotificationDialogType.GAMBLING_SESSION_LOSS_PROXIMITY
            }
            return BonusNotificationDialogType.DEFAULT
        }

    /**
     * Same as the full constructor with isSilent false.
     */
    constructor(
        sessionId: String?,
        isNeedConfirmation: Boolean,
        isSticky: Boolean,
        message: String?,
        params: List<String>?
    ) : this(sessionId, isNeedConfirmation, isSticky, message, false, params)

    constructor(
        sessionId: String?,
        isNeedConfirmation: Boolean,
        isSticky: Boolean,
        message: String?,
        isSilent: Boolean,
        params: List<String>?
    ) : super(sessionId, isSilent, isSticky) {
        this.message = message
        this.isNeedConfirmation = isNeedConfirmation
        this.params = params
        checkParams()
    }

    constructor(parcel: Parcel) : super(parcel) {
        isNeedConfirmation = parcel.readInt() == 1
        message = parcel.readString()
        hasGames = parcel.readInt() == 1
        val length = parcel.readInt()
        val tmp = ArrayList<String>()
        for (i in 0 until length) {
            // A null string read from the parcel becomes "", so the count of entries is kept.
            tmp.add(parcel.readString() ?: "")
        }
        // After unparcelling, params is never null; checkParams is run again so bonusRequestId
        // and button keys match the restored params.
        params = tmp
        checkParams()
    }

    /**
     * Checks the value after messageId first and then the value after customDialogID, returning
     * true if either equals key; uses the argument, not the property. Example:
     * ["customDialogID","rg_gambling_session_loss_limit"] gives messageIndex -1, customIndex 0,
     * size 2 > 1, a match, so true.
     */
    fun findMessageIdFromParams(params: List<String>?, key: String): Boolean {
        params?.let {
            val messageIndex = params.indexOf(MESSAGE_ID_KEY)
            val customIndex = params.indexOf(CUSTOM_DIALOG_ID_KEY)
            return if (messageIndex >= 0 && params.size > (messageIndex + 1) && key == params[messageIndex + 1]) {
                true
            } else if (customIndex >= 0 && params.size > (customIndex + 1) && key == params[customIndex + 1]) {
                true
            } else {
                false
            }
        }
        return false
    }

    fun isDialogSessionLossProximity(params: List<String>?): Boolean {
        return findMessageIdFromParams(params, GAMBLING_SESSION_LOSS_PROXIMITY)
    }

    fun isDialogGamblingSessionRecentlyEnded(params: List<String>?): Boolean {
        return findMessageIdFromParams(params, GAMBLING_SESSION_RECENTLY_ENDED)
    }

    fun isDialogSessionLossLimit(params: List<String>?): Boolean {
        return findMessageIdFromParams(params, GAMBLING_SESSION_LOSS_LIMIT)
    }

    fun isDialogSessionDurationLimit(params: List<String>?): Boolean {
        return findMessageIdFromParams(params, GAMBLING_SESSION_DURATION_LIMIT)
    }

    /**
     * Unlike the isDialog helpers, this reads the instance's own params.
     */
    fun canShowInGameBusyState(): Boolean {
        return findMessageIdFromParams(
            params,
            GAMBLING_SESSION_RECENTLY_ENDED
        ) || findMessageIdFromParams(params, GAMBLING_SESSION_LOSS_PROXIMITY)
    }

    /**
     * The when takes the first matching case, so recently ended wins over the limits. It only
     * writes on a match and never resets, so running it again on the same params changes nothing.
     */
    fun checkParams() {
        when {
            findMessageIdFromParams(params, GAMBLING_SESSION_RECENTLY_ENDED) -> {
                isNeedConfirmation = true
                isManualClose = false
                positiveButtonTitleKey = "LOBBY_RESPONSIBLE_GAMBLING_BUTTON_CONTINUE"
                negativeButtonTitleKey = "LOBBY_RESPONSIBLE_GAMBLING_BUTTON_LEAVE"
                bonusRequestId = 46
            }

            // The limit cases leave isNeedConfirmation and both button keys as they were.
            findMessageIdFromParams(params, GAMBLING_SESSION_LOSS_LIMIT) -> {
                isManualClose = false
                bonusRequestId = 34
            }

            findMessageIdFromParams(params, GAMBLING_SESSION_DURATION_LIMIT) -> {
                isManualClose = false
                bonusRequestId = 32
            }
        }
    }

    val positiveButtonTitle: String
        get() = I18N.get(positiveButtonTitleKey)

    val negativeButtonTitle: String
        get() = I18N.get(negativeButtonTitleKey)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(if (isNeedConfirmation) 1 else 0)
        dest.writeString(message)
        dest.writeInt(if (hasGames) 1 else 0)
        // Null and empty params both write a count of 0, so both come back from the parcel as an
        // empty list.
        if (params != null && !params!!.isEmpty()) {
            params?.let {
                dest.writeInt(it.size)
                for (line in it) dest.writeString(line)
            }
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val MESSAGE_ID_KEY = "messageId"
        const val DISPLAY_TYPE_KEY = "displayType"
        const val CUSTOM_DIALOG_ID_KEY = "customDialogID"
        const val GAMBLING_SESSION_RECENTLY_ENDED = "gambling_session_recently_ended"
        const val GAMBLING_SESSION_LOSS_PROXIMITY = "rg_gambling_session_loss_proximity"
        const val GAMBLING_SESSION_LOSS_LIMIT = "rg_gambling_session_loss_limit"
        const val GAMBLING_SESSION_DURATION_LIMIT = "rg_gambling_session_duration_limit"

        /**
         * JvmField exposes CREATOR as a static field for Android's Parcelable lookup; it always
         * rebuilds through the parcel constructor as a plain BonusNotification.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BonusNotification> =
            object : Parcelable.Creator<BonusNotification> {
                override fun createFromParcel(`in`: Parcel): BonusNotification {
                    return BonusNotification(`in`)
                }

                override fun newArray(size: Int): Array<BonusNotification?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
