/*
 * Builds `javascript:` URLs that call methods on the page's biometricsHandler object, for the web
 * login view to load. Booleans go in as bare literals, and strings are escaped into single-quoted
 * arguments.
 */
package com.bralevo.unified.login.biometrics.web

object BiometricsHandler {
    const val name = "biometricsHandler"

    /**
     * The error path still sends all three arguments: false with an empty secret and an empty
     * login.
     */
    fun processBiometricAuthError() = processBiometricAuthentication(false, "", "")

    fun processBiometricAuthSuccess(pin: String, username: String) =
        processBiometricAuthentication(true, pin, username)

    private fun processBiometricAuthentication(
        success: Boolean, secret: String, login: String
    ) = jsCommand("$name.processBiometricAuthentication($success, '${secret.escapeJs()}', '${login.escapeJs()}')")

    fun biometricsAccepted() = jsCommand("$name.biometricsAccepted()")

    fun biometricsEnabled(success: Boolean) = jsCommand("$name.biometricsEnabled($success)")

    private fun jsCommand(func: String) = "javascript: $func"

    // Keeps the value inside its single-quoted JS string literal
    private fun String.escapeJs() = replace("\\", "\\\\").replace("'", "\\'")
}
