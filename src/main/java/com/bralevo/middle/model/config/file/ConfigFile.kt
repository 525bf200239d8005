package com.bralevo.middle.model.config.file

/**
 * Source of raw configuration text.
 */
interface ConfigFile {
    val content: String
}
