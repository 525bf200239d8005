/*
 * Provides a loading screen that is inflated from a layout, styled from a `Style` tree and driven
 * through `IGameLoadingScreenView` calls. `newInstance` inflates it, which runs `onFinishInflate`
 * to look up the child views and set orientation margins. Only after that are the watermark and
 * native-allowed flags set and the style applied. Applying the style picks a background per
 * orientation and styles the logo, footer brand and progress view. Configuration changes reapply
 * the stored style and then the margins. Several interface setters have empty bodies and ignore
 * their arguments.
 */
package com.bralevo.unified.game.loadingscreen.ngm

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.game.GameLoadingScreenListener
import com.bralevo.unified.commons.game.IGameLoadingScreenView
import com.bralevo.unified.utils.CenterCropDrawable
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setBgImage
import com.bralevo.unified.view.ProgressView

class WhiteLabelLoadingScreenView : ConstraintLayout, IGameLoadingScreenView {
    companion object {
        const val TAG = "WhiteLabelLoadingScreenView"

        //theme string
        const val STYLE_LOGO = "imageview:logo"
        const val STYLE_FOOTER_BRAND = "footer_brand"

        /**
         * With a null style, `applyStyle` is skipped, so neither the style background nor the
         * splash fallback is set. The layout's own background stays. The cast assumes the layout
         * root is this class.
         */
        fun newInstance(
            context: Context, container: ViewGroup, style: Style?,
            isShowWatermark: Boolean, isNativeLoadingScreenAllowed: Boolean
        ): WhiteLabelLoadingScreenView {
            return (LayoutInflater.from(context).inflate(
                R.layout.loading_screen_layout_white_label, container, false
            ) as WhiteLabelLoadingScreenView).apply {
                // Both flags are assigned before `applyStyle`, because `applyStyle` reads
                // `isNativeLoadingScreenAllowed` to decide whether to hide the view.
                this.isShowWatermark = isShowWatermark
                this.isNativeLoadingScreenAllowed = isNativeLoadingScreenAllowed
                if (null != style) applyStyle(style)
            }
        }
    }

