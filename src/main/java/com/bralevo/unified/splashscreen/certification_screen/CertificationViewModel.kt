/*
 * Holds the state for a certificate code entry screen. On creation it starts loading the
 * certificate map in the background. validate publishes whether the typed code is non-blank, and
 * proceed looks the code up and emits the result as a one-shot event. A lookup finds a match only
 * after the load has finished, so earlier calls emit the empty result.
 */
package com.bralevo.unified.splashscreen.certification_screen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.bralevo.unified.splashscreen.certification_screen.certificates.CertificatesManager
import com.bralevo.unified.splashscreen.configschooser.CertificatesUi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CertificationViewModel(
    private val certificatesManager: CertificatesManager,
    application: Application,
) : AndroidViewModel(application) {
    val codeValidationStateFlow: StateFlow<Boolean> = MutableStateFlow(false)
    /**
     * A MutableSharedFlow with no replay, so a result emitted while nothing collects is lost.
     */
    val codeCheckSharedFlow: SharedFlow<CertificatesUi> = MutableSharedFlow()

    init {
        viewModelScope.launch {
            certificatesManager.fetchCertificateMap(getApplication())
        }
    }

    fun proceed(code: String) {
        viewModelScope.launch {
            (codeCheckSharedFlow as MutableSharedFlow<CertificatesUi>).emit(certificatesManager.verifyCertificateId(code))
        }
    }

    fun validate(code: String) {
        viewModelScope.launch {
            (codeValidationStateFlow as MutableStateFlow<Boolean>).emit(code.isNotBlank())
        }
    }
}
