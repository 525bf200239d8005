/*
 * Builds a loading screen from the loading_view layout and chooses, from styled attributes, a
 * static or Lottie logo and one of three loaders: the plain ProgressView, a custom image loaded by
 * Glide, or a full-screen Lottie drawable. The constructor reads the attributes into fields, then
 * inflate() finds the child views and runs setImageToLogo, showProgress and showLogo in that
 * order. When the loader is set to wait for the logo animation, the animation listener marks the
 * logo finished and calls showProgress again. update() throws away and rebuilds the children, and
 * can carry over the indeterminate flag and text.
 */
package com.bralevo.unified.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle

/**
 * LoadingView may contains Logo Image/Logo GIF, Progress Bar, background (with/without background color or image).
 * Download animation is applied from manifest styles.
 * Default animation
 * ```
 *     <style name="LoadingView">
 *         <item name="withLogo">true</item>
 *         <item name="withBackground">true</item>
 *         <item name="isIndeterminate">false</item>
 *     </style>
 * ```
 * For adding custom download GIF animation need to add such style:
 * ```
 *     <style name="LoadingView">
 *         <item name="withLogo">true</item>
 *         <item name="withBackground">true</item>
 *         <item name="isIndeterminate">false</item>
 *         <item name="customLoader">application interface</item>
 *     </style>
 * ```
 *
 * For adding custom download Lottie animation need to add such style:
 * ```
 *     <style name="LoadingView">
 *         <item name="withLogo">true</item>
 *         <item name="withBackground">true</item>
 *         <item name="isIndeterminate">false</item>
 *         <item name="customLoader">application interface</item>
 *         <item name="useLottieAnimation">true</item>
 *     </style>
 * ```
 *
 *   LogoAnimation
 *        <item name="useLogoLottieAnimation">true</item>
 *
 */
