package com.bralevo.unified.utils.extentions

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.bralevo.middle.model.config.lobby.style.BackgroundImageStyle
import com.bralevo.middle.model.config.lobby.style.BackgroundStyle
import com.bralevo.middle.model.config.lobby.style.MarginsStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.lobby.style.TextStyle
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N

/*** --- Style ---*/

/**
 * Applies the common part of a style to any view: a hidden style hides the view, then come the
 * background, the paddings and the elevation. Paddings missing in the style take
 * [defaultPadding] when it is given and are left as they are otherwise. Values are in dp.
 */
fun View.applyBasicStyle(style: Style?, defaultPadding: Int? = null) {
    if (style == null) return
    if (style.isHidden) {
        visibility = View.GONE
        return
    }
    applyBackground(style)
    val start = style.paddingStart ?: defaultPadding
    val top = style.paddingTop ?: defaultPadding
    val end = style.paddingEnd ?: defaultPadding
    val bottom = style.paddingBottom ?: defaultPadding
    if (start != null || top != null || end != null || bottom != null) {
        setPaddingRelative(
            start?.let { context.getPaddingInPx(it) } ?: paddingStart,
            top?.let { context.getPaddingInPx(it) } ?: paddingTop,
            end?.let { context.getPaddingInPx(it) } ?: paddingEnd,
            bottom?.let { context.getPaddingInPx(it) } ?: paddingBottom
        )
    }
    style.elevation?.let { elevation = context.getPaddingInPx(it).toFloat() }
}

/**
 * Sets the background a style describes: its image for the current orientation when it has one
 * (and [withImage] is set), else its gradient or colour with its border. Corners are rounded as
 * the style's corner flags say, or all of them when it sets none and [roundCorners] is set.
 * [stateful] gives pressed, selected and disabled shades, as buttons have.
 */
fun View.applyBackground(
    style: BackgroundStyle?,
    roundCorners: Boolean = true,
    stateful: Boolean = false,
    withImage: Boolean = true
) {
    if (style == null) return
    if (withImage) {
        val image = style.imageForOrientation(context)
        if (image != null) {
            setBgImage(image)
            return
        }
    }
    if (style.gradientStyle == null && style.backgroundColor == null && style.borderColor == null) return
    val perCorner = style.anyCornerIsRounded()
    val all = !perCorner && roundCorners && (style.cornerRadius != null || style.isRoundedCorners == true)
    val topLeft = all || style.isRoundLeftTop == true
    val topRight = all || style.isRoundRightTop == true
    val bottomRight = all || style.isRoundRightBottom == true
    val bottomLeft = all || style.isRoundLeftBottom == true
    background = if (style.gradientStyle != null) {
        createGradientDrawable(context, style, topLeft, topRight, bottomLeft, bottomRight)
    } else {
        createRectangleDrawable(style, topLeft, topRight, bottomRight, bottomLeft, getCornerRadius(context, style), stateful)
    }
}

private fun BackgroundImageStyle.imageForOrientation(context: Context): String? =
    if (AndroidUtils.isLandscape(context)) backgroundImageLandscape ?: backgroundImagePortrait
    else backgroundImagePortrait ?: backgroundImageLandscape

/**
 * Sets the top, bottom, start and end margins of the style (in dp) on the view's layout params;
 * margins the style leaves out keep their value.
 */
fun View.applyViewMargins(style: MarginsStyle?) {
    if (style == null) return
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    style.marginLeft?.let { params.marginStart = context.getPaddingInPx(it) }
    style.marginTop?.let { params.topMargin = context.getPaddingInPx(it) }
    style.marginRight?.let { params.marginEnd = context.getPaddingInPx(it) }
    style.marginBottom?.let { params.bottomMargin = context.getPaddingInPx(it) }
    layoutParams = params
}

/**
 * Converts a dp value of the config to pixels; null gives 0.
 */
fun Context.getPaddingInPx(dp: Int?): Int = AndroidUtils.dpToPixels(this, dp)

/**
 * The padding between the items of a list, from the horizontal margin of its style, in pixels.
 */
fun Context.getRecyclerPadding(style: MarginsStyle?): Int = getPaddingInPx(style?.marginLeft)

fun String?.parseColor(): Int = parseColor(this)

/*** --- Background ---*/

fun View.setDrawable(drawable: Drawable?) {
    background = drawable
}

fun View.setTransparentBackground() {
    setBackgroundColor(android.graphics.Color.TRANSPARENT)
}

fun View.setViewBackground(color: Int) {
    setBackgroundColor(color)
}

/**
 * A colour background that changes while the view is pressed or selected.
 */
fun View.setViewBackground(normalColor: Int, pressedColor: Int, selectedColor: Int) {
    background = StateListDrawable().apply {
        addState(pressedState, ColorDrawable(pressedColor))
        addState(selectedState, ColorDrawable(selectedColor))
        addState(normalState, ColorDrawable(normalColor))
    }
}

