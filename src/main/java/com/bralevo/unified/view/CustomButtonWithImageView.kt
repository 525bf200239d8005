/*
 * Builds a LinearLayout button from an inflated layout holding a center text view between left and
 * right icon views, sized and aligned from XML attributes at construction. Styles arrive later
 * through applyButtonStyle, which sets accessibility text, the text look, backgrounds and icons,
 * or hides the whole button. setDrawableItems and setText both end in checkTextPaddings, so text
 * margins follow icon visibility. The first non-null style passed in is kept and reused whenever
 * isSelectedToggle changes.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.lobby.style.toButtonSelectedState
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyRoleDescription
import com.bralevo.unified.utils.extentions.setButtonBackground
import com.bralevo.unified.utils.extentions.setLoadedImage
import com.bralevo.unified.utils.extentions.setStyleToTextViewInButton
import com.bralevo.unified.utils.extentions.setTextViewBgImage

class CustomButtonWithImageView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private lateinit var textView: TextView

    private lateinit var imageLeft: ImageView

    private lateinit var imageRight: ImageView

    /**
     * Gap in pixels put between the text and each visible icon; set in inflate from the
     * image_text_spacing attribute, else from the filter_icon_spacing dimension.
     */
    var imageTextSpacing = 0f

    /**
     * When true, icons stay GONE even if the style names them; set by a non-positive image size or
     * a hidden view:image sub-style, and never cleared in this class.
     */
    private var hideImages: Boolean = false

    private var contentGravity = Gravity.CENTER

    /**
     * Setting it re-applies the stored style, so the selected or normal look takes effect at once.
     */
    var isSelectedToggle = false
        set(value) {
            field = value
            applyButtonStyle()
        }

    /**
     * First non-null style given to applyButtonStyle; later calls do not replace it.
     */
    private var style: Style? = null

    private val STYLE_IMAGE: String = "view:image"

    init {
        inflate()
        this.gravity = contentGravity
    }

    /**
     * The style argument defaults to the stored one, so a call without arguments re-applies it.
     */
    fun applyButtonStyle(
        style: Style? = this.style,
        defaultPressedState: Boolean = false,
        defaultTextSizeCoefficient: Float? = null,
        loadIconCompletable: () -> Unit = {}
    ) {
        // Only the first style is kept, so the selected look is always derived from that one.
        if (this.style == null) {
            this.style = style
        }
        style?.contentDescription?.let {
            contentDescription = I18N[it]
        }
        style?.roleDescription?.let {
            applyRoleDescription(I18N[it])
        }

        // Once hideImages is true it stays true here; otherwise a hidden "view:image" sub-style
        // sets it to true, and a visible one leaves it false.
        style?.getStyleByKey(STYLE_IMAGE)?.let {
            if (!hideImages) hideImages = it.isHidden
        }

        // A selected toggle is drawn with the selected-state variant of the stored style
        val style = if (isSelectedToggle) {
            // Derived from the stored style, not the style argument, so a different style passed
            // while selected is not used for drawing.
            this.style?.toButtonSelectedState()
        } else {
            style
        }

        // A null resolved style, or one whose isHidden is not false, takes the else branch and
        // sets GONE; nothing in this class makes the button visible again.
        if (style?.isHidden == false) {
            textView.setStyleToTextViewInButton(style, defaultTextSizeCoefficient)
            // Falls back to the selected image when only that is set; this writes into the style
            // object itself, so the change persists for later calls.
            if (style.buttonImage == null && style.buttonImageSelected != null) {
                style.buttonImage = style.buttonImageSelected
            }
            setTextViewBgImage(style, style, defaultPressedState)
            setButtonBackground(style, defaultPressedState)
            setDrawableItems(style, loadIconCompletable)
        } else {
            visibility = GONE
        }
    }

    /**
     * Only adds margins: when the text is non-empty, each visible icon gets imageTextSpacing on
     * its side of the text, and margins already set are not reset when an icon hides. The cast
     * holds because inflate gives textView LinearLayout params.
     */
    fun checkTextPaddings() {
        text?.let {
            if (it.isNotEmpty()) {
                if (imageLeft.isVisible) {
                    (textView.layoutParams as MarginLayoutParams).leftMargin =
                        imageTextSpacing.toInt()
                }
                if (imageRight.isVisible) {
                    (textView.layoutParams as MarginLayoutParams).rightMargin =
                        imageTextSpacing.toInt()
                }
            }
        }
    }

    val text: String?
        get() = textView.text.toString()


    fun inflate() {
        // Reads this view's attributes, passing defStyleRes in the default style attribute
        // position.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomButtonWithImageView,
            defStyleRes,
            0
        ).run {

            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.view_button_with_image, this@CustomButtonWithImageView)

            textView = view.findViewById(R.id.text_center)
            imageLeft = view.findViewById(R.id.icon_left)
            imageRight = view.findViewById(R.id.icon_right)

            // Defaults to the width the layout gives the left icon.
            val image_size: Float = this.getDimension(
                R.styleable.CustomButtonWithImageView_image_size,
                imageLeft.layoutParams.width.toFloat()
            )

            imageTextSpacing = this.getDimension(
                R.styleable.CustomButtonWithImageView_image_text_spacing,
                context.resources.getDimension(R.dimen.filter_icon_spacing)
            )

            val text_height = getInt(R.styleable.CustomButtonWithImageView_text_height, 0)

            // An attribute value of -2 gives wrap content; any other value, including the default
            // 0, gives the phone_32dp_h height.
            val textHeight = if (text_height == -2) LayoutParams.WRAP_CONTENT else {
                context.resources.getDimensionPixelSize(R.dimen.phone_32dp_h)
            }
            textView.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                textHeight
            )

            // Maps the attribute name to a Gravity constant; unknown names and a missing attribute
            // both give CENTER. For example, "end" becomes END or CENTER_VERTICAL below.
            val gravity =
                getString(R.styleable.CustomButtonWithImageView_content_gravity)?.let { gravity ->
                    when (gravity) {
                        "left" -> Gravity.LEFT
                        "right" -> Gravity.RIGHT
                        "top" -> Gravity.TOP
                        "bottom" -> Gravity.BOTTOM
                        "center" -> Gravity.CENTER
                        "center_vertical" -> Gravity.CENTER_VERTICAL
                        "fill_vertical" -> Gravity.FILL_VERTICAL
                        "center_horizontal" -> Gravity.CENTER_HORIZONTAL
                        "fill_horizontal" -> Gravity.FILL_HORIZONTAL
                        "clip_vertical" -> Gravity.CLIP_VERTICAL
                        "clip_horizontal" -> Gravity.CLIP_HORIZONTAL
                        "start" -> Gravity.START
                        "end" -> Gravity.END
                        "fill" -> Gravity.FILL
                        else -> Gravity.CENTER
                    }
                } ?: Gravity.CENTER

            // Content is always centered vertically
            contentGravity = gravity or Gravity.CENTER_VERTICAL

            val imageSizeFinal = image_size.toInt()

            // Only heights are set; widths keep the layout's values.
            imageLeft.layoutParams.height = imageSizeFinal
            imageRight.layoutParams.height = imageSizeFinal
            // A size of 0 or less, for example a default taken from a wrap_content width of -2,
            // hides the icons for good.
            if (image_size <= 0) {
                hideImages = true
            }
        }
    }

    /**
     * Margins are rechecked because they only apply to non-empty text.
     */
    fun setText(value: String?) {
        textView.text = value
        checkTextPaddings()
    }

    /**
     * Each icon is shown only when its name is non-empty and hideImages is false; the image is
     * still loaded when hideImages is true but stays GONE. Margins are rechecked afterwards.
     */
    fun setDrawableItems(style: Style?, loadIconCompletable: () -> Unit = {}) {
        var isIconVisible =
            style != null && style.buttonLeftIcon != null && (style.buttonLeftIcon?.length
                ?: 0) > 0
        imageLeft.visibility = if (isIconVisible && !hideImages) View.VISIBLE else View.GONE
        if (isIconVisible && style != null) {
            style.buttonLeftIcon?.let {
                imageLeft.setLoadedImage(it, true, loadIconCompletable)
            }
        }

        isIconVisible =
            style != null && style.buttonRightIcon != null && (style.buttonRightIcon?.length
                ?: 0) > 0
        imageRight.visibility = if (isIconVisible && !hideImages) View.VISIBLE else View.GONE
        if (isIconVisible && style != null) {
            style.buttonRightIcon?.let {
                imageRight.setLoadedImage(it, true, loadIconCompletable)
            }
        }
        checkTextPaddings()
    }
}