    private var scaleFactor = 1.0f
    /**
     * Kept so `onConfigurationChangedPublic` can reapply the same style after rotation.
     */
    private var style: Style? = null
    /**
     * These `lateinit` views are assigned only in `onFinishInflate`. Any use before inflation
     * finishes throws.
     */
    private lateinit var progressView: ProgressView
    private lateinit var centeredView: View
    private var backgroundStyle: Style? = null
    private lateinit var banner: ImageView
    private lateinit var footerBrand: ImageView
    private var isShowWatermark = true
    private var isNativeLoadingScreenAllowed = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    public override fun onFinishInflate() {
        super.onFinishInflate()
        progressView = findViewById<View>(R.id.gameLoadingProgressView) as ProgressView
        centeredView = findViewById<View>(R.id.centered_view)
        progressView.setCircleBackgroundColor(Color.BLACK)

        banner = findViewById<View>(R.id.bannerImageView) as ImageView

        footerBrand = findViewById<View>(R.id.iv_footer_brand) as ImageView

        val configuration = resources.configuration
        // Margins are set at once so the first layout already matches the current orientation.
        applyOrientation(configuration)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag is read on attach rather than at creation, so a value set by `newInstance`
        // after inflation still takes effect.
        if (!isShowWatermark) {
            hideWatermark()
        }
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    private fun applyStyle(style: Style) {
        this.style = style
        backgroundStyle = style.getStyleByKey("view:background")
        backgroundStyle?.let {

            // The order of checks picks the background. In landscape with only a portrait image,
            // the portrait image is used. With neither image, `applyBasicStyle` handles it.
            background = null
            if (AndroidUtils.isLandscape(context) && it.backgroundImageLandscape != null) {
                setBgImage(it.backgroundImageLandscape, null, null, false)
            } else if (it.backgroundImagePortrait != null) {
                setBgImage(it.backgroundImagePortrait, null, null, false)
            } else {
                applyBasicStyle(it)
            }
        } ?: run {
            //no background style: fall back to the default splash background
            val splashBg = resources.getDrawable(R.drawable.splash_screen_root_background, null);
            // Reached only when the style has no `view:background` entry.
            background = CenterCropDrawable(splashBg)
        }

        style.getStyleByKey(STYLE_LOGO)?.let { bannerStyle ->
            banner.applyStyle(bannerStyle)
        }

        style.getStyleByKey(STYLE_FOOTER_BRAND)?.let { style ->
            footerBrand.applyStyle(style)
        }

        progressView.applyStyle(style.getStyleByKey("progress:progress_"))
        // This runs on every reapply, including after rotation, so a disallowed screen stays gone.
        // `show()` will not make it visible again.
        if (!isNativeLoadingScreenAllowed) {
            hide()
        }
    }

    override fun show() {
        // Because of this guard, `setVisible(true)` cannot override a disallowed native screen.
        if (!isNativeLoadingScreenAllowed) {
            return
        }
        Logger.log(Logger.Level.DEBUG, TAG, "show() called")
        visibility = View.VISIBLE
    }

    /**
     * Unlike `show()`, this has no guard and no animation.
     */
    override fun hide() {
        Logger.log(Logger.Level.DEBUG, TAG, "hide() called")
        visibility = View.GONE
    }

    /**
     * `INVISIBLE` and `GONE` both count as not visible.
     */
    public override fun isVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    public override fun setScaleFactor(scale: Float) {
        scaleFactor = scale
        val layoutParams = progressView.layoutParams
        // Example: if the dimension resolves to 100 px and the scale is 1.5, the size is 150 px.
        // `toInt` truncates the fraction. Width and height get the same value, so the progress
        // view stays square.
        val size = (resources.getDimensionPixelOffset(R.dimen.loading_screen_white_label_progress_size) * scale).toInt()
        layoutParams.width = size
        layoutParams.height = size
        // Reassigning the params makes the view lay out again with the new size.
        progressView.layoutParams = layoutParams
    }

    public override fun setIndeterminate(isIndeterminate: Boolean) {
        progressView.isIndeterminate = isIndeterminate
    }

    public override fun setLicenseText(text: String) {
    }

    public override fun setGameName(charSequence: CharSequence) {
    }

    public override fun setGame(gameId: String) {
    }

    public override fun setGameLicenseIcon(resId: Int) {
    }

    public override fun setProgressVisibility(isVisible: Boolean) {
        // `GONE` rather than `INVISIBLE`, so the progress view also gives up its layout space.
        progressView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    public override fun setProgress(progress: Int) {
        progressView.progress = progress
    }

    public override fun setGameLaunchProgress(progress: Int) {
    }

    public override fun setGameDownloadProgress(progress: Int) {
    }

    public override fun setVisible(value: Boolean) {
        if (value) show() else hide()
    }

    public override fun setGameLoadingScreenListener(listener: GameLoadingScreenListener?) {
    }

    /**
     * The style is reapplied first. It chooses the background through
     * `AndroidUtils.isLandscape(context)`, not `newConfig`. The margins that follow use
     * `newConfig`.
     */
    public override fun onConfigurationChangedPublic(newConfig: Configuration) {
        style?.let {
            applyStyle(it)
        }
        applyOrientation(newConfig)
    }

    /**
     * Landscape gives both views the `phone_48dp_h` top margin. Every other orientation value,
     * including undefined, gives `phone_105dp_h`. The casts assume the parent supplies
     * `MarginLayoutParams`.
     */
    fun applyOrientation(newConfig: Configuration) {
        //update progress and centered view margins
        when(newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                (progressView.layoutParams as MarginLayoutParams).setMargins(
                        0, AndroidUtils.getResourceDimensionById(context, R.dimen.phone_48dp_h), 0, 0
                )
                // `setMargins` changes the params in place, so `requestLayout` is needed for the
                // new margin to be applied.
                progressView.requestLayout()
                (centeredView.layoutParams as MarginLayoutParams).setMargins(
                        0, AndroidUtils.getResourceDimensionById(context, R.dimen.phone_48dp_h), 0, 0
                )
                centeredView.requestLayout()
            }
            else -> {
                (progressView.layoutParams as MarginLayoutParams).setMargins(
                        0, AndroidUtils.getResourceDimensionById(context, R.dimen.phone_105dp_h), 0, 0
                )
                progressView.requestLayout()
                (centeredView.layoutParams as MarginLayoutParams).setMargins(
                        0, AndroidUtils.getResourceDimensionById(context, R.dimen.phone_105dp_h), 0, 0
                )
                centeredView.requestLayout()

            }
        }
    }
    /**
     * Only the footer brand image is hidden. The banner and background are left as they are.
     */
    fun hideWatermark() {
        footerBrand.visibility = View.GONE
    }

    /**
     * Unlike `hide()`, this does not log.
     */
    override fun hide(withAnimation: Boolean) {
        if (withAnimation) {
            // A fade from full to zero opacity that speeds up over 300 ms.
            val animation: Animation = AlphaAnimation(/*from*/ 1f, /*to*/ 0f)
            animation.interpolator = AccelerateInterpolator()
            animation.startOffset = 0
            animation.duration = 300

            this.animation = animation

            animation.start()
        }
        // Visibility becomes `GONE` whether or not the animation was started.
        visibility = View.GONE
    }
}
