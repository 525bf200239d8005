package com.bralevo.unified.commons.accessibility

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentAccessibilityDelegate : FragmentManager.FragmentLifecycleCallbacks() {

    companion object {
        private const val GLIDE_FRAGMENT_TAG = "com.bumptech.glide.manager"
    }

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        // Fragments with Glide's tag are skipped so they never change which screen is exposed to
        // accessibility.
        if (f.tag == GLIDE_FRAGMENT_TAG) {
            return
        }
        // Hides the previous top accessibility fragment before the new one is exposed, so only the
        // topmost content is read.
        fm.fragments.filterIsInstance<AccessibilityFragment>().lastOrNull()?.let {
            (it as Fragment).view?.importantForAccessibility = it.getInvisibleViewAccessibility()
        }
        if (f is AccessibilityFragment) {
            f.view?.importantForAccessibility = f.getVisibleViewAccessibility()
        }
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        // Makes the last remaining accessibility fragment visible again once the top one leaves.
        fm.fragments.filterIsInstance<AccessibilityFragment>().lastOrNull()?.let {
            (it as Fragment).view?.importantForAccessibility = it.getVisibleViewAccessibility()
        }
    }
}
