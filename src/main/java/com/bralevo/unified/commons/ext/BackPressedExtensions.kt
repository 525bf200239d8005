/*
 * Registers back-press handlers for fragments, activities and dialogs. Each one wraps a plain
 * lambda in an OnBackPressedCallback and returns it, so the caller can toggle isEnabled or remove
 * it. The blocking variants register an empty handler, which swallows back presses while enabled.
 * onDispatcherBackPressed replays a back press through the same dispatcher, so registered
 * callbacks get it before the default handling.
 */
package com.bralevo.unified.commons.ext

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment

/**
 * Requires the activity to be a ComponentActivity; for any other Activity the cast throws
 * ClassCastException.
 */
val Activity.onBackPressedDispatcher: OnBackPressedDispatcher
    get() = (this as ComponentActivity).onBackPressedDispatcher

fun Fragment.addOnBackPressedCallback(
    enabled: Boolean = true,
    onBackPressedCallback: () -> Unit
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            onBackPressedCallback.invoke()
        }
    }
    // Added to the host activity's dispatcher without a lifecycle owner, so it stays registered
    // until remove is called on the returned callback.
    requireActivity().onBackPressedDispatcher.addCallback(callback)

    return callback
}

/**
 * The most recently added enabled callback handles the press. With none enabled, the dispatcher's
 * fallback runs.
 */
fun Activity.onDispatcherBackPressed() {
    onBackPressedDispatcher.onBackPressed()
}

fun Activity.addOnBackPressedCallback(
    enabled: Boolean = true,
    onBackPressedCallback: () -> Unit
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            onBackPressedCallback.invoke()
        }
    }
    onBackPressedDispatcher.addCallback(callback)

    return callback
}

/**
 * Because it is added last, this callback takes precedence over earlier enabled ones until it is
 * disabled or removed.
 */
fun ComponentDialog.blockBackPress(enabled: Boolean = true): OnBackPressedCallback =
    addOnBackPressedCallback(enabled) {
        // back presses are consumed without any action
    }

fun Activity.blockBackPress(enabled: Boolean = true): OnBackPressedCallback =
    addOnBackPressedCallback(enabled) {
        // back presses are consumed without any action
    }

fun ComponentDialog.addOnBackPressedCallback(
    enabled: Boolean = true,
    onBackPressedCallback: () -> Unit
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            onBackPressedCallback.invoke()
        }
    }
    onBackPressedDispatcher.addCallback(callback)

    return callback
}
