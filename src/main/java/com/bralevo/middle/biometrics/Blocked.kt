package com.bralevo.middle.biometrics

/**
 * Too many failed attempts: the sensor is locked out.
 */
object Blocked : DecryptResult()
