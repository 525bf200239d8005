/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (firebase-config, not served here): one value of
 * the stand-in FirebaseRemoteConfig.
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
}
