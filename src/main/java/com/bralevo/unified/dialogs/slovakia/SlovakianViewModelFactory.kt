/*
 * Builds a SlovakianViewModel for a ViewModelProvider from the stored MiddleLayer and
 * continue-button flag, and returns it cast to T whatever class is requested.
 */
package com.bralevo.unified.dialogs.slovakia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bralevo.middle.MiddleLayer

class SlovakianViewModelFactory(
    private val middleLayer: MiddleLayer,
    private val continueButtonEnabledImmediately: Boolean
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SlovakianViewModel(middleLayer, continueButtonEnabledImmediately) as T
}
