package com.zennetix.sportsdk.login.pattern_login.pattern_view

/**
 * Judges a finished pattern (its points' positions joined, e.g. "159") and hears the outcome.
 */
interface PatternValidatorDelegate {
    fun patternValidatorDelegateValidate(pattern: String): Boolean
    fun patternValidatorDelegateInvalidPattern()
    fun patternValidatorDelegateValidPattern(pattern: String)
}
