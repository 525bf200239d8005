/*
 * Overlays a centered image, loaded from the style's animation URL, on a full-size
 * DimmedProgressView. The children are created in init once, and only while the layout is visible.
 * Progress and style set before then are kept in fields and pushed to the children when init runs.
 * setVisibility re-runs init, so a view created hidden builds its children when it is first shown.
 */
package com.bralevo.unified.view

import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.ImageHandlerContainer

class ProgressViewWithAnimation: RelativeLayout {

    private var progressView: DimmedProgressView? = null

    constructor(context: Context) : super(context) {
        init()
        paint.color = resources.getColor(R.color.dimmed_gameitem_progress_color)
    }

    private var style: Style? = null

    /**
     * Prevents the children from being added twice, and tells the setters whether to forward
     * values now or leave them for init.
     */
    private var isInitialized = false

    var progress: Int = 0
        set(value) {
            field = value
            if(isInitialized){
                progressView?.progress = value
            }
        }

    private var animationView: ImageView = ImageView(context)

    private val paint = Paint(0)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        paint.color = resources.getColor(R.color.dimmed_gameitem_progress_color)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
        paint.color = resources.getColor(R.color.dimmed_gameitem_progress_color)
    }

    override fun setVisibility(visibility: Int) {

        super.setVisibility(visibility)


        init()
    }

    fun applyStyle(style: Style?){
        this.style = style
        if(isInitialized){
            progressView?.applyStyle(style)
            updateAnimationController()
        }
    }

    fun init() {
        if (visibility == View.VISIBLE && !isInitialized) {
            val animationFrameHeight = resources.getDimension(R.dimen.phone_42dp_h).toInt()
            val animationFrameWidth = resources.getDimension(R.dimen.phone_42dp_h).toInt()
            // Both sizes come from the same dimension, so the image is square.
            val layoutParams = LayoutParams(animationFrameHeight, animationFrameWidth)
            layoutParams.addRule(CENTER_IN_PARENT)


            animationView.layoutParams = layoutParams

            updateAnimationController()

            progressView = DimmedProgressView(context)
            progressView!!.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)


            addView(progressView)
            // Added after the progress view so that the image is drawn on top of it.
            addView(animationView)
            isInitialized = true
            progressView?.let {
                progressView?.progress = progress
                progressView?.applyStyle(style)
            }
        }
    }

    /**
     * Does nothing when there is no style or no animation URL. Otherwise the URL is resolved
     * through ImageHandlerContainer and loaded into the image view.
     */
    fun updateAnimationController() {
        if (style != null) {
            val animationUrl = style?.progressAnimationUmageUrl
            if (animationUrl != null) {
                GlideImageProvider().setImageURI(animationView, Uri.parse(ImageHandlerContainer.instance?.resolveImageUrlNoDpi(animationUrl)))
            }
        }
    }

    companion object {
        const val LOG_TAG = "ProgressViewWithAnimation"

    }
}
