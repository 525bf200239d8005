/*
 * Defines a header contract whose navigator can also close the current screen directly.
 */
package com.bralevo.unified.header

class HeaderContract {

    interface Presenter : BaseHeaderContract.Presenter

    interface CloseableScreen {
        fun closeCurrentScreen()
    }

    interface Navigator : BaseHeaderContract.Navigator, CloseableScreen
}
