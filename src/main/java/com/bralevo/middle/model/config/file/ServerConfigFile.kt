/*
 * Wraps raw server config text as a ConfigFile, and as a data class it compares equal by content.
 */
package com.bralevo.middle.model.config.file

data class ServerConfigFile(override val content: String) : ConfigFile
