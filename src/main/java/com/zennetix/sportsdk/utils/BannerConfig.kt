/*
 * Holds banner text and style; both color fields default to color resource IDs, not to resolved
 * color values.
 */
package com.zennetix.sportsdk.utils

import android.graphics.Typeface

import androidx.annotation.Keep

import com.zennetix.sportsdk.R

@Keep
data class BannerConfig(
    val text: String = "",
    val textColor: Int = R.color.white,
    val typeface: Typeface? = Typeface.DEFAULT,
    val backgroundColor: Int = R.color.black
)
