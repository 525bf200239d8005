/*
 * Forwards the dialog id, the optional configuration id and the user's accept or decline choice to
 * the injected repository.
 */
package com.bralevo.unified.dialogs.fsb2.dialog.confirmation

import androidx.lifecycle.ViewModel

import com.bralevo.middle.data.FSB2Repository

class FSB2ConfirmationViewModel(private val fsB2Repository: FSB2Repository) : ViewModel() {

    fun submitInput(dialogId: String, configurationId: String?, input: String) {
        fsB2Repository.dialogSubmit(dialogId, configurationId, input)
    }
}
