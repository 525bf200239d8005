/*
 * Ties the submenu container view and a common navigator to the shared header presenter and adds
 * no behaviour of its own.
 */
package com.bralevo.unified.submenu.submenuContainerFragment

import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.header.HeaderPresenter

class SubmenuContainerPresenter(view: SubmenuContainerContract.View, navigator: ICommonNavigator)
    : HeaderPresenter<SubmenuContainerContract.View, ICommonNavigator>(view, navigator),
        SubmenuContainerContract.Presenter
