/*
 * Holds the string keys for named lobby sub-styles, which use the same kind:name form as the keys
 * read by applyCommonGameInfoStyle.
 */
package com.bralevo.middle.model.config.lobby.style

class StyleNames {
    companion object {
        const val STYLE_KEY = "label:key"
        const val STYLE_VALUE = "label:value"
        const val STYLE_NAME = "user_name_label"
        const val STYLE_ICON = "imageview:icon"

        /**
         * Segment keys have no kind prefix before a colon, unlike the button, label and imageview
         * keys.
         */
        const val STYLE_TIME = "segment_clock"

        const val STYLE_GAME_SESSION_TIMER = "segment_game_session_timer"
        const val STYLE_GAME_NET_POSITION = "segment_game_net_position"
        const val STYLE_GAME_HISTORY = "segment_game_history"
        const val STYLE_GAME_SEARCH = "segment_game_search"

        const val STYLE_DATE = "segment_date"
        const val STYLE_REGULATIONS = "segment_regulation"
        const val STYLE_REGULATIONS_LABEL = "segment_regulation_label"

        const val STYLE_TIMER = "segment_session_timer"
        const val STYLE_BUTTON_NEGATIVE = "button:button_negative"
        const val STYLE_BUTTON_POSITIVE = "button:button_positive"

        /**
         * Header button keys share the button: prefix with the game buttons copied in
         * applyCommonGameInfoStyle.
         */
        const val HEADER_DEPOSIT_BUTTON = "button:deposit"
        const val HEADER_LOGIN_BUTTON = "button:login"
        const val HEADER_REGISTRATION_BUTTON = "button:register"
        const val HEADER_MY_ACCOUNT_BUTTON = "button:my_account"

        const val FILTERS_BADGE = "imageview:filters_badge"

    }

}
