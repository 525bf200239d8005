/*
 * Shows one language as a list row with its icon, localized title and a selection marker, styled
 * from an optional Style. newInstance inflates the row layout, and onFinishInflate binds the child
 * views during that inflation. applyStyle then stores the style and styles the title and marker,
 * and update rebinds the row to a language each time. applyStyle has to run before update, because
 * update reads the stored style to pick the icon.
 */
package com.bralevo.unified.language

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bralevo.middle.language.Language
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

class LanguageItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {


    lateinit var icon: ImageView
    lateinit var title: TextView
    lateinit var selectedIcon: ImageView

    var style: Style? = null
    lateinit var language: Language

    fun applyStyle(style: Style?) {
        this.style = style
        title.applyStyle(style?.getStyleByKey("label:title"))
        selectedIcon.applyButtonStyle(style?.getStyleByKey("button:selected_icon"))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        icon = findViewById(R.id.languageIcon)
        title = findViewById(R.id.languageTitle)
        selectedIcon = findViewById(R.id.selectIcon)
    }

    fun update(language: Language, selected: Boolean) {
        this.language = language
        // The icon style key comes from the ISO code, so "en" looks up "imageview:en". With no
        // stored style, null is passed.
        icon.applyStyle(style?.getStyleByKey("imageview:" + language.isoCode))
        title.text = I18N.get().getLanguageTitle(language.isoCode)
        // Selection shows on the title as its activated state and on the marker as its selected
        // state.
        title.isActivated = selected
        selectedIcon.isSelected = selected
    }

    companion object {

        /**
         * The cast works only if the root view of view_language_item is a LanguageItemView, or
         * else inflation throws ClassCastException.
         */
        fun newInstance(context: Context, parent: ViewGroup, style: Style?): LanguageItemView {
            return LayoutInflater.from(context)
                    .inflate(R.layout.view_language_item, parent, false)
                    .apply { (this as LanguageItemView).applyStyle(style) }
                    as LanguageItemView
        }
    }

}
