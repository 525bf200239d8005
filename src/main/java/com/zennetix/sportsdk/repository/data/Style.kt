/*
 * Turns color values into Android color ints, returning null rather than throwing on failure.
 */
package com.zennetix.sportsdk.repository.data

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat

fun getColor(context: Context, colorValue: Any): Int? {
    return try {
        // Non-empty strings are parsed as color text; an Int is treated as a color resource id.
        if ((colorValue is String) && (colorValue.isNotEmpty()))
            Color.parseColor(colorValue) else
            (if (colorValue is Int)
                ContextCompat.getColor(context, colorValue)
            else null)
    } catch (e: Exception) {
        null
    }
}

/**
 * A null or malformed string throws inside parseColor and yields null.
 */
fun String?.toColor(): Int? {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        null
    }
}
