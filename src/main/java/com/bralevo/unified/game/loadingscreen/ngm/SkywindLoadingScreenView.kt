/*
 * Shows a loading screen that plays a bundled intro video once and then reveals an indeterminate
 * progress indicator. Inflating the layout runs onFinishInflate, which finds the child views and
 * starts playback at once. A hide request that arrives before the video ends is deferred: a flag
 * records it, and the completion listener repeats the hide using the last requested animation
 * choice. Pause and resume save and restore the playback position.
 */
package com.bralevo.unified.game.loadingscreen.ngm

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.VideoView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.bralevo.unified.R
import com.bralevo.unified.commons.game.GameLoadingScreenListener
import com.bralevo.unified.commons.game.IGameLoadingScreenView
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.view.ProgressView

@Suppress("TooManyFunctions", "WeakerAccess")
class SkywindLoadingScreenView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IGameLoadingScreenView {
    private val TAG: String = "SkywindLoadingScreenView"
    /**
     * Set only by the completion listener; once true, show() never plays the video again.
     */
    private var isFinished: Boolean = false
    /**
     * True from the start of playback until completion; onPause leaves it set, so onResume still
     * restarts the video.
     */
    private var isPlaying: Boolean = false
    /**
     * Holds the argument of the latest hide call, so the deferred hide after completion fades only
     * if the last request asked for it.
     */
    private var withAnimation: Boolean = false
    /**
     * Playback position in milliseconds, saved in onPause and sought back to in onResume.
     */
    private var mCurrentPosition: Int = 0
    /**
     * Set when hide arrives before the video has finished, and never cleared afterwards.
     */
    private var hideRequested: Boolean = false
    private lateinit var videoView: VideoView
    private lateinit var progressView: ProgressView

    override fun onFinishInflate() {
        super.onFinishInflate()

        videoView = findViewById(R.id.videoView)
        progressView = findViewById(R.id.gameLoadingProgressView)
        progressView.visibility = View.GONE
        // Kept gone until the video completes.
        progressView.isIndeterminate = true

        // Places the video surface above the window; hide reverses this so the surface stops
        // drawing over other content.
        videoView.setZOrderOnTop(true)

        Logger.d()
        // Starts playback as soon as the view is inflated, without waiting for a separate show
        // call.
        show()
    }

    override fun isVisible(): Boolean = visibility == View.VISIBLE

    override fun onPause() {
        Logger.d()
        mCurrentPosition = videoView.currentPosition
        videoView.pause()
    }

    override fun onResume() {
        Logger.d()
        // A position of 0 means either no pause has happened yet or the pause came at the very
        // start; playback is still resumed while the intro video has not completed.
        if (mCurrentPosition > 0 || isPlaying) {
            videoView.seekTo(mCurrentPosition)
            videoView.start()
        }
    }

    override fun setProgress(progress: Int) {
    }

    override fun setIndeterminate(isIndeterminate: Boolean) {
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        progressView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setVisible(value: Boolean) {
        if (value) {
            show()
        } else {
            hide(false)
        }
    }

    override fun setGame(gameId: String) {
    }

    override fun hide() {
        hide(false)
    }

    override fun show() {
        Logger.d()
        visibility = View.VISIBLE
        // Stops repeated show calls from restarting the video mid-playback or replaying it after
        // it has ended.
        if (!isPlaying && !isFinished) {
            videoView.setVideoURI(Uri.parse("android.resource://${context.packageName}/${R.raw.sw_logo}"))
            videoView.start()
            videoView.setOnCompletionListener {
                Logger.d(TAG, "show: video completed")
                progressView.visibility = View.VISIBLE
                isPlaying = false
                isFinished = true
                // For example, hide(true) called one second into the video only sets hideRequested
                // and withAnimation, and this branch then runs hide(true) when playback ends.
                if (hideRequested) {
                    hide(withAnimation)
                }
            }
            isPlaying = true
        }
    }

    override fun hide(withAnimation: Boolean) {
        Logger.d()
        this.withAnimation = withAnimation
        // The view is removed only after completion; any earlier call just records the request.
        if (!isPlaying && isFinished) {
            val hideAnimation: Animation = AlphaAnimation(1f, 0f).apply {
                interpolator = AccelerateInterpolator()
                startOffset = 0
                duration = ANIMATION_DURATION
            }
            // The fade is attached to the view but started only when withAnimation is true, and
            // the view is set to gone right after that.
            animation = hideAnimation
            if (withAnimation) {
                hideAnimation.start()
            }
            visibility = View.GONE
            videoView.visibility = View.GONE
            videoView.setZOrderOnTop(false)
        } else {
            this.hideRequested = true
        }
    }

    override fun onConfigurationChangedPublic(newConfig: Configuration) {
    }

    override fun setGameLicenseIcon(@DrawableRes resId: Int) {
    }

    override fun setGameName(charSequence: CharSequence) {
    }

    override fun setGameDownloadProgress(progress: Int) {
    }

    override fun setGameLaunchProgress(progress: Int) {
    }

    override fun setLicenseText(text: String) {
    }

    override fun setGameLoadingScreenListener(listener: GameLoadingScreenListener?) {
    }

    override fun setScaleFactor(scale: Float) {
    }

    companion object {
        private const val ANIMATION_DURATION: Long = 300L
        /**
         * Creates a new instance of this loading screen.
         *
         * @param context context
         * @param container parent container
         * @return new instance
         */
        @JvmStatic
        fun newInstance(context: Context, container: ViewGroup): SkywindLoadingScreenView {
            // attachToRoot is false, so the caller adds the view itself; the cast needs the
            // layout's root element to be this class.
            return LayoutInflater.from(context).inflate(R.layout.loading_screen_layout_skywind, container, false) as SkywindLoadingScreenView
        }
    }
}
