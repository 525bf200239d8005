package com.bralevo.middle.biometrics

/**
 * The user closed the biometric prompt.
 */
object Canceled : DecryptResult()
