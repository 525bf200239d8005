package com.bralevo.unified.settings

/**
 * The rows of the settings screen, in the order they are listed. [icon] is the key of the row's
 * icon in the row style; switch rows keep their current state in [isEnabled].
 */
enum class SettingItem(val icon: String, val isSwitchItem: Boolean) {
    GameManagement("game_management_icon", false),
    GameSounds("game_sounds_icon", true),
    ServerTime("server_time_icon", true),
    About("about_icon", false);

    var isEnabled: Boolean = false
}
