/*
 * Builds and shows one styled custom alert dialog at a time for an activity, and keeps the shown
 * dialog in alertDialog so that later calls, button clicks, destroy and isShowing all act on it.
 * createAlertDialog inflates the custom layout, applies the SDK config colors and fonts, picks a
 * gradient or flat positive-button background from a resource flag, and shows the dialog on the UI
 * thread. Each button runs its callback and then cancels the dialog.
 */
package com.zennetix.sportsdk.utils

import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.databinding.CustomAlertDialogBinding
import com.zennetix.sportsdk.extensions.customDialogStyle
import com.zennetix.sportsdk.extensions.dpToPixel
import com.zennetix.sportsdk.repository.data.toColor
import com.zennetix.sportsdk.view.getGradientDrawable

class AlertDialogHandler(val activity: Activity) {

    /**
     * Set only inside the runOnUiThread block after show, so a call made off the UI thread returns
     * before it is set, and isShowing reads false until then.
     */
    private var alertDialog: AlertDialog? = null

    private fun activityIsActive(): Boolean {
        return !activity.isFinishing
    }
    private fun checkIfMessageTextViewShouldBeShown(textView: TextView) {
        if (textView.text.isNullOrEmpty()) textView.visibility = View.GONE
    }
    /**
     * Uses INVISIBLE rather than GONE, so a hidden negative button still keeps its layout space,
     * while an empty message is removed entirely.
     */
    private fun checkIfNegativeButtonShouldBeShown(button: Button) {
        if (button.text.isNullOrEmpty()) button.visibility = View.INVISIBLE
    }
    fun createAlertDialog(
        title: String,
        message: String = "",
        positiveButtonText: String,
        negativeButtonText: String = "",
        positiveButtonCompletion : () -> Unit,
        negativeButtonCompletion : ((AlertDialog?) -> Unit)? = null,
        shouldPreventDismiss: Boolean = true,
    ) {
        // A finishing activity gets no new dialog, and any earlier dialog is left as it is.
        if (!activityIsActive()) return

        // Dismisses any earlier dialog and drops the reference to it.
        alertDialog?.dismiss()
        alertDialog = null

        val layoutInflater = activity.layoutInflater
        val binding = CustomAlertDialogBinding.inflate(layoutInflater, null, false)

        SDK.config?.let { binding.customDialogStyle(it.style.colors) }

        val dialogView = binding.root


        val builder = AlertDialog.Builder(activity)
        builder.setView(dialogView)
        // Cancelable is true exactly when shouldPreventDismiss is false, so back-press and outside
        // taps can close the dialog only in that case. By default they cannot: the callers' dialogs
        // go on only through their buttons (a forced update's cancel or a location restriction's
        // close finishes the activity, the information's buttons continue to the permissions).
        builder.setCancelable(!shouldPreventDismiss)

        binding.apply {
            this.title.text = title
            this.message.text = message
            root.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            positiveButton.visibility = View.VISIBLE
            positiveButton.text = positiveButtonText
            negativeButton.visibility = View.VISIBLE
            negativeButton.text = negativeButtonText
            this.message.visibility = View.VISIBLE

            val fontsHandler = FontsHandler(activity)
            this.title.typeface = fontsHandler.titleFont
            this.message.typeface = fontsHandler.textFont
            negativeButton.typeface = fontsHandler.ctaButtonFont
            positiveButton.typeface = fontsHandler.ctaButtonFont

            // When true, two drawables are stacked: a base in the config's transparent color with
            // a 6dp top-left corner, and above it a gradient of the config's left and right
            // colors. Each color falls back to the app's color resource when the config or its
            // value is missing.
            if (activity.resources.getBoolean(R.bool.gradientPositiveButton)) {

                val positiveButtonPrimaryBackground = getGradientDrawable(
                    color = SDK.config?.style?.colors?.transparent.toColor() ?: ContextCompat
                        .getColor(root.context, R.color.transparent),
                    topLeft = 6f.dpToPixel()
                )
                val gradientColors = listOf(SDK.config?.style?.colors?.gradientPositiveButtonLeft.toColor()
                    ?: ContextCompat.getColor(root.context, R.color.GradientPositiveButtonLeft), SDK.config?.style?.colors?.gradientPositiveButtonRight.toColor()
                        ?: ContextCompat.getColor(root.context, R.color.GradientPositiveButtonRight))

                val positiveButtonSecondaryBackground = getGradientDrawable(
                    color = 0,
                    cornerRadius = 0f,
                    gradientColors = gradientColors
                )

                val positiveButtonLayerDrawable =  LayerDrawable(arrayOf(positiveButtonPrimaryBackground, positiveButtonSecondaryBackground))

                positiveButton.background = positiveButtonLayerDrawable
                // Clears the tint so the layered drawable shows its own colors.
                positiveButton.backgroundTintList = null

            } else {

                val color = SDK.config?.style?.colors?.alertdialogPositiveButtonBackgroundColor.toColor() ?: ContextCompat
                    .getColor(root.context, R.color.AlertdialogPositiveButtonBackgroundColor)

                positiveButton.setBackgroundColor(color)

            }

            // The callback runs before the dialog closes; dismissDialog cancels rather than
            // dismisses, and it does nothing once the activity is finishing.
            positiveButton.setOnClickListener {

                positiveButtonCompletion()

                dismissDialog()

            }

            negativeButton.setOnClickListener {

                negativeButtonCompletion?.invoke(alertDialog)

                dismissDialog()

            }
            checkIfNegativeButtonShouldBeShown(negativeButton)

            checkIfMessageTextViewShouldBeShown(this.message)
        }


        // Only create and show are posted to the UI thread; the binding setup above runs on the
        // caller's thread.
        activity.runOnUiThread {
            val dialog = builder.create()
            dialog.show()
            alertDialog = dialog

        }
    }

    private fun dismissDialog() {
        if (activityIsActive()) {
            alertDialog?.cancel()
        }
    }

    /**
     * Only dismisses the dialog; the reference is kept, so isShowing then reports false from the
     * dialog itself.
     */
    fun destroy() {
        alertDialog?.dismiss()
    }

    fun isShowing() = alertDialog?.isShowing ?: false
}
