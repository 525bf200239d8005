/*
 * Turns lobby configuration styles (ButtonStyle, TextStyle, Style and BackgroundStyle) into
 * Android view properties. These include text colour state lists, text sizes in dp scaled by a
 * coefficient, typefaces loaded from assets, gravity, bordered or coloured backgrounds, background
 * images and compound-drawable icons. Entry points such as applyStyle, applyButtonStyle and
 * applyTextFieldStyle call the smaller helpers here in a fixed order, and several of them finish
 * with applyFont. Typefaces loaded from assets are shared through FontCache.fontCacheMap, keyed by
 * font name. URL template resolution and the text-field icon run in coroutines and touch the view
 * later, after the calling function has returned.
 */
package com.bralevo.unified.utils.extentions

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.core.view.ViewCompat

import com.bralevo.middle.model.config.lobby.style.Alignment
import com.bralevo.middle.model.config.lobby.style.BackgroundStyle
import com.bralevo.middle.model.config.lobby.style.ButtonStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.lobby.style.TextStyle
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.HtmlUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.CustomMovementMethod
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.coroutines.newUiScope
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable

import kotlin.math.max

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Log tag used when a font asset cannot be loaded.
 */
const val TAG = "TEXT_VIEW_EXT"
/**
 * Font name that selects Typeface.DEFAULT or DEFAULT_BOLD. The name is compared ignoring case.
 */
const val FONT_SYSTEM = "system"
/**
 * Font name that maps to the DEFAULT_SYSTEM_MEDIUM_FONT family instead of an asset file. The name
 * is compared ignoring case.
 */
const val FONT_SYSTEM_MEDIUM = "system-medium"
const val DEFAULT_SYSTEM_MEDIUM_FONT = "sans-serif-medium"

/**
 * Resolves a font name in three ways. Empty or "system" gives the default typeface,
 * "system-medium" gives the sans-serif-medium family, and any other name loads "fonts/<name>.ttf"
 * from assets. For example, "Roboto" with bold true loads fonts/Roboto.ttf and applies it with
 * Typeface.BOLD. Only the asset path accepts a null bold, because the other branches unwrap it
 * with !!.
 */
