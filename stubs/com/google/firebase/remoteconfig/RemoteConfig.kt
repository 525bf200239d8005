/*
 * Stand-in for the Kotlin builder of firebase-config (com.google.firebase.remoteconfig.remoteConfigSettings): not served
 * here; builds the settings of the stand-in FirebaseRemoteConfig.
 */
package com.google.firebase.remoteconfig

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
