package com.bralevo.unified.dialogs.fsb2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bralevo.middle.data.FSB2Repository

/**
 * Hands the repository to [FreeSpinsViewModel], which has no no-argument constructor.
 */
class FreeSpinViewModelFactory(private val fsb2Repository: FSB2Repository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return FreeSpinsViewModel(fsb2Repository) as T
    }
}
