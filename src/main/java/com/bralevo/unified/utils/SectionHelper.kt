/*
 * Pins or releases a section view inside an AppBarLayout according to the section's isSticky flag.
 * applyStickyBehaviour reads the view's AppBarLayout.LayoutParams, rewrites their scroll flags
 * through setupLayoutParams and assigns them back. A view whose params are of another type is left
 * unchanged.
 */
package com.bralevo.unified.utils

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
import com.bralevo.middle.model.config.lobby.Section

object SectionHelper {
    class ParentTypeException(
    ) : Exception("Parent class doesn't extend AppBarLayout")

    fun applyStickyBehaviour(view: View, section: Section) {
        /**
         * Assigning the params back to the view makes it lay out again, so the new scroll flags
         * take effect.
         */
        getAppBarLayoutParams(view)?.also { appBarLayoutParams ->
            view.layoutParams =
                setupLayoutParams(appBarLayoutParams, section.isSticky)
        }
    }

    fun getAppBarLayoutParams(view: View): AppBarLayout.LayoutParams? {
        return view.layoutParams as? AppBarLayout.LayoutParams
    }

    fun setupLayoutParams(
        params: AppBarLayout.LayoutParams,
        isSticky: Boolean
    ): AppBarLayout.LayoutParams {
        if (isSticky) {
            params.scrollFlags = SCROLL_FLAG_NO_SCROLL
        } else {
            // A non-sticky section scrolls off with the content and comes back as soon as the user
            // scrolls back. It then snaps to fully shown or fully hidden.
            params.scrollFlags = SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS or SCROLL_FLAG_SNAP
        }
        return params
    }

}
