/*
 * Decrypt outcome that carries its result as text.
 */
package com.bralevo.middle.biometrics

class Success(val text: String) : DecryptResult()
