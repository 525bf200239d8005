/*
 * Wraps MainActivity.handleBottomNavigationView as a function type, forwarding each view and
 * returning its result.
 */
package com.bralevo.unified

import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivityBottomNavigationLambda : (BottomNavigationView) -> Any? {
    override fun invoke(view: BottomNavigationView): Any? {
        return MainActivity.handleBottomNavigationView(view)
    }
}