open class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : GradientBackgroundLayout(
    context, attrs, defStyle
) {
    /**
     * Assigned in inflate(), which init calls, so it is set once construction ends; each update()
     * replaces it with a new view.
     */
    lateinit var progressView: ProgressView
    private lateinit var logoImageView: ImageView
    private lateinit var progressViewAnimation: ImageView
    private lateinit var textView: TextView
    private lateinit var logoLottieAnimation: LottieAnimationView
    private lateinit var fullScreenLottieAnimation: LottieAnimationView
    private var withBackground: Boolean = true
    /**
     * The custom loader is used only when this and the R.bool.giffLogo resource are both true;
     * otherwise showProgress falls back to showDefaultProgress.
     */
    private var useCustomOnThisTime = true
    /**
     * Used by setGifToProgress when no customLoader attribute is given, that is, when
     * pathCustomLoaderAnimation is 0.
     */
    private val baseCustomAnimation = R.raw.download_animation
    private var withLogo = false
    // Turning logo animation on/off
    private var useLogoLottieAnimation = false
    // The option to show the progress only after the logo animation is finished
    private var showLoaderAfterLogoLottieAnimation = false
    // The condition that the logo animation is finished
    private var logoLottieAnimationFinished = false

    private var isIndeterminate = false
    private var pathCustomLoaderAnimation = 0
    /**
     * Only read in setGifToProgress, where true shows the R.raw.lottie drawable full screen
     * instead of the Glide image.
     */
    private var useFullScreenLottieAnimation = false
    /**
     * Read in pixels by getDimension and applied to both the width and height of progressView.
     */
    private var sizeLogo = 0f

    /**
     * All fields must be read before inflate() runs, because inflate and the methods it calls
     * branch on them.
     */
    init {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.LoadingView, defStyle, 0)
        withLogo = array.getBoolean(R.styleable.LoadingView_withLogo, false)

        useLogoLottieAnimation = array.getBoolean(R.styleable.LoadingView_useLogoLottieAnimation, false)
        showLoaderAfterLogoLottieAnimation = array.getBoolean(R.styleable.LoadingView_showLoaderAfterLogoLottieAnimation, false)
        withBackground = array.getBoolean(R.styleable.LoadingView_withBackground, true)
        isIndeterminate = array.getBoolean(R.styleable.LoadingView_isIndeterminate, false)
        pathCustomLoaderAnimation = array.getResourceId(R.styleable.LoadingView_customLoader, 0)
        useCustomOnThisTime = array.getBoolean(R.styleable.LoadingView_useCustomAnimation, true)
        useFullScreenLottieAnimation = array.getBoolean(R.styleable.LoadingView_useLottieAnimation, false)
        sizeLogo = array.getDimension(
            R.styleable.LoadingView_sizeProgressInLoadingView,
            context.resources.getDimension(R.dimen.loading_view_size)
        )

        contentDescription = context.getString(R.string.loader_description)

        array.recycle()

        inflate()
    }

    /**
     * A given style wins; otherwise the "view:loading" config style is applied only once the
     * casino config is initialized, and if it is not, nothing is applied.
     */
    fun applyBasicStyle(loadingStyle: Style? = null, middleLayer: MiddleLayer) {
        loadingStyle?.apply {
            this@LoadingView.applyBasicStyle(this)
        } ?: run {
            if (middleLayer.repository.isCasinoConfigInitialized)
                middleLayer.lobbyRepository.commonStyles.getConfigStyle("view:loading").apply {
                    this@LoadingView.applyBasicStyle(this)
                }
        }
    }

    private fun hideProgress() {
        progressView.visibility = INVISIBLE
        fullScreenLottieAnimation.visibility = GONE
        progressViewAnimation.visibility = GONE
    }

    private fun showProgress() {
        // Hides every loader while a gating logo animation is still running; the logo's end or
        // cancel callback calls this method again, which then takes the else branch.
        if (useLogoLottieAnimation && showLoaderAfterLogoLottieAnimation && !logoLottieAnimationFinished) {
            hideProgress()
        } else {
            if (context.resources.getBoolean(R.bool.giffLogo) && useCustomOnThisTime) {
                setGifToProgress()
            } else {
                showDefaultProgress()
            }
        }
    }

    fun showDefaultProgress() {
        fullScreenLottieAnimation.visibility = GONE
        progressViewAnimation.visibility = GONE
        progressView.visibility = VISIBLE
    }

    fun showLogo(isShow: Boolean) {
        // With isShow true, exactly one of the two logo views is visible; with false, both are
        // gone.
        logoLottieAnimation.visibility = if (isShow && useLogoLottieAnimation) VISIBLE else GONE

        logoImageView.visibility = if (isShow && !useLogoLottieAnimation) VISIBLE else GONE

        if (!isShow) {
            // Cancelling reports to the listener added in setImageToLogo, which marks the logo
            // finished and shows the loader, so hiding the logo also releases a loader that was
            // waiting for it.
            logoLottieAnimation.cancelAnimation()
        }
    }

    fun setText(text: String?) {
        // The text view becomes visible even when text is null.
        textView.visibility = VISIBLE
        textView.text = text
    }

    fun hideText() {
        textView.visibility = GONE
    }

    /**
     * Attaches the layout's children to this view; calling it again without removing them first
     * would add a second set, so update() calls removeAllViews before it.
     */
    fun inflate() {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.loading_view, this)
        progressView = rootView.findViewById(R.id.progress_view)
        textView = rootView.findViewById(R.id.loading_view_text)
        logoImageView = rootView.findViewById(R.id.loading_screen_logo)
        logoLottieAnimation = rootView.findViewById(R.id.loading_screen_logo_lottie)
        progressViewAnimation = rootView.findViewById(R.id.progress_view_giff)
        fullScreenLottieAnimation = rootView.findViewById(R.id.lottie)

        // The logo is set up before showProgress so that a started logo animation is in place when
        // showProgress checks the finished flag; showLogo runs after and may cancel that
        // animation.
        setImageToLogo()

        showProgress()

        showLogo(withLogo)

        if (!withBackground) {
            background = null
        }

        progressView.isIndeterminate = isIndeterminate

        // Changes the inflated layout params in place; the new size takes effect in the layout
        // pass after inflation.
        progressView.layoutParams.width = sizeLogo.toInt()
        progressView.layoutParams.height = sizeLogo.toInt()
        fullScreenLottieAnimation.layoutParams.width = AndroidUtils.getScreenWidth()
        fullScreenLottieAnimation.layoutParams.height = AndroidUtils.getScreenHeight()
    }

    fun setGifToProgress() {
        progressView.visibility = INVISIBLE
        // Example: with no customLoader attribute, getResourceId returned 0, so imageId becomes
        // R.raw.download_animation. Only the Glide branch uses imageId; the full-screen branch
        // always loads R.raw.lottie.
        val imageId = if (pathCustomLoaderAnimation == 0) baseCustomAnimation else pathCustomLoaderAnimation
        if (useFullScreenLottieAnimation) {
            fullScreenLottieAnimation.visibility = VISIBLE
            val drawable = createLottieDrawable(R.raw.lottie)
            fullScreenLottieAnimation.setImageDrawable(drawable)
        } else {
            progressViewAnimation.visibility = VISIBLE
            Glide.with(context)
                .load(imageId)
                .centerInside()
                .into(progressViewAnimation)
        }
    }

    /**
     * Old listeners are cleared first so that repeated calls do not stack callbacks. Once the
     * animation has finished, for example when update() rebuilds the view, the logo jumps to its
     * last frame instead of playing again.
     */
    fun setImageToLogo() {
        if (useLogoLottieAnimation) {
            logoLottieAnimation.removeAllAnimatorListeners()
            if (logoLottieAnimationFinished) {
                logoLottieAnimation.setAnimation(R.raw.lottie_logo)
                logoLottieAnimation.frame = logoLottieAnimation.maxFrame.toInt()
            } else {
                logoLottieAnimation.setAnimation(R.raw.lottie_logo)
                logoLottieAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) { logoLottieAnimationFinished =  false }
                    // End and cancel both mark the logo finished and re-run showProgress, so the
                    // loader appears either way.
                    override fun onAnimationEnd(animation: Animator) { logoLottieAnimationFinished = true; showProgress() }
                    override fun onAnimationCancel(animation: Animator) { logoLottieAnimationFinished = true; showProgress() }
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                logoLottieAnimation.playAnimation()
            }
        } else {
            // If the application is not a LobbyApplication or any value along the chain is null,
            // no image is set here and the logo view keeps whatever the layout gave it.
            if (context.resources.getBoolean(R.bool.updateLogoFromInstaller)) {
                (context.applicationContext as? LobbyApplication)?.let {
                    it.middleLayer?.repository?.installerConfig?.data?.lobbyLogoURL?.let {
                        // Clears the current image before applyStyle loads the installer logo URL.
                        logoImageView.setImageDrawable(null)
                        val logoStyle = Style()
                        logoStyle.stringURL = it
                        logoImageView.applyStyle(logoStyle)
                    }
                }
            } else {
                logoImageView.setImageResource(R.drawable.splash_loading_screen_logo)
            }
        }
    }

    /**
     * update function is required when on some screen and dialog is needed to show different Download View:
     * not logo + background and logo + not background + customView
     */
    fun update(withRestoringState: Boolean = false) {
        // Without restoring state, the new progress view is forced to determinate mode, the text
        // is hidden and set to empty, overriding the isIndeterminate attribute that inflate
        // applied.
        var isIndeterminateWasTrue = false
        var textVisibility = GONE
        var previousText: CharSequence = ""
        if (withRestoringState) {
            isIndeterminateWasTrue = progressView.isIndeterminate
            textVisibility = textView.visibility
            previousText = textView.text
        }
        // Detaches the old logo view's listener so it cannot later call showProgress against the
        // new views.
        logoLottieAnimation.removeAllAnimatorListeners()
        removeAllViews()
        inflate()
        progressView.isIndeterminate = isIndeterminateWasTrue
        textView.visibility = textVisibility
        textView.text = previousText
    }

    /**
     * Returns at once with an empty drawable; the composition loads asynchronously, and only the
     * success listener sets it and starts playback.
     */
    fun createLottieDrawable(resId: Int): LottieDrawable {
        val drawable = LottieDrawable()
        drawable.enableMergePathsForKitKatAndAbove()

        LottieCompositionFactory.fromRawRes(context, resId)
            .addListener { composition: LottieComposition ->
                drawable.composition = composition
                drawable.playAnimation()
            }.addFailureListener { error: Throwable ->
                val message = error.message
                // On failure the stack trace is printed and the drawable stays without a
                // composition, so nothing is drawn.
                error.printStackTrace()
            }
        return drawable
    }
}
