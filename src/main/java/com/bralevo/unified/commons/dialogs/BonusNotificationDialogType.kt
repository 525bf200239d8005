package com.bralevo.unified.commons.dialogs

/**
 * Which dialog a window-session bonus notification is shown in.
 */
enum class BonusNotificationDialogType {
    /** The usual bonus notification dialog. */
    DEFAULT,

    /** The gambling session is close to its loss limit. */
    GAMBLING_SESSION_LOSS_PROXIMITY
}