private fun TextView.applyFont(font: String?, bold: Boolean?) {
    if (!TextUtils.isEmpty(font) && !font!!.equals(FONT_SYSTEM, ignoreCase = true)) {
        if (!TextUtils.isEmpty(font) && !font.equals(FONT_SYSTEM_MEDIUM, ignoreCase = true)) {
            try {
                val cache = FontCache.fontCacheMap
                // A cache hit skips the asset read. A miss falls through to
                // Typeface.createFromAsset, which throws when the file is missing and so lands in
                // the catch block.
                var fontTypeface = cache[font]

                if (fontTypeface == null) {
                    val assets = this.context.assets
                    fontTypeface = Typeface.createFromAsset(assets, String.format("fonts/%s.ttf", font))
                }
                // With a style argument, TextView fakes bold when the loaded typeface has no bold
                // variant. With a null bold flag, the typeface is applied as loaded.
                if (bold != null) {
                    this.setTypeface(fontTypeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
                } else {
                    this.setTypeface(fontTypeface)
                }
                // Runs only after a successful load and apply, so a failed font name is never
                // cached and is retried on the next call.
                cache[font] = fontTypeface

            } catch (e: Exception) {
                // After a failed load only bold true changes the typeface. With bold false the
                // view keeps whatever typeface it already had.
                Logger.e(TAG, String.format("Cannot found font %s.ttf in fonts folder", font))
                if (bold!!) {
                    this.typeface = Typeface.DEFAULT_BOLD
                }
            }
        } else {
            if (bold!!) {
                this.typeface = Typeface.create(DEFAULT_SYSTEM_MEDIUM_FONT, Typeface.BOLD)
            } else {
                this.typeface = Typeface.create(DEFAULT_SYSTEM_MEDIUM_FONT, Typeface.NORMAL)
            }
        }
        return
    }

    // Reached only for an empty name or "system".
    if (bold!!) {
        this.typeface = Typeface.DEFAULT_BOLD
    } else {
        this.typeface = Typeface.DEFAULT
    }
}

fun TextView.applyFont(style: TextStyle) {
    // A style without a font passes a null name, which takes the default-typeface branch.
    this.applyFont(style.font?.fontName, style.isTextBold)
}

/**
 * Apply button font style for provided target view.
 *
 * @param textHighlightedColor multiplier for the text size, the default coefficient is used when null
 */
@JvmOverloads
fun TextView.applyButtonFontStyle(style: ButtonStyle?, textHighlightedColor: Float? = null) {
    // A missing style hides the view rather than leaving stale styling visible.
    if (style == null) {
        this.visibility = View.GONE
        return
    }
    val buttonFontColorHighlighted = style.buttonFontColorHighlighted
    val buttonFontColor = style.textColor
    val buttonFontColorDisabled = style.buttonFontColorDisabled

    // The highlighted colour falls back to the normal text colour, so the selected state then
    // looks the same as the normal state.
    var colorHighlighted: String?

    if (buttonFontColorHighlighted != null) {
        colorHighlighted = buttonFontColorHighlighted
    } else {
        colorHighlighted = buttonFontColor
    }

    // ColorStateList uses the first entry whose states match. Disabled must therefore come before
    // selected, with normalState last as the fallback.
    if (colorHighlighted != null && buttonFontColor != null && buttonFontColorDisabled != null) {
        val colorStates = arrayOf(disabledState, selectedState, normalState)
        val colors = intArrayOf(parseColor(buttonFontColorDisabled), parseColor(colorHighlighted), parseColor(buttonFontColor))
        val colorStateList = ColorStateList(colorStates, colors)
        this.setTextColor(colorStateList)

    } else if (colorHighlighted != null && buttonFontColor != null) {
        val colorStates = arrayOf(selectedState, normalState)
        val colors = intArrayOf(parseColor(colorHighlighted), parseColor(buttonFontColor))
        val colorStateList = ColorStateList(colorStates, colors)
        this.setTextColor(colorStateList)

    } else if (buttonFontColor != null) {
        this.setTextColor(parseColor(buttonFontColor))
    }

    style.font?.let {
        // The size is truncated to an int and negatives are dropped. For example, 14.7 becomes 14
        // dp times the coefficient. A zero passes this check but is ignored by setTextSizeStyle.
        it.textSize?.toInt()?.takeIf { it >= 0 }?.let {
            this.setTextSizeStyle(it.toFloat(), textHighlightedColor)
        }
    }

    // A null flag counts as false, so caps set earlier are cleared.
    this.isAllCaps = style.isTextAllCaps ?: false
    this.applyFont(style)
}

/**
 * Empty colours are skipped so that the state list and the colour list stay the same length and
 * parallel.
 */
private fun addColorState(stateList: MutableList<IntArray>, colorList: MutableList<Int>, color: String?, state: IntArray) {
    if (TextUtils.isEmpty(color)) {
        return
    }
    stateList.add(state)
    colorList.add(parseColor(color!!))
}

/**
 * Builds entries in the order disabled, pressed, selected, activated, normal, and the first
 * matching entry wins. labelColorPressed serves both the pressed and the selected state. If every
 * colour is empty, the resulting list is empty.
 */
private fun TextView.applyTextColor(style: ButtonStyle) {
    val stateArray = ArrayList<IntArray>()
    val colorsList = ArrayList<Int>()

    addColorState(stateArray, colorsList, style.buttonFontColorDisabled, disabledState)
    addColorState(stateArray, colorsList, style.labelColorPressed, pressedState)
    addColorState(stateArray, colorsList, style.labelColorPressed, selectedState)
    addColorState(stateArray, colorsList, style.labelColorActivated, activatedState)
    addColorState(stateArray, colorsList, style.textColor, normalState)

    val states = stateArray.toTypedArray()
    val colors = AndroidUtils.intListToArray(colorsList)
    val colorStateList = ColorStateList(states, colors)

    this.setTextColor(colorStateList)
}

fun TextView.applyTextColor(color: Int) = this.setTextColor(color)
/**
 * Color.parseColor throws IllegalArgumentException for strings it cannot read.
 */
fun TextView.applyTextColor(color: String) = this.applyTextColor(Color.parseColor(color))

fun TextView.applyVerticalTabTextStyle(style: Style?) {
    if (style == null) return

    // The style must define isTextAllCaps, because it is unwrapped with !!.
    this.isAllCaps = style.isTextAllCaps!!

    style.verticalBarFont?.let {
        // The textSize property setter uses sp, so this size follows the user's font scale. It
        // does not use the dp coefficient that setTextSizeStyle applies.
        this.textSize = it.textSize!!.toFloat()
        this.applyFont(it.fontName, it.isTextBold)
    }
}

fun View.applyMenuItemProperties(textView: TextView?, itemStyle: Style, menuStyle: Style) {
    // Item colours override menu colours. If neither defines a background colour, the function
    // returns before touching the background or the font.
    val backgroundColor = itemStyle.backgroundColor ?: menuStyle.backgroundColor ?: return
    val normalColor = parseColor(backgroundColor)
    val backgroundPressedColor = itemStyle.backgroundPressedColor ?: menuStyle.backgroundPressedColor

    if (backgroundPressedColor != null) {
        val pressedColor = parseColor(backgroundPressedColor)
        val normalDrawable = ColorDrawable(normalColor)
        val pressedDrawable = ColorDrawable(pressedColor)
        val stateDrawable = StateListDrawable()
        // The pressed state is added first so that StateListDrawable, which picks the first
        // matching state, prefers it over the normal fallback.
        stateDrawable.addState(pressedState, pressedDrawable)
        stateDrawable.addState(normalState, normalDrawable)
        this.background = stateDrawable
    } else {
        this.setViewBackground(normalColor)
    }

    // The font is applied only when a text view is supplied.
    textView?.applyFont(itemStyle.fontName, itemStyle.isTextBold)
}


/**
 * Apply provided text style
 */
fun TextView.applyTextStyle(style: ButtonStyle) {
    // Uses sp without a coefficient. The font and its size must both be present.
    this.setTextSize(style.font!!.textSize!!.toFloat())
    this.applyFont(style)
    this.applyTextColor(style)
}

/**
 * Apply provided text style without scale
 */
fun TextView.applyTextStyleNonScalable(style: ButtonStyle) {
    // A coefficient of 1 in dp units leaves the size unaffected by the user's system font scale.
    // For example, 16 always renders as 16 dp.
    this.setTextSizeStyle(style.font!!.textSize!!.toFloat(), 1f)
    this.applyFont(style)
    this.applyTextColor(style)
}

/**
 * Set text style values if they are provided in button style
 *
 * @param textHighlightedColor multiplier for the text size, the default coefficient is used when null
 * @param allowSetBackgroundImage if true, will set the localized text of the style
 */
@JvmOverloads
fun TextView.applyStyle(style: ButtonStyle?, textHighlightedColor: Float? = 1f, allowSetBackgroundImage: Boolean = true) {
    // A null style hides the view and applies nothing else.
    if (style == null) {
        this.visibility = View.GONE
        return
    }

    // Also makes a previously hidden view visible again when isHidden is false or null.
    this.visibility = if (style.isHidden == true) View.GONE else View.VISIBLE

    this.applyTextColor(style)

    val underline = style.isTextUnderline
    // The underline is only ever added. False leaves any underline flag that was set earlier in
    // place, and null throws because of !!.
    if (underline!!) {
        this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    // The default coefficient here is 1f. Passing null instead makes setTextSizeStyle read the
    // coefficient from resources.
    this.setTextSizeFromStyle(style, textHighlightedColor)

    style.textAlignment?.let { alignment ->
        this.setLabelAlignment(alignment)
    }

    style.contentDescription?.let {
        this.contentDescription = I18N.get(it)
    }
    style.roleDescription?.let {
        this.applyRoleDescription(I18N.get(it))
    }
    // The text is replaced only when allowSetBackgroundImage is true and the style has text. The
    // text is looked up through I18N and then rendered as HTML.
    allowSetBackgroundImage.takeIf { it }?.let { style.text }?.let {
        this.text = HtmlUtils.fromHtml(I18N.get(it))

        // The custom movement method is installed only when the translated text contains HTML
        // tags. Otherwise the view keeps its existing movement method.
        if (HtmlUtils.hasHTMLTags(I18N.get(it))) {
            val movementMethod = CustomMovementMethod.Builder()
                    .withUrlClickListener { url ->
                        (this@applyStyle.context.applicationContext as LobbyApplication).run {
                            // Plain link clicks open immediately, using the licensee's client type
                            // from the application's middle layer.
                            val clientType = middleLayer.repository.configs.licenseeSettings.clientType
                            Utils.openUrlWithMode(this@applyStyle.context, rawUrl = url, clientType = clientType)
                        }
                    }
                    .withUrlTemplateClickListener { urlTemplate ->
                        newUiScope.launch {
                            // Starts with the raw template so that something can still be opened
                            // if resolution fails.
                            var resolvedUrl = urlTemplate
                            // Failures, including cancellation, are printed and not rethrown. The
                            // finally block then still opens the URL, which is the unresolved
                            // template in that case.
                            try {
                                (this@applyStyle.context.applicationContext as LobbyApplication).run {
                                    resolvedUrl = middleLayer.getUrls.getUrl(urlTemplate)
                                }
                            } catch (e: Throwable) {
                                (if (e is CancellationException) {
                                    CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                                } else {
                                    e
                                }).printStackTrace()
                            } finally {
                                (this@applyStyle.context.applicationContext as LobbyApplication).run {
                                    val clientType = middleLayer.repository.configs.licenseeSettings.clientType
                                    Utils.openUrlWithMode(this@applyStyle.context, rawUrl = resolvedUrl, clientType = clientType)
                                }
                            }
                        }
                    }
                    .build()
            this.movementMethod = movementMethod
        }
    }

    // The style must define isTextAllCaps, because it is unwrapped with !!.
    this.isAllCaps = style.isTextAllCaps!!

    style.labelLinkColor?.let { linkColor ->
        this.setLinkTextColor(parseColor(linkColor))
    }

    // The font is applied after the colours and the size.
    this.applyFont(style)
}

/**
 * Set text size for target [TextView] from [TextStyle.font].
 * Do nothing if [TextStyle.font] is not present in provided style.
 *
 * @param textHighlightedColor multiplier for the text size, the default coefficient is used when null
 */
fun TextView.setTextSizeFromStyle(style: TextStyle?, textHighlightedColor: Float? = 1f): Unit? =
    style?.font?.textSize?.let {
        // Returns null when the style, font or size is missing, and Unit once a size has been
        // applied. For example, a size of 12 with coefficient 1 gives 12 dp.
        this.setTextSizeStyle(it.toFloat(), textHighlightedColor)
    }

/**
 * Set text size in dp, multiplied by the given coefficient or by the default one from resources
 */
@JvmOverloads
fun TextView.setTextSizeStyle(textSize: Float, textSizeCoefficient: Float? = null) {
    // A size of zero keeps the current text size. Negative values are not filtered here.
    if (textSize == 0f) {
        return
    }
    // Uses dp units. For example, a size of 14 with a coefficient of 1.2 gives 16.8 dp, and a null
    // coefficient uses the value from R.dimen.text_size_coefficient.
    this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize * (textSizeCoefficient ?: getTextSizeCoefficient(this)))
}

private fun getTextSizeCoefficient(view: TextView): Float {
    val value = TypedValue()
    // The resource has to be stored as a float value, because TypedValue.float reads the raw data
    // as a float without checking its type.
    view.resources.getValue(R.dimen.text_size_coefficient, value, true)
    return value.float
}

/**
 * Apply button style to the view
 *
 * @param allowSetBackgroundImage passed on to the background and background image setup
 * @param textHighlightedColor multiplier for the text size, the default coefficient is used when null
 */
fun View.applyButtonStyle(style: Style?, allowSetBackgroundImage: Boolean = false, textHighlightedColor: Float? = null, loadIconCompletable: () -> Unit = {}) {
    // Unlike applyStyle, this never sets VISIBLE, so a view hidden by an earlier call stays
    // hidden.
    if (style == null || style.isHidden == true) {
        this.visibility = View.GONE
        return
    }
    style.contentDescription?.let {
        this.contentDescription = I18N.get(it)
    }
    style.roleDescription?.let {
        this.applyRoleDescription(I18N.get(it))
    }
    style.height?.let {
        // Truncates the dp height and then converts it to pixels. For example, 48 at density 2.625
        // gives 126 px.
        this.minimumHeight = (it.toInt() * this.resources.displayMetrics.density).toInt()
    }
    // Text colour, size, text and font are applied only when the view is a TextView.
    if (this is TextView) {
        this.setStyleToTextViewInButton(style, textHighlightedColor)
    }
    // The same Style object serves as both ButtonStyle and BackgroundStyle. The image step ends
    // with its own border and colour pass, and setButtonBackground then runs that pass again.
    this.setTextViewBgImage(style, style, allowSetBackgroundImage)
    this.setButtonBackground(style, allowSetBackgroundImage)
    // The icon is placed after measurement because the placement math reads measuredWidth.
    this.setTextViewIcon(style, loadIconCompletable)
}

/**
 * Unlike applyButtonFontStyle, the highlighted colour is mapped to the pressed state here rather
 * than the selected state.
 */
fun TextView.setStyleToTextViewInButton(style: ButtonStyle, textSizeCoefficient: Float? = null) {
    val buttonFontColorDisabled = style.buttonFontColorDisabled
    val buttonFontColorHighlighted = style.buttonFontColorHighlighted
    val textColor = style.textColor

    if (buttonFontColorDisabled != null && buttonFontColorHighlighted != null && textColor != null) {
        val colorStates = arrayOf(disabledState, pressedState, normalState)
        val colors = intArrayOf(parseColor(buttonFontColorDisabled), parseColor(buttonFontColorHighlighted), parseColor(textColor))
        this.setTextColor(ColorStateList(colorStates, colors))
    } else if (buttonFontColorHighlighted != null && textColor != null) {
        val colorStates = arrayOf(pressedState, normalState)
        val colors = intArrayOf(parseColor(buttonFontColorHighlighted), parseColor(textColor))
        this.setTextColor(ColorStateList(colorStates, colors))
    } else if (textColor != null) {
        this.setTextColor(parseColor(textColor))
    }

    if (style.font != null) {
        // The size must be non-null. Negative sizes are skipped, and zero is ignored later by
        // setTextSizeStyle.
        if (style.font!!.textSize!! >= 0) {
            this.setTextSizeStyle(style.font!!.textSize!!.toFloat(), textSizeCoefficient)
        }
    }

    if (style.isTextUnderline!!) {
        this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    if (style.text != null) {
        // The text is set as plain translated text, not HTML, and no link handling is added.
        this.text = I18N.get(style.text)
    }

    this.isAllCaps = style.isTextAllCaps!!

    // Removes both elevation and the state list animator, so pressing the button does not raise it
    // again.
    if (style.isNoElevation!!) {
        ViewCompat.setElevation(this, 0f)
        this.stateListAnimator = null
    }

    if (style.textAlignment != null) {
        this.setLabelAlignment(style.textAlignment!!)
    }

    // The style's colour states apply unless a highlighted colour list was set above.
    if (buttonFontColorHighlighted == null || textColor == null) this.applyTextColor(style)
    // The font is applied last so that it follows the colour settings.
    this.applyFont(style)
}

@SuppressLint("RtlHardcoded")
private fun TextView.setLabelAlignment(alignment: Alignment) {
    this.gravity = when (alignment) {
        // Left and right replace the horizontal bits of the current gravity, keeping its other
        // bits. The other alignments replace gravity entirely.
        Alignment.left -> (this.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK.inv()) or Gravity.LEFT
        // Example: a current gravity of CENTER with left gives CENTER_VERTICAL or LEFT, because
        // only the horizontal bits are swapped.
        Alignment.center -> Gravity.CENTER
        Alignment.center_horizontal -> Gravity.CENTER_HORIZONTAL
        Alignment.right -> (this.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK.inv()) or Gravity.RIGHT
        // Replaces any vertical gravity with bottom while centring horizontally.
        Alignment.center_bottom -> Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
    }
}

fun TextView.setTextWithLink(linkText: String, fullText: String, style: Style?, underlined: Boolean = false) {
    val ssb = SpannableStringBuilder(fullText)
    val fcs = style?.labelLinkColor?.let { ForegroundColorSpan(Color.parseColor(it)) }
    // Only the first occurrence is styled. linkText must occur in fullText, because an index of -1
    // makes setSpan throw.
    val start = fullText.indexOf(linkText)
    if (fcs != null) {
        // INCLUSIVE_INCLUSIVE spans also cover text that is later inserted at either edge of the
        // link.
        ssb.setSpan(fcs, start, start + linkText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
    if (underlined) {
        ssb.setSpan(UnderlineSpan(), start, start + linkText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
    this.text = ssb
    // allowSetBackgroundImage is false so that style.text cannot overwrite the spanned text. A
    // null style hides the view through applyStyle.
    this.applyStyle(style, allowSetBackgroundImage = false)
}

/**
 * Parse and apply provided [Style] values to target view
 * @param highlightedButtonColor should use a darker pressed color when no pressed color is set
 */
fun View.setButtonBackground(style: BackgroundStyle, highlightedButtonColor: Boolean) {
    // The plain colour path runs only when setBorder finds nothing that needs a custom drawable.
    if (!setBorder(this, style))
        this.setButtonBackgroundColor(style, highlightedButtonColor)
}

fun View.setButtonBackgroundColor(style: BackgroundStyle, highlightedButtonColor: Boolean) {
    // A gradient takes priority over a flat colour, and a style with neither gets a transparent
    // background.
    if (style.gradientStyle != null) {
        this.setDrawable(createGradientDrawable(this.context, style, true))
    } else if (style.backgroundColor != null) {
        val backgroundColor = style.backgroundColor!!
        val backgroundPressedColor = style.backgroundPressedColor
        val normalColor = parseColor(backgroundColor)
        // An explicit pressed colour is used as given. Without one, pressing shows the same colour
        // when highlightedButtonColor is false, and a darker colour of the normal one when it is
        // true.
        val pressedColor = if (backgroundPressedColor == null) {
            if (!highlightedButtonColor) parseColor(backgroundColor) else normalColor.createDarkerColor()
        } else {
            parseColor(backgroundPressedColor)
        }
        this.setViewBackground(normalColor, pressedColor, normalColor)
    } else {
        this.setTransparentBackground()
    }

    if (style.borderColor != null) {
        // On an opaque background the border is drawn onto the current background. A transparent
        // or missing colour replaces the background with a transparent bordered drawable instead.
        if (style.backgroundColor != null && !isTransparent(style.backgroundColor!!)) {
            this.background.setViewBorderColor(this.context, this.resources.getDimensionPixelOffset(R.dimen.button_border_width), style.borderColor, null, style)
        } else {
            this.setViewTransparentWithBorder(style)
        }
    }
}

fun View.setTextViewBgImage(style: ButtonStyle, styleBack: BackgroundStyle, highlightedButtonColor: Boolean = false) {
    // Writes into the shared style object, so the selected image also becomes the normal image for
    // every later caller of this style.
    if (style.buttonImage == null && style.buttonImageSelected != null) {
        style.buttonImage = style.buttonImageSelected
    }
    if (style.buttonImage != null) {
        // The checks run in priority order: selected, then disabled, then activated, then pressed
        // only, then a single image.
        if (style.buttonImageSelected != null) {
            this.setBgImageWithSelected(style.buttonImage, style.buttonImageSelected, style.buttonImagePressed, highlightedButtonColor)
        } else if (style.buttonImageDisabled != null) {
            this.setBgImageWithDisabled(style.buttonImage, style.buttonImageDisabled)
        } else if (style.buttonImageActivated != null) {
            // The list is ordered pressed, activated, normal, so the more specific states come
            // before the fallback.
            val statesList = ArrayList<DrawableStyle>()
            style.buttonImagePressed?.let {
                statesList.add(DrawableStyle(it, pressedState))
            }
            style.buttonImageActivated?.let {
                statesList.add(DrawableStyle(it, activatedState))
            }
            style.buttonImage?.let {
                statesList.add(DrawableStyle(it, normalState))
            }
            ImageHandlerContainer.instance?.setBgImageWithStates(this, statesList)
        } else if (style.buttonImagePressed != null) {
            this.setBgImage(style.buttonImage, style.buttonImagePressed, style.buttonImageActivated, false)
        } else {
            this.setBgImage(style.buttonImage, highlightedButtonColor)
        }
    }
    // The border or background colour is applied after the image is requested.
    if (!setBorder(this, styleBack)) {
        this.setButtonBackgroundColor(styleBack, highlightedButtonColor)
    }
}

private fun setBorder(view: View, style: BackgroundStyle): Boolean {
    // A selected colour or a selected gradient alone is enough to require the custom drawable.
    val selected: Boolean = style.buttonSelectedColor != null || style.gradientStyleSelected != null
    val allLeftTop: Boolean = style.isRoundLeftTop == true
    val allRightTop: Boolean = style.isRoundRightTop == true
    val allRightBottom: Boolean = style.isRoundRightBottom == true
    val allLeftBottom: Boolean = style.isRoundLeftBottom == true

    //set new background with radius and border drawables:
    if (style.buttonBorderPressedColor == null && style.borderColor == null && !selected
            && !allLeftTop && !allLeftBottom && !allRightTop && !allRightBottom && style.buttonColorDisabled == null) {
        return false
    }

    view.background = createButtonBackgroundDrawable(view.context, style, allLeftTop, allRightTop, allRightBottom, allLeftBottom)

    //apply border color:
    style.borderColor?.let {
        // A bordered view without an opaque fill replaces the drawable just built with a
        // transparent bordered one.
        if (style.backgroundColor == null || isTransparent(style.backgroundColor!!)) {
            view.setViewTransparentWithBorder(style)
        } else {
            view.background.setViewBorderColor(view.context, view.resources.getDimensionPixelOffset(R.dimen.button_border_width), it, style.buttonBorderPressedColor, style)
        }
    }

    return true
}

/**
 * Determine is provided color transparent
 *
 * @param backgroundColor color in string format ("#FF000000")
 */
private fun isTransparent(backgroundColor: String): Boolean {
    // Reads the alpha byte of the parsed ARGB int. For example, "#80000000" gives 128/255 ≈ 0.5,
    // which is not transparent, and "#00FF0000" gives 0, which is transparent. Only exactly zero
    // alpha counts as transparent.
    val alpha: Float = ((parseColor(backgroundColor) shr 24) and 255) / 255.0f
    return alpha == 0.0f
}

@Deprecated("use CustomButtonWithImageView for button please")
private fun View.setTextViewIcon(style: TextStyle, loadIconCompletable: () -> Unit = {}) {
    // Waits until the view has been measured, because the icon offsets depend on measuredWidth.
    this.onMeasured {
        ImageHandlerContainer.instance?.apply {
            setButtonIcon(this@setTextViewIcon, style, true, loadIconCompletable)
            setButtonIcon(this@setTextViewIcon, style, false, loadIconCompletable)
        }
    }
}

@Deprecated("use CustomButtonWithImageView for button please")
fun TextView.setButtonImageLeft(drawable: Drawable, style: TextStyle, loadIconCompletable: () -> Unit = {}) {
    val drawablePadding = this.context.resources.getDimensionPixelOffset(R.dimen.game_details_drawablePadding)
    // the icon is centered together with the text
    val paint = this.paint
    // The measured string applies I18N and uppercase in the same way the view renders it, so the
    // width matches what is actually drawn.
    val text: String = if (style.isTextAllCaps == true) I18N.get(style.text).uppercase() else I18N.get(style.text)
    val textWidth = paint.measureText(text).toInt()
    // Halves the space left after the text, the paddings, the icon and the gap, and clamps it at
    // 0. For example, (300 − 100 − 20 − 20 − 24 − 8) / 2 = 64, so the icon spans 64 to 88.
    val startMargin = max(0, (this.measuredWidth - textWidth - this.paddingLeft - this.paddingRight - drawable.intrinsicWidth - drawablePadding) / 2)
    drawable.setBounds(startMargin, 0, startMargin + drawable.intrinsicWidth, drawable.intrinsicHeight)
    this.setCompoundDrawables(drawable, null, null, null)
    this.requestLayout()
    loadIconCompletable.invoke()
}

@Deprecated("use CustomButtonWithImageView for button please")
fun TextView.setButtonImageRight(drawable: Drawable, style: TextStyle, loadIconCompletable: () -> Unit = {}) {
    this.requestLayout()
    val textWidth: Int = this.paint.measureText(if (style.isTextAllCaps == true) {
        I18N.get(style.text).uppercase()
    } else {
        I18N.get(style.text)
    }).toInt()
    val drawableWidth = drawable.intrinsicWidth
    val drawableHeight = drawable.intrinsicHeight
    var paddingRightForImage = this.resources.getDimensionPixelOffset(R.dimen.game_details_drawablePadding)

    // the icon is centered together with the text
    val paddingToTextEnd: Int = (this.measuredWidth - textWidth) / 2
    // Simplifies to twice the padding minus half the free width. For example, a width of 300, text
    // of 100 and padding of 8 give −100 + 16 = −84, which shifts the right drawable toward the
    // text. The view paddings are not subtracted here.
    val startMargin = -(paddingToTextEnd - paddingRightForImage) + paddingRightForImage

    drawable.setBounds(startMargin, 0, startMargin + drawableWidth, drawableHeight)
    this.setCompoundDrawables(null, null, drawable, null)
    this.requestLayout()
    loadIconCompletable.invoke()
}

/**
 * Set drawable background with additional states
 * @param normal image for the normal state
 * @param selected image for the selected state
 * @param pressed optional image for the pressed state
 * @param checked if true and there is no pressed image, only the normal and selected images are set
 */
private fun View.setBgImageWithSelected(normal: String?, selected: String?, pressed: String?, checked: Boolean) {
    val imageHandler = ImageHandlerContainer.instance
    // A checked view with no pressed image uses the two-image setBackground. Every other case
    // builds a state list.
    if(checked && pressed == null) {
        imageHandler?.setBackground(this, normal, selected)
    } else {
        // statesList is ordered from the most specific state to the least specific one
        val statesList = mutableListOf<DrawableStyle>().apply {
            add(DrawableStyle(selected, selectedState))
            if(pressed != null)
                add(DrawableStyle(pressed, pressedState))
            // Normal state
            add(DrawableStyle(normal, normalState))
        }
        imageHandler?.setBgImageWithStates(this, statesList)
    }
}

fun View.setViewBorderColor(@DimenRes borderSizeRes: Int, color: String?, style: BackgroundStyle? = null) {
    // Resolves the dimension resource to pixels and passes no pressed border colour.
    this.background.setViewBorderColor(this.context, this.resources.getDimensionPixelOffset(borderSizeRes), color, null, style)
}

/**
 * Set transparent background drawable with [BackgroundStyle] color parameter and provided [Style] values
 *
 * @param style [BackgroundStyle] provides [BackgroundStyle.borderColor] and [BackgroundStyle.borderSize] values
 */
fun View.setViewTransparentWithBorder(style: BackgroundStyle) {
    this.background = createDrawableTransparentWithBorder(style, this.context)
}

/**
 * Create transparent background drawable with [BackgroundStyle] color parameter and provided [Style] values
 *
 * @param style [BackgroundStyle] provides [BackgroundStyle.borderColor] and [BackgroundStyle.borderSize] values
 */
fun createDrawableTransparentWithBorder(style: BackgroundStyle, context: Context): Drawable {
    val resources: Resources = context.resources

    val commonCornerRadius: Float = getCornerRadius(context, style)

    val borderColor = style.borderColor
    val pressedBorderColor = style.buttonBorderPressedColor

    // A border size that is missing or zero falls back to the 1 dp resource. Any other size is
    // converted from dp to pixels.
    val borderSize: Int = if (style.borderSize == null || style.borderSize == 0) {
        resources.getDimensionPixelOffset(R.dimen.phone_1dp_h)
    } else {
        AndroidUtils.dpToPixels(context, style.borderSize!!)
    }

    // Create normal state
    var drawable: Drawable = createViewWithBorder(context, commonCornerRadius)
    drawable.setViewBorderColor(context, borderSize, borderColor, null, style)

    // Create pressed state
    if (pressedBorderColor != null) {
        val pressed: Drawable = createViewWithBorder(context, commonCornerRadius)
        pressed.setViewBorderColor(context, borderSize, pressedBorderColor, null, style)

        // The drawable on the right is evaluated before the assignment, so the inner drawable
        // still refers to the normal-state drawable. The pressed state is listed first so that it
        // wins while pressed.
        drawable = StateListDrawable().apply {
            addState(pressedState, pressed)
            addState(normalState, drawable)
        }
    }

    return drawable
}

/**
 * Returns an unfilled rectangle. Its radius defaults to R.dimen.common_corner_radius.
 */
private fun createViewWithBorder(context: Context, commonCornerRadius: Float = context.resources.getDimensionPixelOffset(R.dimen.common_corner_radius).toFloat()): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = commonCornerRadius
    }
}

fun TextView.applyTextFieldStyle(style: TextStyle?, backgroundStyle: BackgroundStyle?) {
    if (style == null) {
        this.visibility = View.GONE
        return
    }
    // Writes into the passed style: textBackground, when present, replaces the style's
    // backgroundColor.
    style.backgroundColor = style.textBackground ?: style.backgroundColor

    this.setTextSizeFromStyle(style, 1f)

    val colorSet = style.textColor ?: style.textColor
    val textColor = parseColor(colorSet)

    this.setTextColor(textColor)

    val hintColorSet = style.textFieldHintColor

    // Without a hint colour the hint uses the same colour as the text.
    if (!TextUtils.isEmpty(hintColorSet)) {
        this.setHintTextColor(parseColor(hintColorSet!!))
    } else {
        this.setHintTextColor(textColor)
    }

    this.applyFont(style)

    this.isAllCaps = style.isTextAllCaps!!

    if (style.textFieldInputType != null) {
        // Any non-null input type switches the field to the password variation.
        this.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    if (style.isTextFieldSecured == true) {
        this.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    val textFieldImageLeft: String? = style.textFieldImageLeft

    if (!textFieldImageLeft.isNullOrBlank()) {
        // Because jobIO is passed into withContext, the IO block runs under that Job rather than
        // as a child of the launching coroutine.
        val jobIO = Job()
        val coroutineContext = Dispatchers.IO + jobIO

        uiScopeNonCancelable.launch {
            try {
                val bitmap: Bitmap? = withContext(coroutineContext) {
                    ImageHandlerContainer.instance?.getBitmap(this@applyTextFieldStyle.context, textFieldImageLeft)
                }
                // Only the left drawable is replaced. The top, right and bottom compound drawables
                // are kept.
                var drawables = this@applyTextFieldStyle.compoundDrawables
                drawables[0] = BitmapDrawable(this@applyTextFieldStyle.context.resources, bitmap).apply {
                    // The bitmap is always tinted black, whatever colours it has.
                    setTint(Color.BLACK)
                }
                this@applyTextFieldStyle.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3])
                this@applyTextFieldStyle.compoundDrawablePadding = this@applyTextFieldStyle.context.resources.getDimensionPixelSize(R.dimen.phone_10dp_w)
            } catch (e: Throwable) {
                // loading errors of the icon are ignored
                if (e is CancellationException) {
                    // Cancellation is rethrown, wrapped with a class name from the current stack
                    // trace. All other errors are swallowed.
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                }
            }
        }
    }

    if (backgroundStyle != null) {
        // When all four flags are explicitly false, every corner is rounded. In any other case all
        // four flags must be non-null, because they are unwrapped with !!.
        if (backgroundStyle.isRoundLeftTop == false
                && backgroundStyle.isRoundRightTop == false
                && backgroundStyle.isRoundRightBottom == false
                && backgroundStyle.isRoundLeftBottom == false) {

            this.background = createButtonBackgroundDrawable(
                    this.context,
                    backgroundStyle,
                    true, true, true, true)
        } else {
            this.background = createButtonBackgroundDrawable(
                    this.context,
                    backgroundStyle,
                    backgroundStyle.isRoundLeftTop!!,
                    backgroundStyle.isRoundRightTop!!,
                    backgroundStyle.isRoundRightBottom!!,
                    backgroundStyle.isRoundLeftBottom!!)
        }
    }

    val borderColor = backgroundStyle?.borderColor
    // Runs after the background is built and uses the login-field border size. An empty or missing
    // border colour leaves the background as it is.
    if (!TextUtils.isEmpty(borderColor)) {
        this.setViewBorderColor(R.dimen.login_field_border_size, borderColor, backgroundStyle)
    }
}
