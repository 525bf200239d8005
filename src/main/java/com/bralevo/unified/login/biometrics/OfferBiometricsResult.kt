/*
 * Fixed set of three answers to the biometrics offer, keeping when expressions over it exhaustive.
 */
package com.bralevo.unified.login.biometrics

sealed class OfferBiometricsResult

object Accepted : OfferBiometricsResult()

object Denied : OfferBiometricsResult()

object NotNow : OfferBiometricsResult()
