/*
 * Draws a horizontal row of dot views that marks which banner is current. setBannersCount rebuilds
 * the dots and styles each one with the Style stored by setStyle, so setStyle must come first for
 * the style to reach the dots. setSelected then marks one dot and writes a one-based position
 * description for accessibility services.
 */
package com.bralevo.unified.view.bannerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyIndicatorCircleStyle
import com.bralevo.unified.utils.extentions.removeAccessibilityActionClick
import com.bralevo.unified.utils.extentions.updateStateDescription

class IndicatorView : LinearLayout {
  private lateinit var inflater: LayoutInflater

  /**
   * Set in init from the indicatorDotLayout attribute, falling back to defaultIndicatorDotLayout.
   * The root of that layout must be a BannerIndicatorDotView, or the cast in setBannersCount
   * throws.
   */
  @LayoutRes private var indicatorDotLayout: Int = 0

  @LayoutRes private var defaultIndicatorDotLayout: Int = R.layout.banner_indocator_dot
  private var style: Style? = null

  constructor(context: Context) : super(context) {
    init(null, null)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init(attrs, null)
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init(attrs, defStyleAttr)
  }

  private fun init(attrs: AttributeSet?, defStyleAttr: Int?) {
    inflater = LayoutInflater.from(context)
    // A null defStyleAttr is passed as 0, which means no default style attribute. The typed array
    // is recycled as soon as the layout id has been read.
    context.obtainStyledAttributes(attrs, R.styleable.IndicatorView, defStyleAttr ?: 0, 0).also {
      indicatorDotLayout = it.getResourceId(R.styleable.IndicatorView_indicatorDotLayout, defaultIndicatorDotLayout)
    }.recycle()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    orientation = HORIZONTAL
  }

  fun setBannersCount(count: Int) {
    // Old dots are cleared first, so repeated calls always leave exactly count dots. A count of
    // zero or less leaves the row empty.
    removeAllViews()
    for (i in 0 until count) {
      val dotH = inflater.inflate(indicatorDotLayout, this, false) as BannerIndicatorDotView
      // With no style set, dots keep whatever the inflated layout and their own selection logic
      // give them.
      style?.let {
        dotH.applyIndicatorCircleStyle(it)
      }
      addView(dotH)
    }
  }

  fun setSelected(selected: Int) {
    for (i in 0 until childCount) {
      getChildAt(i).isSelected = i == selected
    }
    // The position is one-based: selecting index 0 of 5 dots fills the localized template with 1
    // and 5. An index outside 0 until childCount selects no dot but is still announced.
    val contentDesc = java.lang.String.format(I18N.get("BANNER_INDICATOR_DESCRIPTION"), selected + 1, childCount)
    contentDescription = contentDesc
    updateStateDescription(contentDesc)
    removeAccessibilityActionClick()
  }

  fun setStyle(style: Style?) {
    this.style = style
  }
}
