/*
 * Shows one info banner inside a MainWebViewActivity and decides which BannerFeature owns it,
 * using a BannerQueue that every handler instance shares through the companion object. Callers use
 * requestToBeAddedOrUpdated and requestToBeRemoved. These compare the incoming feature with the
 * queue's first entry, then run addView, updateView or removeView and report back through the
 * feature's callbacks. View changes are posted with runOnUiThread. Removing the head feature hides
 * the banner first, optionally after a colour animation and a three-second pause, and only then
 * drops it from the queue and shows the next one.
 */
package com.zennetix.sportsdk.utils

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.repository.data.toColor
import java.util.Timer
import java.util.TimerTask

class InfoBannerHandler(context: Context) {
    /**
     * The cast throws ClassCastException for any Context that is not a MainWebViewActivity.
     */
    val activity: MainWebViewActivity = context as MainWebViewActivity
    private val activityConfig = activity.config
    /**
     * Lazy, so the binding is read on first use rather than during construction.
     */
    private val parentView by lazy { activity.binding.infoBannerParent }
    private val view by lazy { activity.binding.infoBanner }

    companion object {
        /**
         * One queue for all handlers, so replacing it changes what every instance sees.
         */
        var bannerQueue = BannerQueue()
    }

    private fun addView(feature: BannerFeature) {
        // Shows nothing unless the queue already has this feature at its head, so callers must
        // enqueue it before calling this.
        if (!checkThatFeatureIsFirstForSafety(feature)) return
        val bannerConfig = feature.bannerConfig
        activity.runOnUiThread {
            view.infoBannerText.typeface = bannerConfig.typeface
            // Uses the configured white when present, otherwise the R.color.white resource.
            view.infoBannerText.setTextColor(
                activityConfig?.style?.colors?.white.toColor() ?: ContextCompat.getColor(
                    view.rootView.context,
                    R.color.white
                )
            )
            view.infoBannerText.setBackgroundColor(
                activityConfig?.style?.colors?.black.toColor() ?: ContextCompat.getColor(
                    view.rootView.context,
                    R.color.black
                )
            )
            view.infoBannerText.text = bannerConfig.text
            parentView.visibility = View.VISIBLE
        }
    }

    private fun animateToComplete(
        @ColorRes backgroundColor: Int?,
        textToDisplay: String?,
        function: (() -> Unit)? = null,
    ) {
        val textView = view.infoBannerText
        // A null resource falls back to Color.GREEN, and null text falls back to the R.string.done
        // string.
        val colorValue = backgroundColor?.let { activity.getColor(it) } ?: Color.GREEN
        val text = textToDisplay ?: activity.resources.getString(R.string.done)

        // Fades the background from its current colour to colourValue over 500 ms, interpolating
        // ARGB components.
        val colorAnimation: ObjectAnimator =
            ObjectAnimator.ofObject(
                textView,
                "backgroundColor",
                ArgbEvaluator(),
                getBackgroundColor(textView),
                colorValue)
        colorAnimation.duration = 500L
        colorAnimation.repeatCount = 0
        colorAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The text is swapped only when the colour transition reports its end, and then
                // the optional continuation runs.
                textView.text = text
                if (function != null) function()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        colorAnimation.start()
    }

    private fun checkThatFeatureIsFirstForSafety(feature: BannerFeature): Boolean {
        val currentFeatureFirstInQueue = bannerQueue.first()
        return feature.isTheSameFeatureAs(currentFeatureFirstInQueue)
    }

    private fun getBackgroundColor(view: View): Int {
        val backgroundColor = view.background
        // Backgrounds that are not a ColorDrawable give 0, so the fade starts from fully
        // transparent.
        return (backgroundColor as? ColorDrawable)?.color ?: 0
    }

    private fun getColor(@ColorRes color: Int): Int {
        return activity.getColor(color)
    }

