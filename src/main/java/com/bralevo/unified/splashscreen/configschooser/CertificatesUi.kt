/*
 * Either three certificate paths, with the content path optional, or a single empty marker object.
 */
package com.bralevo.unified.splashscreen.configschooser

sealed class CertificatesUi {
    data class CertificatesUiData(val confPath: String, val envPath: String, val contentPath: String?) : CertificatesUi()
    object CertificatesUiEmpty : CertificatesUi()
}
