package com.bralevo.unified.commons.dialogs

/**
 * Told when the message on screen (a toaster) is paused, e.g. while the user holds it, and when
 * it resumes.
 */
interface MessageLifecycleListener {
    fun onMessagePaused()

    fun onMessageResumed()
}
