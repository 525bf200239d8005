/*
 * Returns a lambda that forwards each error it receives to handleException.
 */
package com.bralevo.middle.userservice

private fun UserServiceImpl.resumeLoginErrorHandler(): (t: Throwable) -> Unit = { handleException(it) }