/**
 * A null colour leaves the background as it is.
 */
fun View.setViewBackground(color: String?) {
    if (color == null) return
    setBackgroundColor(parseColor(color))
}

fun View.setViewBackground(color: String, cornerRadius: Float) {
    background = GradientDrawable().apply {
        setColor(parseColor(color))
        this.cornerRadius = cornerRadius
    }
}

/*** --- Images ---*/

/**
 * Loads [image] as the view's background. With a pressed or activated image the background
 * follows those states; with [highlighted] and no pressed image the pressed state is a darker copy.
 */
fun View.setBgImage(image: String?, imagePressed: String? = null, imageActivated: String? = null, highlighted: Boolean = false) {
    val handler = ImageHandlerContainer.instance ?: return
    when {
        imageActivated != null -> handler.setBgImageWithStates(
            this,
            listOfNotNull(
                imagePressed?.let { DrawableStyle(it, pressedState) },
                DrawableStyle(imageActivated, activatedState),
                DrawableStyle(image, normalState)
            )
        )
        imagePressed != null -> handler.setBackground(this, image, imagePressed)
        highlighted -> handler.setBackground(this, image, null)
        else -> handler.setBackgroundImage(this, image)
    }
}

fun View.setBgImage(image: String?, highlighted: Boolean) = setBgImage(image, null, null, highlighted)

/**
 * The background image of the style for the current orientation.
 */
fun View.setBgImage(style: BackgroundImageStyle) {
    style.imageForOrientation(context)?.let { setBgImage(it) }
}

/**
 * Like [setBgImage] with a pressed image; when loading fails [imageDefault] is shown instead.
 */
fun View.setBgImageOrDefault(image: String?, imagePressed: String?, imageDefault: String?) {
    ImageHandlerContainer.instance?.setBgImageWithStatesOrDefault(this, image, imagePressed, imageDefault, normalState, pressedState)
}

/**
 * The disabled image is shown while the view is disabled.
 */
fun View.setBgImageWithDisabled(image: String?, imageDisabled: String?) {
    ImageHandlerContainer.instance?.setBgImageWithStates(this, image, imageDisabled, normalState, disabledState)
}

/**
 * Puts a loaded icon on the left ([left]) or right side of the button's text.
 */
fun TextView.setButtonDrawables(style: TextStyle, left: Boolean, drawable: Drawable, loadIconCompletable: () -> Unit) {
    if (left) setButtonImageLeft(drawable, style, loadIconCompletable) else setButtonImageRight(drawable, style, loadIconCompletable)
}

/**
 * Glide may only load into a context whose activity is still alive.
 */
fun Context.isValidContextForGlide(): Boolean {
    if (this is Activity) {
        return !isDestroyed && !isFinishing
    }
    return true
}

/*** --- Layout ---*/

/**
 * Runs [action] once, after the next layout pass that gives the view a size.
 */
fun View.onMeasured(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredWidth > 0 || measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        }
    })
}

/*** --- Accessibility ---*/

/**
 * [contentDescription] is a localization key.
 */
fun View.applyAccessibility(contentDescription: String?) {
    contentDescription?.let { this.contentDescription = I18N.get(it) }
}

/**
 * Announces the view as a [className] widget named [name] in the state [stateDescription].
 */
fun View.applyAccessibility(name: String?, stateDescription: String?, className: String) {
    contentDescription = name
    ViewCompat.setStateDescription(this, stateDescription)
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = className
        }
    })
}

/**
 * Announces a whole row as the switch it holds: named by the localization key [contentDescription],
 * checked as the switch is, and a tap on the row toggles it.
 */
fun View.applyAccessibility(contentDescription: String?, switchCompat: SwitchCompat) {
    contentDescription?.let { this.contentDescription = I18N.get(it) }
    switchCompat.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Switch::class.java.name
            info.isCheckable = true
            info.isChecked = switchCompat.isChecked
        }

        override fun performAccessibilityAction(host: View, action: Int, args: android.os.Bundle?): Boolean {
            if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                switchCompat.toggle()
                return true
            }
            return super.performAccessibilityAction(host, action, args)
        }
    })
}

fun View.applyRoleDescription(roleDescription: String?) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.roleDescription = roleDescription
        }
    })
}

fun View.updateStateDescription(stateDescription: CharSequence?) {
    ViewCompat.setStateDescription(this, stateDescription)
}

fun View.performAccessibilityFocus() {
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
}

/**
 * Accessibility services stop offering a click on the view.
 */
fun View.removeAccessibilityActionClick() {
    ViewCompat.replaceAccessibilityAction(this, AccessibilityActionCompat.ACTION_CLICK, null, null)
}

/**
 * The replacement click command: the view performs its click.
 */
@JvmName("replaceAccessibilityAction\$lambda\$9")
fun replaceAccessibilityActionCommand(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean =
    view.performClick()
