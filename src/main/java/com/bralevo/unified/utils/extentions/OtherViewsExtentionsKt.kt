/*
 * Extension functions that style Android and Material widgets from lobby style config objects by
 * turning color strings into tints, drawables and color state lists, and dp values into pixel
 * sizes. Each function works on its own receiver and shares no state with the others. Most of them
 * return early or do nothing when the style is null.
 */
package com.bralevo.unified.utils.extentions

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.model.config.lobby.style.BackgroundStyle
import com.bralevo.middle.model.config.lobby.style.ButtonStyle
import com.bralevo.middle.model.config.lobby.style.PageBackgroundStyle
import com.bralevo.middle.model.config.lobby.style.ProgressStyle
import com.bralevo.middle.model.config.lobby.style.SizeStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.lobby.style.SwitchStyle
import com.bralevo.middle.model.config.lobby.style.TabsStyle
import com.bralevo.middle.model.config.lobby.style.TextStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.ListDecorationUtils
import com.bralevo.unified.view.bannerview.BannerIndicatorDotView

/**
 * Sets track and indicator colors of linear indicator and clips it to rounded corners
 *
 * @receiver Linear indicator
 * @param style Progress style
 */
fun LinearProgressIndicator.applyLinearProgressStyle(style: ProgressStyle?) {
    // Rounding comes from clipping the whole view to a rounded outline, so the track's own corner
    // radius is set to zero. The outline is computed from the view's size at the time it is drawn,
    // which lets it follow resizes. A radius of 4.7 is truncated to 4 dp before it is converted to
    // pixels.
    style?.apply {
        trackColor = Color.parseColor(backgroundColor)
        setIndicatorColor(Color.parseColor(progressColor))
        trackCornerRadius = 0
        cornerRadius?.toInt()?.let { cornerRadiusValue ->
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val width = view.width
                    val height = view.height
                    outline.setRoundRect(0, 0, width, height, AndroidUtils.dpToPixels(view.context, cornerRadiusValue).toFloat())
                }
            }
            clipToOutline = true
        }
    }
}

/**
 * genericSize must be non-null because it is force-unwrapped. A size of zero or less adds no
 * decoration. The size is scaled by the float resource text_size_coefficient and then truncated.
 * For example, a coefficient of 1.5 and a size of 3 give 4.5, which becomes 4 dp and is then
 * converted to pixels.
 */
fun RecyclerView.applyListDividers(dividerStyle: SizeStyle, orientation: Int, withLastDivider: Boolean) {
    val divider = dividerStyle.genericSize!!
    if (divider <= 0) return

    val typedValue = TypedValue()
    resources.getValue(R.dimen.text_size_coefficient, typedValue, false)
    val dpoints = (typedValue.float * divider).toInt()
    ListDecorationUtils.addDividers(this, AndroidUtils.dpToPixels(context, dpoints), orientation, withLastDivider)
}

/**
 * The selected dot is filled with the pressed background color, or with pageControlSelectedColor
 * when that is absent. It gets a 2-pixel stroke only when one of the two border sources is set.
 * The base dot uses backgroundColor, or else pageControlCircleColor, and gets a stroke only when
 * borderColor is set.
 */
fun BannerIndicatorDotView.applyIndicatorCircleStyle(style: PageBackgroundStyle) {
    val bx1 = GradientDrawable()
    bx1.setColor(parseColor(style.backgroundPressedColor ?: style.pageControlSelectedColor))
    if (style.buttonBorderPressedColor != null || style.pageControlSelectedColor != null) {
        bx1.setStroke(2, parseColor(style.buttonBorderPressedColor ?: style.pageControlSelectedColor))
    }
    bx1.shape = GradientDrawable.OVAL

    val bx0 = GradientDrawable()
    bx0.setColor(parseColor(style.backgroundColor ?: style.pageControlCircleColor))
    bx0.shape = GradientDrawable.OVAL
    if (style.borderColor != null) {
        bx0.setStroke(2,  parseColor(style.borderColor))
    }

    this.baseDrawable = bx0
    this.selectedDrawable = bx1
}

fun Spinner.applySpinnerStyle(style: BackgroundStyle, styleText: TextStyle) {
    setButtonBackgroundColor(style, false)
    val bgColor = style.backgroundColor
    val bgColorHighlighted = style.backgroundPressedColor

    // When no pressed color is configured, the pressed state falls back to the normal background
    // color.
    val pressed = bgColorHighlighted?.let { parseColor(it) } ?: parseColor(bgColor)
    val all = parseColor(bgColor)

    // ColorStateList takes the first entry whose states match, so pressed has to come before
    // activated and normal.
    val states = arrayOf(pressedState, activatedState, normalState)
    val colors = intArrayOf(pressed, all, all)
    val colorStateList = ColorStateList(states, colors)
    val drawable = this.resources.getDrawable(R.drawable.spinner_title_background)
    DrawableCompat.setTintList(drawable, colorStateList)
    // The tinted drawable is handed on only when the text style defines a right icon.
    styleText.buttonRightIcon?.let { icon -> ImageHandlerContainer.instance?.setSpinnerBitmap(this, icon, drawable) }
}

