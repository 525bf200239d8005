package com.bralevo.unified.submenu.submenuContainerFragment

import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

/**
 * The contract of the container that hosts the submenu screens and the pages opened from them.
 */
class SubmenuContainerContract {

    interface View : IView

    interface Presenter : HeaderContract.Presenter
}
