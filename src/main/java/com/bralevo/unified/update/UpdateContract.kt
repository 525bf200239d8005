package com.bralevo.unified.update

import com.bralevo.unified.ui.IView

/**
 * The contract between the app update screen, its presenter and its navigator.
 */
interface UpdateContract {

    interface View : IView {
        fun showForceUpdate()

        fun showOptionalUpdate()

        fun showUpdateDownloadProgress()

        fun setUpdateDownloadProgress(progress: Int)

        fun showError()
    }

    interface Navigator {
        fun navigateBack()

        fun navigateToGooglePlayAppPage()

        fun navigateToGooglePlayExternalPage(url: String)
    }

    interface Presenter {
        fun onResume()

        fun onPause()

        fun onBackPressed()

        fun onContinueClicked()

        fun onDownloadClicked()
    }
}
