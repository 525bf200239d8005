/*
 * Declares an empty Fragment subclass that adds no behaviour of its own.
 */
package com.bralevo.unified.header.verticalbar

import androidx.fragment.app.Fragment

class VerticalBarNavigationFragment: Fragment()
