/*
 * Full-screen loading overlay that inflates its own layout, shows a linear progress bar with
 * status text, and answers show and hide calls from the loading-screen interface. newInstance sets
 * the watermark flag, native-screen flag and installed-game callback before applying an optional
 * style, so the style pass and later show() calls can decide whether to stay hidden. Download
 * progress fills the bar determinately, while setProgress switches it to indeterminate mode. Click
 * listeners on the close and debug buttons exist only between window attach and detach, and
 * attaching also schedules accessibility focus once the host lifecycle is resumed.
 */
package com.bralevo.unified.game.loadingscreen.ngm

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.game.GameLoadingScreenListener
import com.bralevo.unified.commons.game.IGameLoadingScreenView
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.databinding.ViewOneClickWhiteLabelLoadingScreenBinding
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.performAccessibilityFocus
import com.bralevo.unified.utils.extentions.updateStateDescription

import kotlinx.coroutines.delay

/**
 * White label loading screen with a progress bar.
 *
 * Game download progress is continuously updating while downloading the game resources
 * @see setGameDownloadProgress
 */
class OneClickLoadingScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    context, attrs, defStyleAttr
), IGameLoadingScreenView {
    private lateinit var binding: ViewOneClickWhiteLabelLoadingScreenBinding
    private var listener: GameLoadingScreenListener? = null
    /**
     * Queried on each show() and style pass rather than cached, so the answer reflects the install
     * state at that moment.
     */
    private var isGameInstalled: (() -> Boolean)? = null
    private var isShowWatermark: Boolean = false
    private var isNativeLoadingScreenAllowed: Boolean = false

    init {
        binding = ViewOneClickWhiteLabelLoadingScreenBinding.inflate(LayoutInflater.from(context), this)
        // A view built through the plain constructor keeps true here, so show() always makes it
        // visible; newInstance overwrites it.
        isNativeLoadingScreenAllowed = true
    }

    /**
     * Returns false when no callback was supplied.
     */
    fun isGameInstalled() = isGameInstalled?.invoke() ?: false

    override fun setGame(gameId: String) {
    }

    override fun setGameName(charSequence: CharSequence) {
    }

    override fun setGameLicenseIcon(drawableResId: Int) {
    }

    override fun setLicenseText(text: String) {
    }

    override fun setIndeterminate(isIndeterminate: Boolean) {
    }

    /**
     * Ignores the percentage: switches the bar to indeterminate, shows the "getting ready" text
     * and clears the state description.
     */
    override fun setProgress(progressPercentage: Int) {
        binding.linearProgressIndicator.isIndeterminate = true
        binding.progressTextView.text = I18N.get("GAME_DOWNLOAD_LAUNCH_SCREEN_GETTING_READY")
        updateStateDescription(null)
    }

    override fun setGameLaunchProgress(progress: Int) {}

    /**
     * Leaves indeterminate mode and sets the bar directly without animation; screen readers get
     * the percentage through the state description.
     */
    override fun setGameDownloadProgress(progress: Int) {
        binding.linearProgressIndicator.setProgressCompat(progress, false)
        binding.progressTextView.text = I18N.get("GAME_DOWNLOAD_LAUNCH_SCREEN_PREPARING_GAME")
        updateStateDescription(I18N.getFormatted("ACCESSIBILITY_GAME_DOWNLOAD_PROGRESS_PERCENT", "$progress"))
    }

    override fun setGameLoadingScreenListener(listener: GameLoadingScreenListener?) {
        this.listener = listener
    }

    override fun setScaleFactor(scaleFactor: Float) {
    }

    override fun onConfigurationChangedPublic(newConfig: Configuration) {
    }

    override fun setProgressVisibility(isVisible: Boolean) {
    }

    override fun setVisible(visible: Boolean) {
        if (visible) show() else hide()
    }

    override fun isVisible() = visibility == View.VISIBLE

    override fun show() {
        // Stays hidden only when both hold: the game is installed and the native loading screen is
        // not allowed.
        if (isGameInstalled() && isNativeLoadingScreenAllowed.not()) {
            hide()
        } else {
            this.visibility = View.VISIBLE
        }
    }

    override fun hide() {
        this.visibility = View.GONE
    }

    /**
     * Behaves the same as hide(); the flag has no effect here.
     */
    override fun hide(isInfo: Boolean) {
        this.visibility = View.GONE
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Read at attach time, so the watermark flag must be set before the view is added to a
        // window.
        binding.watermarkImageView.visibility = if (isShowWatermark) View.VISIBLE else View.GONE
        // Listeners are set here and cleared in onDetachedFromWindow, so each attach registers
        // them again.
        binding.debugHideLoadingScreen.setOnClickListener { hide() }
        binding.debugHideLoadingScreen.visibility = GONE
        binding.closeImageView.setOnClickListener {
            listener?.onCloseClicked()
        }
        // If no lifecycle owner is found the focus step is skipped; otherwise the block waits
        // until the owner is resumed.
        this@OneClickLoadingScreenView.findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenResumed {
            // short pause before moving accessibility focus to the loading screen
            delay(300)
            this@OneClickLoadingScreenView.performAccessibilityFocus()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.debugHideLoadingScreen.setOnClickListener(null)
        binding.closeImageView.setOnClickListener(null)
    }

    /**
     * Each style key is optional; a missing key leaves that child with its layout defaults.
     */
    private fun applyStyle(style: Style) {
        style.getStyleByKey("view:background")?.let { backgroundStyle ->
            applyBasicStyle(backgroundStyle)
        }

        style.getStyleByKey("imageview:logo")?.let { logoStyle ->
            binding.logoImageView.applyStyle(logoStyle)
        }

        style.getStyleByKey("imageview:close_icon")?.let { textStyle ->
            binding.closeImageView.applyStyle(textStyle)
            // The style's contentDescription is used as a localization key, not as the displayed
            // text.
            binding.closeImageView.contentDescription = I18N.get(textStyle.contentDescription)
        }

        style.getStyleByKey("textview:progress_text")?.let { progressText ->
            binding.progressTextView.applyStyle(progressText)
        }

        style.getStyleByKey("progress:game_download_launch")?.let { gamePreparing ->
            setStyleProgress(gamePreparing)
        }

        // Set from the style on every call, replacing any earlier description.
        contentDescription = style.contentDescription

        // Mirrors the show() rule so a view that should stay hidden is already gone before it is
        // first attached.
        if (isGameInstalled() && isNativeLoadingScreenAllowed.not()) {
            visibility = View.GONE
        }

    }
    private fun setPercentWidthProgress(style: Style) {
        ConstraintSet().also { set ->
            set.clone(this)
            set.constrainPercentWidth(R.id.linear_progress_indicator, 0.2f)
        }.applyTo(this)

    }
    private fun setStyleProgress(style: Style) {

        // Radius is converted from dp once and shared by the track corners and the background
        // shape.
        val radius = AndroidUtils.dpToPixels(context, style.cornerRadius)
        val progressColor = style.progressInactiveColor?.let { Color.parseColor(it) } ?: Color.BLACK
        val progressFillColor = style.progressActiveColor?.let { Color.parseColor(it) } ?: Color.WHITE
        binding.linearProgressIndicator.apply {
            // Track height is the style height minus vertical padding, with null values taken as
            // 0; e.g. height 12, paddingTop 2, paddingBottom 2 gives an 8 dp track.
            trackThickness = AndroidUtils.dpToPixels(context,
                (style.height ?: 0)-(style.paddingTop ?: 0)-(style.paddingBottom ?: 0)
            )
            trackCornerRadius = radius
            trackColor = progressColor

            // The rounded background uses the same inactive colour, so the padding set below looks
            // like part of one continuous bar around the track.
            background = MaterialShapeDrawable(
                ShapeAppearanceModel().toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, radius.toFloat()).build()
            ).apply {
                fillColor = ColorStateList.valueOf(progressColor)
            }

            // The active colour fills progress, falling back to white; the inactive colour falls
            // back to black.
            setIndicatorColor(progressFillColor)
            setPadding(
                AndroidUtils.dpToPixels(context, style.paddingStart),
                AndroidUtils.dpToPixels(context, style.paddingTop),
                AndroidUtils.dpToPixels(context, style.paddingEnd),
                AndroidUtils.dpToPixels(context, style.paddingBottom)
            )
        }
    }

    companion object {
        /**
         * Factory used when the visibility rules depend on install state; the plain constructor
         * leaves the callback null.
         */
        fun newInstance(
            context: Context,
            style: Style?,
            isShowWatermark: Boolean,
            isNativeLoadingScreenAllowed: Boolean,
            isGameInstalled: () -> Boolean,
        ): OneClickLoadingScreenView {
            return OneClickLoadingScreenView(context).apply {
                this.isShowWatermark = isShowWatermark
                this.isNativeLoadingScreenAllowed = isNativeLoadingScreenAllowed
                this.isGameInstalled = isGameInstalled
                // Applied last so the visibility check inside applyStyle sees the flag and
                // callback assigned just above.
                style?.let { applyStyle(it) }
            }
        }
    }
}
