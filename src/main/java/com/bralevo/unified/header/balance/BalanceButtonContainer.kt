/*
 * Builds a row of balance buttons from a Style's ordered content and exposes their texts as
 * properties. applyStyle inflates one button per ordered key, or a single combined balance button
 * when no order exists, and tags each view with its key. The balanceText and loyaltyBalanceText
 * setters later find those views by tag and update text and visibility, so they only have an
 * effect after applyStyle has added the buttons.
 */
package com.bralevo.unified.header.balance

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.CustomButtonWithImageView

class BalanceButtonContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    companion object {
        const val ICON_STYLE = "imageview:icon"
        const val LABEL_BALANCE = "button:balance_"
        const val LABEL_SINGLE_BALANCE = "LABEL_SINGLE_BALANCE"
        const val LABEL_LOYALTY_BALANCE = "button:loyalty_balance"
    }

    /**
     * This is resolved only on the first loyalty key check and requires the application context to
     * be a LobbyApplication.
     */
    private val middle: MiddleLayer by lazy {
        (context.applicationContext as LobbyApplication).middleLayer
    }
    val container: ViewGroup
    val icon: ImageView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.balance_button_container, this)
        container = view.findViewById(R.id.balance_container)
        icon = view.findViewById(R.id.icon)
    }

    fun applyStyle(style: Style) {
        // Once buttons exist, a second call does nothing, so clearBalanceContainer must run before
        // the container can be restyled.
        if (container.childCount > 0) return
        applyButtonStyle(style, true)
        // The icon is made INVISIBLE rather than GONE, so it keeps its space when there is no
        // order.
        icon.visibility = if (style.orderedContent.order == null) INVISIBLE else VISIBLE
        icon.applyStyle(style.getStyleByKey(ICON_STYLE))
        // Because forEach returns Unit, the elvis fallback to the single balance button runs only
        // when order is null; an empty order list adds no buttons at all.
        style.orderedContent.order?.filter {
            it.isNeedToShow()
        }?.map {
                    createButton(style, it)
                }?.forEach {
                    container.addView(it)
                }
                ?: container.addView(createButton(style, LABEL_SINGLE_BALANCE))
    }

    fun clearBalanceContainer() {
        container.removeAllViews()
    }

    /**
     * Non-loyalty keys are always shown, while loyalty keys are shown only when the loyalty layer
     * reports an active SDK with a balance.
     */
    private fun String.isNeedToShow() = !contains(LABEL_LOYALTY_BALANCE) || (contains(
        LABEL_LOYALTY_BALANCE
    ) && middle.loyaltyImpl.isAnyActiveSdkWithBalance())

    /**
     * A key must equal one of the three constants exactly, and anything else throws
     * IllegalArgumentException, which aborts the whole applyStyle pass.
     */
    private fun createButton(style: Style, key: String): View {
        val inflater = LayoutInflater.from(context)
        return when (key) {
            LABEL_LOYALTY_BALANCE, LABEL_BALANCE -> {
                val layoutId = if (LABEL_LOYALTY_BALANCE == key) {
                    R.layout.loyalty_balance_button_with_image_view
                } else {
                    R.layout.balance_button_with_image_view
                }
                // The view is inflated without a parent, so the layout params below are set by
                // hand, with wrap content and right gravity.
                val balanceButtonView: View =
                    inflater.inflate(layoutId, null)
                val buttonStyle = style.orderedContent[key]
                val button = balanceButtonView as CustomButtonWithImageView
                button.applyButtonStyle(
                    buttonStyle, true
                )
                val layoutParams =
                    LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.gravity = Gravity.RIGHT
                button.layoutParams = layoutParams
                // Split balance buttons start GONE and appear only when updateText first sets
                // their text; the single balance button is not hidden this way.
                balanceButtonView.visibility = GONE
                button.tag = key
                balanceButtonView.applyBasicStyle(buttonStyle)
                balanceButtonView
            }
            LABEL_SINGLE_BALANCE -> {
                inflater.inflate(R.layout.single_balance_button_with_image_view, null).apply {
                    (this as CustomButtonWithImageView).applyButtonStyle(style, true)
                    tag = key
                }
            }
            else -> throw  IllegalArgumentException("Unknown button key")
        }
    }

    /**
     * findViewWithTag returns null when no view has that tag, so setting text for a button that
     * was never created is silently ignored. An empty string makes the button INVISIBLE, which
     * keeps its space.
     */
    private fun updateText(tag: String, newText: String) {
        val button = findViewWithTag<CustomButtonWithImageView>(tag)
        button?.setText(newText)
        button?.visibility = if (newText.isEmpty()) INVISIBLE else VISIBLE
    }

    /**
     * The getter prefers the split balance button's text and falls back to the single balance
     * button, giving an empty string when neither exists.
     */
    var balanceText: String
        get() = (findViewWithTag<CustomButtonWithImageView>(LABEL_BALANCE)?.text ?: findViewWithTag<CustomButtonWithImageView>(
            LABEL_SINGLE_BALANCE
        )?.text).orEmpty()
        set(value) {
            // Both tags are updated because only one of the two layouts is ever present.
            updateText(LABEL_BALANCE, value)
            updateText(LABEL_SINGLE_BALANCE, value)
        }

    var loyaltyBalanceText: String
        get() = findViewWithTag<TextView>(LABEL_LOYALTY_BALANCE)?.text?.toString().orEmpty()
        set(value) {
            updateText(LABEL_LOYALTY_BALANCE, value)
        }
}
