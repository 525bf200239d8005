/*
 * Builds a bottom bar that shows the VelveTec location check as either running or succeeded. make
 * uses the activity's content frame as the parent and reads styles and the success delay from the
 * application's repository. It then inflates a VelveTecSnackbarView and styles its container, icon
 * and label, either at once or on the view's first layout pass. The bar's constructor clears the
 * default background and padding, and dispatchDismiss is made public so the owner can end the bar
 * with a chosen event.
 */
package com.bralevo.unified.dialogs.snackbar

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
import com.bralevo.unified.utils.extentions.setBgImage

/**
 * Snackbar showing the state of the VelveTec location check.
 */
class VelveTecSnackbar(
    parent: ViewGroup,
    content: VelveTecSnackbarView
) : BaseTransientBottomBar<VelveTecSnackbar?>(parent, content, content) {

    /**
     * The base layout wraps the custom content; making it transparent and removing its padding
     * leaves only the styled content visible.
     */
    init {
        view.run {
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Dismisses the snackbar with the given dismiss event, for its owner to call.
     */
    public override fun dispatchDismiss(event: Int) {
        // dispatchDismiss is protected in BaseTransientBottomBar; this override only widens its
        // visibility and adds no behaviour.
        super.dispatchDismiss(event)
    }

    companion object {
        /**
         * Make a Snackbar to display a view.
         *
         * @param activity     The parent activity view that the Snackbar should appear in.
         * @param inProgress   Whether the check is still running; such a Snackbar stays until dismissed.
         * @return The created Snackbar.
         */
        fun make(
            activity: FragmentActivity,
            inProgress: Boolean
        ): VelveTecSnackbar {

            // android.R.id.content is the activity's content frame; if findViewById returns null
            // there, the call fails with IllegalArgumentException.
            val parent = activity.findViewById<ViewGroup>(android.R.id.content)
                ?: throw IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view."
                )


            val applicationContext = activity.applicationContext
            // This cast throws ClassCastException unless the application object is a
            // LobbyApplication.
            val repository = (applicationContext as LobbyApplication)
                .middleLayer
                .repository

            // inProgress picks the state style: true selects the progress key and false the
            // success key.
            val keyStyle =
                if (inProgress) "velvetec_toast:progress"
                else "velvetec_toast:success"

            // getStyleByKey may yield null, so each later lookup goes through ?. and a missing
            // style hands null to the styling helpers.
            val initialStyle = repository.commonStyles
                .requireConfigStyle("alert_velvetec:alert_velvetec_")
                .getStyleByKey(keyStyle)

            val customView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_snackbar_geo_comply, parent, false)

            // The layout's root must be a VelveTecSnackbarView; a different root type fails this
            // cast.
            val velveTecSnackbarLayout = customView as VelveTecSnackbarView

            // A view inflated with attachToRoot false has not been laid out yet, so styling
            // normally waits for the listener in the else branch; the first branch styles at once
            // only when layout is already done.
            if (customView.isLaidOut && !customView.isLayoutRequested) {
                customView.applyBasicStyle(initialStyle?.getStyleByKey("view:container"))
                customView.findViewById<ImageView>(R.id.checkStatusImageView)?.let { imageView ->

                    initialStyle
                        ?.getStyleByKey("imageview:icon")
                        ?.imageUrl.let {
                            imageView.setBgImage(it)
                        }

                }

                customView.findViewById<TextView>(R.id.checkStatusTextView)?.let {
                    it.applyStyle(initialStyle?.getStyleByKey("label:text"))
                }

                (customView.parent as ViewGroup).setOnClickListener {  }
                (customView.parent as ViewGroup).isClickable = false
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
                        // The listener removes itself first so the styling runs once, on the first
                        // layout pass, and not on every later size or position change.
                        customView.removeOnLayoutChangeListener(this)

                        customView.applyBasicStyle(initialStyle?.getStyleByKey("view:container"))
                        customView.findViewById<ImageView>(R.id.checkStatusImageView)?.let { imageView ->

                            initialStyle
                                ?.getStyleByKey("imageview:icon")
                                ?.imageUrl.let {
                                    imageView.setBgImage(it)
                                }

                        }

                        customView.findViewById<TextView>(R.id.checkStatusTextView)?.let {
                            it.applyStyle(initialStyle?.getStyleByKey("label:text"))
                        }

                        (v.parent as ViewGroup).run {
                            // setOnClickListener marks the parent clickable, so isClickable must
                            // be set to false after it; swapping these two lines would leave the
                            // parent clickable.
                            setOnClickListener {}
                            isClickable = false
                        }
                    }
                })
            }

            // A running check gets LENGTH_INDEFINITE and stays until it is dismissed; a finished
            // check uses velvetecSuccessDelayMillis, so a value of 3000 hides the bar after 3000
            // ms.
            return VelveTecSnackbar(parent, velveTecSnackbarLayout).apply {
                setDuration(
                    if (inProgress)
                        LENGTH_INDEFINITE
                    else
                        repository.regulationConfig.velveTecConfig.velvetecSuccessDelayMillis
                )
            }
        }
    }
}
