/*
 * Small Android helpers that add an item decoration only when its class is not already present,
 * blend colours, find a view's top ancestor, convert between dp and px with the system display
 * density and read the app's configured language as a Locale. They also provide click and
 * navigation listeners that drop taps repeated within a set delay.
 */
package com.bralevo.unified.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.bralevo.unified.LobbyApplication
import java.util.Locale

fun RecyclerView.addItemDecorationIfNotPresent(newItemDecoration: RecyclerView.ItemDecoration) {
    for (i in 0 until itemDecorationCount) {
        // Matches by class, not identity: the new decoration is skipped when it is an instance of
        // the class of any decoration already present, subclasses included.
        if (getItemDecorationAt(i)::class.isInstance(newItemDecoration)) {
            return
        }
    }
    addItemDecoration(newItemDecoration)
}

@ColorInt
fun darkenColor(@ColorInt color: Int, ratio: Float = 1f): Int {
    // ratio is the share of black: 0 keeps the colour, the default 1 gives opaque black, and 0.5
    // applied to pure red gives roughly half-intensity red.
    return ColorUtils.blendARGB(color, Color.BLACK, ratio)
}

@ColorInt
fun lighterColor(@ColorInt color: Int, ratio: Float = 1f): Int {
    return ColorUtils.blendARGB(color, Color.WHITE, ratio)
}

fun View.findRoot(): View {
    val parent = this.parent
    return if (parent is View) {
        // Recurses while the parent is a View; a detached view, or the topmost view under a
        // non-View parent, is returned as it is.
        parent.findRoot()
    } else {
        this
    }
}

fun getDpToPxFloat(dp: Int): Float {
    return (dp * Resources.getSystem().displayMetrics.density)
}

fun getDpToPxInt(dp: Int): Int {
    // Uses the system density rather than a context's, and truncates: 10 dp at density 2.75 is
    // 27.5, which gives 27.
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

fun getPxToDpFloat(px: Int): Float {
    return px / Resources.getSystem().displayMetrics.density
}

fun getPxToDpInt(px: Int): Int {
    return (px / Resources.getSystem().displayMetrics.density).toInt()
}

fun Context.getAppLangLocale(): Locale {
    (applicationContext as LobbyApplication).middleLayer.run {
        if (isInitialized) {
            // The inner return exits with the default locale when the configured language is null
            // or empty; an uninitialised middle layer falls through to the same default.
            return Locale(repository.configs.licenseeSettings.getLanguageForLocale(this@getAppLangLocale).takeIf { !it.isNullOrEmpty() } ?: return Locale.getDefault())
        }
    }
    return Locale.getDefault()
}

fun View.onClickListener(delayMillis: Long = 500L, listenerBlock: (View) -> Unit) {
    // Each installed listener has its own timestamp. Starting at 0 lets the first tap through, and
    // rejected taps do not update it, so the window counts from the last accepted tap.
    var lastClickTime: Long = 0L
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= delayMillis) {
            lastClickTime = currentTime
            listenerBlock(it)
        }
    }
}

fun BottomNavigationView.onItemSelectedListener(delayMillis: Long = 500L, listenerBlock: (MenuItem) -> Boolean) {
    var lastClickTime: Long = 0L
    setOnItemSelectedListener { item ->
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= delayMillis) {
            lastClickTime = currentTime
            listenerBlock(item)
        } else {
            // Returning false tells the view not to mark the tapped item as selected.
            false
        }
    }
}
