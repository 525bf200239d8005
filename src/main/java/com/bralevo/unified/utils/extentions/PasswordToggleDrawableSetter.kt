/*
 * Builds a suspendable block that loads an image pair for two states into a state-list drawable
 * and installs it as a password visibility toggle icon. The images handler builds the drawable on
 * the given dispatcher, and the setter then runs back in the caller's coroutine context. Any
 * failure other than cancellation is logged, so the toggle is left without a new drawable.
 */
package com.bralevo.unified.utils.extentions

import com.google.android.material.textfield.TextInputLayout
import com.bralevo.middle.model.config.lobby.style.ButtonStyle
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

private fun passwordToggleDrawableSetter(
    imagesHandler: ImagesHandler,
    dispatcher: CoroutineContext,
    logger: Logger,
    inputLayout: TextInputLayout,
    textInputLayout: TextInputLayout,
    buttonStyle: ButtonStyle
): suspend CoroutineScope.() -> Unit {

    return {
        try {


            // Only building the drawable switches context; the setter below runs on whatever
            // dispatcher launched the block.
            val drawable = withContext(dispatcher) {
                imagesHandler.getStateListDrawable(
                    context = textInputLayout.context,
                    imageUrl = buttonStyle.buttonImage,
                    imageUrlPressed = buttonStyle.buttonImageSelected,
                    firstState = checkedState,
                    secondState = uncheckedState
                )
            }

            inputLayout.setPasswordVisibilityToggleDrawable(drawable)
        } catch (e: Throwable) {
            // a cancellation is wrapped and rethrown; any other failure is logged
            if (e is CancellationException) {
                // Rethrowing lets cancellation keep propagating; the message names the class at
                // index 2 of this thread's stack trace, and the original exception is kept as the
                // cause.
                throw CancellationException(
                    "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                    e
                )
            }
            logger.error(e)
        }
    }
}
