/*
 * A predicate that is true only for BottomNavigationView instances, and false for null or any
 * other value.
 */
package com.bralevo.unified

import com.google.android.material.bottomnavigation.BottomNavigationView

object BottomNavigationViewFilter : (Any?) -> Boolean {
  override fun invoke(v: Any?): Boolean {
    return v is BottomNavigationView
  }
}
