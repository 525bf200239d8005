/*
 * Compound button that inflates its layout into itself in every constructor, then lets callers
 * restyle its container, icon and label from one Style object and attach a click handler. Because
 * inflation happens at construction, the child views looked up by id in later calls already exist.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle

class LobbyRegulationButton : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context)
    }


    private fun inflate(context: Context) {
        inflate(getContext(), R.layout.view_lobby_regulation_button, this)
    }


    /**
     * A null style leaves every view unchanged. Otherwise the container takes the top-level style,
     * while the icon and label each take the sub-style stored under their key.
     */
    fun applyStyle(style: Style?) {
        val style = style ?: return
        with(findViewById<View>(R.id.regulationButtonContainer)) {
            applyBasicStyle(style)
        }
        with(findViewById<ImageView>(R.id.regulationButtonImageView)) {
            this?.applyStyle(style.getStyleByKey(KEY_IMAGE_VIEW_REGULATION))
        }
        with(findViewById<TextView>(R.id.regulationButtonTextView)) {
            this?.applyStyle(style.getStyleByKey(KEY_LABEL_REGULATION))
        }
    }

    /**
     * Attaches the handler to the inner container rather than to this view, so taps are handled
     * there.
     */
    fun setOnClickListener(onClick : () -> Unit){
        with(findViewById<ViewGroup>(R.id.regulationButtonContainer)){
            setOnClickListener {
                onClick()
            }
        }
    }



    companion object {
        /**
         * Keys passed to getStyleByKey to pick the label and icon sub-styles.
         */
        const val KEY_LABEL_REGULATION = "label:regulation"
        const val KEY_IMAGE_VIEW_REGULATION = "imageview:regulation"
    }
}
