/*
 * Builds a bottom bar that tells the user the connection was lost or has come back, and reads the
 * state from the requested duration. make uses the activity's content frame as the parent, reads
 * the connection styles from the application's repository and inflates a ConnectionSnackbarView.
 * It styles the view's container and label and picks a bundled off or on icon, either at once or
 * on the view's first layout pass. The same duration is then set on the bar, so an indefinite bar
 * shows the lost state until it is dismissed. The constructor clears the default background and
 * pads the left and right sides.
 */
package com.bralevo.unified.dialogs.snackbar.connection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.getDpToPxInt

/**
 * Snackbar showing that the connection was lost or is back.
 */
class ConnectionSnackbar(
    parent: ViewGroup,
    content: ConnectionSnackbarView
) : BaseTransientBottomBar<ConnectionSnackbar?>(parent, content, content) {

    init {
        view.run {
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            // getDpToPxInt(12) is computed once and used for both the left and right padding; top
            // and bottom stay zero.
            getDpToPxInt(12).let {
                setPadding(it, 0, it, 0)
            }
        }
    }

    /**
     * Dismisses the snackbar with the given dismiss event, for its owner to call.
     */
    public override fun dispatchDismiss(event: Int) {
        // This only raises BaseTransientBottomBar's protected dispatchDismiss to public, so code
        // holding the bar can end it with a chosen dismiss event.
        super.dispatchDismiss(event)
    }

    companion object {
        /**
         * These are keys of the children inside one state style: the container background, the
         * icon and the label.
         */
        const val STYLE_CONTAINER = "view:container"
        const val STYLE_ICON = "imageview:icon"
        const val STYLE_TEXT = "label:text"

        /**
         * These are keys of the two state styles under the connection style group; make chooses
         * one of them from the duration.
         */
        const val STYLE_CONNECTION_LOST = "connection_toast:connection_lost"
        const val STYLE_CONNECTION_BACK = "connection_toast:connection_back"

        /**
         * Make a Snackbar to display a view.
         *
         * @param activity     The [FragmentActivity] that the Snackbar should appear in.
         * @param duration     How long to display the message. [BaseTransientBottomBar.LENGTH_INDEFINITE]
         * shows the connection-lost state, any other value the connection-back state.
         *
         * @return The created Snackbar.
         */
        fun make(
            activity: FragmentActivity,
            duration: Int
        ): ConnectionSnackbar {

            // If the activity has no android.R.id.content frame, findViewById returns null and
            // make throws IllegalArgumentException.
            val parent = activity.findViewById<ViewGroup>(android.R.id.content)
                ?: throw IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view."
                )

            val applicationContext = activity.applicationContext
            val repository = (applicationContext as LobbyApplication)
                .middleLayer
                .repository

            // With duration LENGTH_INDEFINITE this picks STYLE_CONNECTION_LOST and the
            // internet_off icon; with duration 3000 it picks STYLE_CONNECTION_BACK and
            // internet_on, and the bar hides after 3000 ms.
            val keyStyle = if (duration == BaseTransientBottomBar.LENGTH_INDEFINITE)
                STYLE_CONNECTION_LOST
            else STYLE_CONNECTION_BACK

            val initialStyle = repository.commonStyles
                .requireConfigStyle("notification_connection:connection")
                .getStyleByKey(keyStyle)

            val customView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_snackbar_connection, parent, false)

            // The layout's root must be a ConnectionSnackbarView, or this cast throws.
            val connectionErrorLayout = customView as ConnectionSnackbarView

            // A freshly inflated view has not been laid out, so this branch runs only if layout is
            // already complete; otherwise the listener below applies the same styling later.
            if (customView.isLaidOut && !customView.isLayoutRequested) {
                customView.applyBasicStyle(initialStyle?.getStyleByKey(STYLE_CONTAINER))
                // The icon comes from bundled drawables chosen by the same duration test, not from
                // the STYLE_ICON entry of the style.
                customView.findViewById<ImageView>(R.id.statusImageView)
                    ?.setImageResource(
                        if (duration == LENGTH_INDEFINITE)
                            R.drawable.internet_off
                        else
                            R.drawable.internet_on
                    )
                customView.findViewById<TextView>(R.id.statusTextView)?.let {
                    it.applyStyle(initialStyle?.getStyleByKey(STYLE_TEXT))
                }

                // setOnClickListener makes the parent clickable, so isClickable must be reset to
                // false afterwards; reversing the order would leave it clickable.
                with((customView.parent as ViewGroup)) {
                    setOnClickListener {}
                    isClickable = false
                }
            } else {
                customView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener unregisters itself before styling, so the styling is
                        // applied once rather than on every later layout change.
                        customView.removeOnLayoutChangeListener(this)

                        customView.applyBasicStyle(initialStyle?.getStyleByKey(STYLE_CONTAINER))
                        customView.findViewById<ImageView>(R.id.statusImageView)
                            ?.setImageResource(
                                if (duration == LENGTH_INDEFINITE)
                                    R.drawable.internet_off
                                else
                                    R.drawable.internet_on
                            )

                        customView.findViewById<TextView>(R.id.statusTextView)?.let {
                            it.applyStyle(initialStyle?.getStyleByKey(STYLE_TEXT))
                        }

                        (v.parent as ViewGroup).run {
                            setOnClickListener {}
                            isClickable = false
                        }
                    }
                })
            }

            // The state styling and the display time both follow this one duration value, so
            // changing it changes both together.
            return ConnectionSnackbar(parent, connectionErrorLayout).apply {
                setDuration(duration)
            }
        }
    }
}
