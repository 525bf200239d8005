/*
 * Each view kind paired with its raw string identifier.
 */
package com.zennetix.sportsdk

import androidx.annotation.Keep

@Keep
enum class ViewType(val rawValue: String) {
    LoginView("login-view"),
    SettingsView("app-settings-view"),
    CustomView("custom-view")
}
