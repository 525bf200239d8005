/*
 * Lets lifecycle observers receive events typed as FragmentActivity instead of LifecycleOwner.
 * Each DefaultLifecycleObserver callback casts its owner and forwards to the matching activity
 * overload. Those overloads have empty default bodies, so an implementer overrides only the events
 * it handles.
 */
package com.bralevo.unified

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Extending DefaultLifecycleObserver lets an implementation be passed straight to
 * Lifecycle.addObserver.
 */
interface ActivityLifecycleObserver : DefaultLifecycleObserver {

    fun onCreate(activity: FragmentActivity) {}
    fun onStart(activity: FragmentActivity) {}
    fun onResume(activity: FragmentActivity) {}
    fun onPause(activity: FragmentActivity) {}
    fun onStop(activity: FragmentActivity) {}
    fun onDestroy(activity: FragmentActivity) {}

    // LifecycleOwner callbacks forward to the FragmentActivity variants above

    @Deprecated(
        message = DEPRECATED_MESSAGE,
        replaceWith = ReplaceWith("onCreate(activity: FragmentActivity)"),
    )
    /**
     * The cast throws ClassCastException when the observer is added to a lifecycle whose owner is
     * not a FragmentActivity, such as a Fragment's lifecycle.
     */
    override fun onCreate(owner: LifecycleOwner): Unit = onCreate(owner as FragmentActivity)

    @Deprecated(
        message = DEPRECATED_MESSAGE,
        replaceWith = ReplaceWith("onStart(activity: FragmentActivity)"),
    )
    override fun onStart(owner: LifecycleOwner): Unit = onStart(owner as FragmentActivity)

    @Deprecated(
        message = DEPRECATED_MESSAGE,
        replaceWith = ReplaceWith("onResume(activity: FragmentActivity)"),
    )
    override fun onResume(owner: LifecycleOwner) = onResume(owner as FragmentActivity)

    @Deprecated(
        message = DEPRECATED_MESSAGE,
        replaceWith = ReplaceWith("onPause(activity: FragmentActivity)"),
    )
    override fun onPause(owner: LifecycleOwner) = onPause(owner as FragmentActivity)

    @Deprecated(
        message = DEPRECATED_MESSAGE,
        replaceWith = ReplaceWith("onStop(activity: FragmentActivity)"),
    )
    override fun onStop(owner: LifecycleOwner) = onStop(owner as FragmentActivity)

    @Deprecated(
        message = DEPRECATED_MESSAGE,
        replaceWith = ReplaceWith("onDestroy(activity: FragmentActivity)"),
    )
    override fun onDestroy(owner: LifecycleOwner) = onDestroy(owner as FragmentActivity)

    companion object {
        // Shared by all six deprecation annotations, so their messages stay identical.
        const val DEPRECATED_MESSAGE = "Old implementation with LifecycleOwner parameter"
    }
}
