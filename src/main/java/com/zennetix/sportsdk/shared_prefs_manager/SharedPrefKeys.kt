package com.zennetix.sportsdk.shared_prefs_manager

/**
 * Preference keys of the SDK; stringName is the key stored on disk and, for the login methods, the value kept in
 * UserData.loginMethod.
 */
enum class SharedPrefKeys(val stringName: String) {
    USER_DATA("user_data"),
    DEFAULT_LOGIN_KEY("default_login"),
    KEEP_USER_LOGGED_IN_KEY("keep_user_logged_in"),
    BIOMETRIC_KEY("biometric"),
    PIN_NUMBER_KEY("pin_number"),
    PATTERN_LOCK_KEY("pattern_lock"),
    PICKER_SHOWN("picker_shown"),
    OPAP_REMEMBER_ME("opap_remember_me"),
    FIRST_LAUNCH("first_launch"),
    LAUNCH_COUNT("launch_count"),
    LANGUAGE("language"),
    AVAILABLE_LANGUAGE_LIST("available_language_list"),
    FORGOT_DETAILS_URL("forgot_details_url"),
    REGISTRATION_URL("registration_url"),
    MOJITO_VERSION("mojito_version"),
    INFORMATION_HASH_CODE("information_hash_code"),
    INFORMATION_COUNTER("information_counter"),
    CAMERA_KEY("camera"),
    POST_NOTIFICATION_KEY("post_notification"),
    USER_SKIPPED_UPDATE_BUILD_NUMBER("user_skipped_update_build_number"),
    FORCE_UPGRADE_APK_DOWNLOAD_COMPLETE("force_upgrade_apk_download_complete"),
    DEFAULT_ANIMATED_SPLASH_MODEL("default_animated_splash_model"),
    TIMED_ANIMATED_SPLASH_MODEL("timed_animated_splash_model")
}
