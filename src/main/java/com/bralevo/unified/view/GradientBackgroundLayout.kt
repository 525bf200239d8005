/*
 * Paints this layout's background once, during construction, from two resource arrays. A single
 * color gives a solid fill, and several colors give a linear gradient running top to bottom. An
 * empty color array falls back to a center-cropped splash drawable. Gradient positions are stored
 * as integer percentages and converted to fractions.
 */
package com.bralevo.unified.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.bralevo.unified.R
import com.bralevo.unified.utils.CenterCropDrawable

open class GradientBackgroundLayout : RelativeLayout {

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflate()
    }

    private fun getColors(): IntArray{
        return resources.getIntArray(R.array.loading_view_bg_colors)
    }

    private fun getPositions(): FloatArray{
        // Each percentage is divided by 100, so [0, 50, 100] becomes [0.0, 0.5, 1.0].
        val res = resources.getIntArray(R.array.loading_view_bg_positions).run {
            FloatArray(this.size).apply {
                this@run.forEachIndexed { index, i ->
                    this[index] = i.toFloat() / 100
                }
            }
        }
        return res
    }

    private fun inflate() {
        val colors = getColors()

        // Positions are read on every path, even though only the gradient branch uses them.
        val positions = getPositions()

        if (colors.size==1){
            // solid color
            setBackgroundColor(colors[0])
        } else if (colors.size>1) {
            // gradient color
            setGradient(colors, positions)
        } else {
            // fallback
            setBackground(
                CenterCropDrawable(resources.getDrawable(R.drawable.splash_screen_root_background))
            )
        }
    }

    /**
     * LinearGradient rejects a positions array whose length differs from colors, and here that
     * failure would occur when the shader is created in resize.
     */
    fun setGradient(colors: IntArray, positions: FloatArray) {
        val shaderFactory = object : ShapeDrawable.ShaderFactory() {
            // resize receives the drawable's current size, so the gradient always spans exactly
            // the view's height.
            override fun resize(width: Int, height: Int): Shader {
                return LinearGradient(
                    0f,
                    0f,
                    0f,
                    height.toFloat(),
                    colors,
                    positions,
                    Shader.TileMode.REPEAT
                )
            }
        }
        val drawable = PaintDrawable().apply {
            shape = RectShape()
            this.shaderFactory = shaderFactory
        }

        setBackground(drawable)
    }
}