    private fun removeView(
        isUIDataShouldBeAnimated: Boolean = false,
        config: BannerConfig,
        function: (() -> Unit)? = null,
    ) {
        activity.runOnUiThread {
            // When animated, the order is fade, then the new text, then a 3000 ms Timer on a
            // background thread, then back on the UI thread to hide the banner and run function.
            // Otherwise it hides immediately.
            if (isUIDataShouldBeAnimated)
                animateToComplete(
                    backgroundColor = config.backgroundColor,
                    textToDisplay = config.text,
                ) {
                    // timeout to show for some short period "Done" animation
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            // Cancelling inside the single run stops the Timer's thread once the
                            // task has fired.
                            timer.cancel()
                            activity.runOnUiThread {
                                parentView.visibility = View.GONE
                                function?.let {
                                    function()
                                }
                            }
                        }
                    }, 3000L)
                } else {
                parentView.visibility = View.GONE
                function?.let {
                    function()
                }
            }
        }
    }

    /**
     * A public function to determine the need and possibility to add a feature to the queue
     */
    fun requestToBeAddedOrUpdated(feature: BannerFeature) {
        // With an empty queue the feature becomes the head at once, is shown and is accepted.
        if (bannerQueue.isEmpty()) {
            bannerQueue.addFeatureToQueue(feature)
            addView(feature)
            feature.requestAccepted()
        } else {
            val currentFeatureFirstInQueue = bannerQueue.first()
            // A higher-priority feature takes over the display and the old head is moved to
            // timeout. A lower-priority one is only queued and timed out. The same feature just
            // refreshes its content. If none of these checks holds, the request changes nothing.
            if (feature.hasHigherPriorityThen(currentFeatureFirstInQueue)) {
                bannerQueue.addFeatureToQueue(feature)
                addView(feature)
                currentFeatureFirstInQueue.didEnterTimeoutQueue()
                feature.requestAccepted()
            } else if (feature.hasLowerPriorityThen(currentFeatureFirstInQueue)) {
                bannerQueue.addFeatureToQueue(feature)
                feature.didEnterTimeoutQueue()
            } else if (feature.isTheSameFeatureAs(currentFeatureFirstInQueue)) {
                updateView(feature = feature)
            }
        }
    }

    fun requestToBeRemoved(feature: BannerFeature, isUIDataShouldBeAnimated: Boolean = false) {
        if (bannerQueue.isEmpty()) return

        fun removeFeatureFromQueue() {
            bannerQueue.removeFeatureFromQueue(feature)
            feature.removedFromQueue()
        }

        val currentFeatureFirstInQueue = bannerQueue.first()
        // Compares with == here, unlike the isTheSameFeatureAs check used elsewhere.
        if (feature == currentFeatureFirstInQueue) {
            // The queue update and the next start wait until the banner is hidden. During the fade
            // and the pause this feature is still the head, and new requests are compared against
            // it.
            removeView(isUIDataShouldBeAnimated, feature.bannerConfig) {
                removeFeatureFromQueue()
                startNewFeatureIfQueueIsNotEmpty()
            }
        } else removeFeatureFromQueue()
    }

    private fun startNewFeatureIfQueueIsNotEmpty() {
        if (bannerQueue.isEmpty()) return
        val currentFeatureFirstInQueue = bannerQueue.first()
        addView(currentFeatureFirstInQueue)
        // The new head is shown and told to resume after its timeout.
        currentFeatureFirstInQueue.continueAfterTimeout()
    }

    /**
     * Applies the same styling and text as addView but leaves visibility as it is, because the
     * banner is already showing.
     */
    private fun updateView(feature: BannerFeature) {
        if (!checkThatFeatureIsFirstForSafety(feature)) return
        val bannerConfig = feature.bannerConfig
        this.activity.runOnUiThread {
            view.infoBannerText.typeface = bannerConfig.typeface
            view.infoBannerText.setTextColor(
                activityConfig?.style?.colors?.white.toColor() ?: ContextCompat.getColor(
                    view.rootView.context,
                    R.color.white
                )
            )
            view.infoBannerText.setBackgroundColor(
                activityConfig?.style?.colors?.black.toColor() ?: ContextCompat.getColor(
                    view.rootView.context,
                    R.color.black
                )
            )
            view.infoBannerText.text = bannerConfig.text
        }
    }
}
