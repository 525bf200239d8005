/*
 * Gives MiddleLayer a suspending shortcut that forwards to errorManager.handleErrors.
 */
package com.bralevo.middle

internal suspend fun MiddleLayer.handleInitialErrors() = errorManager.handleErrors()
