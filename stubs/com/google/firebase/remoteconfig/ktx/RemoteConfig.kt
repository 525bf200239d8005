/*
 * Stand-in for firebase-config-ktx (com.google.firebase.remoteconfig.ktx.remoteConfig): not served here; the Firebase
 * object is the real one of firebase-common, this accessor gives the stand-in FirebaseRemoteConfig.
 */
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
