package com.bralevo.middle.biometrics

/**
 * A biometric was not recognised; the prompt stays open for another try.
 */
object Failed : DecryptResult()