fun AppCompatCheckBox.applyStyle(style: ButtonStyle?) {
    // A null style hides the checkbox entirely and removes it from layout.
    if (null == style) {
        visibility = View.GONE
        return
    }
    style.apply {
        setTextSizeFromStyle(style)
        // isTextAllCaps must be non-null here, or this line throws.
        isAllCaps = isTextAllCaps!!
        setTextColor(parseColor(textColor))

        val imageUrl = buttonImage
        val imageSelectedUrl = buttonImageSelected

        // Checkbox images are set only when both the normal and the selected image URLs are
        // present.
        if (imageUrl != null && imageSelectedUrl != null) {
            ImageHandlerContainer.instance?.setAppCompatCheckBoxImage(imageUrl, imageSelectedUrl, this@applyStyle)
        }

        this@applyStyle.applyFont(style)
    }
}

fun SwitchCompat.applySwitchStyle(style: SwitchStyle?) {
    style?.apply {
        // Each state's index lines up with its index in the color arrays. The thumb uses the
        // unselected background color when unchecked and switchBackgroundColor when checked.
        val states = arrayOf(uncheckedState, checkedState)
        val thumbColors = intArrayOf(parseColor(switchBackgroundUnselectedColor), parseColor(switchBackgroundColor))
        val trackColors = intArrayOf(parseColor(switchColor), parseColor(switchColorTint))

        val thumbDrawable = thumbDrawable
        val trackDrawable = trackDrawable
        DrawableCompat.setTintList(thumbDrawable, ColorStateList(states, thumbColors))
        DrawableCompat.setTintList(trackDrawable, ColorStateList(states, trackColors))

        // Clearing the background removes the default drawable behind the tinted thumb and track.
        background = null
        setThumbDrawable(thumbDrawable)
        setTrackDrawable(trackDrawable)
    }
}

/**
 * The method walks the view tree depth-first from v and applies the font only to TextView leaves.
 * A font that is missing or fails to load is caught and leaves the typeface unchanged. A null
 * style produces the path "fonts/null.ttf", which ends up in the same caught failure.
 */
fun BottomNavigationView.applyBottomNavigationFont(v: View, style: Style?) {
    if (v is ViewGroup) {
        for (i in 0 until v.childCount) {
            val child = v.getChildAt(i)
            applyBottomNavigationFont(child, style)
        }
    } else if (v is TextView) {
        //Prevents runtime breaks
        kotlin.runCatching {
            v.typeface = Typeface.createFromAsset(v.context.assets, String.format("fonts/%s.ttf",  style?.tabBarFont?.fontName))
        }
    }
}

/**
 * Apply vertical tabLayout text style
 */
fun TabLayout.Tab.applyVerticalTabTextStyle(style: Style?) {
    style ?: return
    // The method assumes the tab view's second child is its label TextView. Any other layout
    // throws a cast or index error.
    val textView = (this.view.getChildAt(1) as TextView)
    textView.applyVerticalTabTextStyle(style)
}

// AppCompatCheckBox
fun AppCompatCheckBox.setStateListDrawable(stateListDrawable: StateListDrawable) {
    buttonDrawable = stateListDrawable
    // The existing padding is reassigned unchanged after the button drawable is swapped.
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}



// ProgressBar
fun ProgressBar.applyStyle(style: ProgressStyle?) {
    style ?: return
    // Only the indeterminate drawable is tinted, so determinate progress colors stay as they are.
    indeterminateDrawable.setTint(Color.parseColor(style.progressActiveColor))
}

/**
 * Sets track and indicator colors to linear indicator
 *
 * @receiver Linear indicator
 * @param style Progress style
 */
fun LinearProgressIndicator.applyStyle(style: ProgressStyle?) {
    // Unlike applyLinearProgressStyle, this version rounds only the track through its corner
    // radius and does not clip the view.
    style?.apply {
        trackColor = Color.parseColor(backgroundColor)
        setIndicatorColor(Color.parseColor(progressColor))
        cornerRadius?.toInt()?.let { cornerRadiusValue -> trackCornerRadius = AndroidUtils.dpToPixels(context, cornerRadiusValue) }
    }
}

/**
 * Sets indicator color to circular indicator
 *
 * @receiver Circular indicator
 * @param style Progress style
 */
fun CircularProgressIndicator.applyStyle(style: ProgressStyle?) {
    style?.apply {
        // A null progressColor leaves the current indicator color in place.
        progressColor?.let { progressColor -> setIndicatorColor(Color.parseColor(progressColor)) }
    }
}

/**
 * Apply tabLayout style: background, height, indicator and text colors
 */
fun TabLayout.applyStyle(tabLayoutStyle: TabsStyle, style: Style?, buttonStyle: ButtonStyle?) {
    this.applyBasicStyle(style)
    // Tablets use tabHeight and phones use phoneHeight. A null or non-positive value keeps the
    // layout's existing height.
    val tabHeight = if (AndroidUtils.isTablet(context)) tabLayoutStyle.tabHeight else tabLayoutStyle.phoneHeight
    if (tabHeight != null && tabHeight > 0) {
        val layoutParams = this.layoutParams
        layoutParams.height = AndroidUtils.dpToPixels(context, tabHeight)
        // The layout params are reassigned so the new height takes effect in layout.
        this.layoutParams = layoutParams
    }
    this.setSelectedTabIndicatorColor(parseColor(tabLayoutStyle.selectedTabIndicatorColor))
    buttonStyle?.let {
        // The first color applies to unselected tab text and the second to selected tab text.
        this.setTabTextColors(parseColor(it.textColor), parseColor(it.buttonFontColorHighlighted))
    }
}
