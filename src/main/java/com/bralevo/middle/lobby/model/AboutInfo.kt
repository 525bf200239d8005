/*
 * Holds version and build details; only assetsVersion can be reassigned after construction.
 */
package com.bralevo.middle.lobby.model

class AboutInfo (
        val versionName: String,
        val buildNumber: Long,
        var assetsVersion: String,
        val date: String,
        val componentsVersions: Map<String, String>
)
