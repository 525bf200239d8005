package com.zennetix.sportsdk.utils

import java.security.MessageDigest

/**
 * Lower-case hex SHA-256 of the UTF-8 text.
 */
fun String.sha256(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray()).joinToString("") { "%02x".format(it) }

@JvmName("sha256Of")
fun sha256(text: String): String = text.sha256()
