package com.bralevo.middle.biometrics

/**
 * The prompt ended with an error, or the saved password could not be decrypted.
 */
object UnexpectedResult : DecryptResult()
