/*
 * Base presenter that holds a view and an optional navigator. Its lifecycle hooks are empty, and
 * overrides of those marked @CallSuper must call them.
 */
package com.bralevo.unified.ui

import android.os.Bundle
import androidx.annotation.CallSuper

open class BasePresenter<out V : IView, N : INavigator>(
    val view: V,
    var navigator: N?
) : IPresenter {

    @CallSuper
    override fun onCreate() {
    }

    override fun onViewCreated() {
    }

    @CallSuper
    override fun onResume() {
    }

    @CallSuper
    override fun onPause() {
    }

    @Suppress("ComplexCondition")
    @CallSuper
    override fun attachNavigator(navigator: INavigator) {
        val inputNavigatorClass = navigator.javaClass
        // The incoming navigator is kept only when the current navigator's class is the incoming
        // class or a subclass of it; otherwise the field is cleared. Both this method and
        // onSearchClicked need a non-null current navigator.
        val isInputNavigatorClassContainsBaseNavigator =
            inputNavigatorClass.isAssignableFrom(this.navigator!!.javaClass)
        if (isInputNavigatorClassContainsBaseNavigator) {
            this.navigator = navigator as N
        } else {
            this.navigator = null
        }
    }

    @CallSuper
    override fun onDestroy() {
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
    }

    @CallSuper
    override fun onStart() {
    }

    @CallSuper
    override fun onStop() {
    }

    override fun onSearchClicked() {
        navigator!!.showSearch()
    }

    override fun onContentUp() {
    }
}
