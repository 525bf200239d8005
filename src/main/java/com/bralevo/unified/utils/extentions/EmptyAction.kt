/*
 * Supplies a private factory for a lambda that does nothing when invoked.
 */
package com.bralevo.unified.utils.extentions

private fun emptyAction(): () -> Unit = {}
