/*
 * Base fragment that tags itself through its arguments Bundle so it can later be found and removed
 * from a MainWebViewActivity. newInstance writes the tag and the error message, and removeInstance
 * searches the activity's fragments for that tag.
 */
package com.zennetix.sportsdk.utils

import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.repository.data.Config

abstract class CustomFragment : Fragment() {

    /**
     * SDK.config must be non-null when config is first read, or the !! throws a
     * NullPointerException.
     */
    protected val config : Config by lazy {
        SDK.config!!
    }

    abstract val fragmentName: String
    open var errorMessage: String? = null

    private val errorName: String = "Error"

    companion object {
        fun newInstance(fragment: CustomFragment, error: String? = null): CustomFragment = fragment.newInstance(error)
    }


    fun newInstance(error: String? = null, name: String = this.fragmentName): CustomFragment {

        // The bundle key is fragmentName; removeInstance searches by that key, so the name value
        // does not affect lookup.
        arguments = bundleOf(this.fragmentName to name, errorName to error)
        errorMessage = error
        // Returns this same instance rather than a new fragment.
        return this
    }

    fun removeInstance(context: Context) {

        val activity = context as MainWebViewActivity

        val fragments = activity.supportFragmentManager.fragments

        // Fragments with null arguments are treated as having an empty Bundle, and only the first
        // match is removed.
        val fragmentToDestroyFirst = fragments.firstOrNull { (it.arguments ?: Bundle.EMPTY).containsKey(this.fragmentName) }

        if (fragmentToDestroyFirst != null) {
            activity.supportFragmentManager.apply {
                // A plain commit after state is saved throws IllegalStateException, so
                // commitAllowingStateLoss is used in that case.
                if (isStateSaved)
                    beginTransaction().remove(fragmentToDestroyFirst).commitAllowingStateLoss()
                else
                    beginTransaction().remove(fragmentToDestroyFirst).commit()
            }
        }
    }

}
