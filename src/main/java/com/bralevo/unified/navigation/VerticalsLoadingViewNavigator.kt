package com.bralevo.unified.navigation

interface VerticalsLoadingViewNavigator {
    /**
     * The default bodies below are empty, so implementors that do not override these calls get no
     * effect.
     */
    fun showLoadingView() {}

    fun hideLoadingView() {}

    fun forceHideLoadingView() {}

    /**
     * Marks the loading view as ready to hide; the flag has no default and must be implemented.
     */
    fun prepareToHideLoadingView() {}

    var preparedToHideLoadingView: Boolean
}
