/*
 * Sealed base, so when-expressions over decrypt outcomes can be exhaustive.
 */
package com.bralevo.middle.biometrics

sealed class DecryptResult
