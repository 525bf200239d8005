/*
 * Loads a JSON map of certificates keyed by id and answers lookups from memory.
 * fetchCertificateMap gets a path through AndroidUtils.getResourceValueByName, reads the file with
 * the files loader on the IO dispatcher, and stores the outcome in a LoadState field.
 * verifyCertificateId reads that field synchronously. A finished or failed load can run again and
 * replace the stored state.
 */
package com.bralevo.unified.splashscreen.certification_screen.certificates

import android.app.Application
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bralevo.middle.configmanager.FilesLoader
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.splashscreen.configschooser.Certificate
import com.bralevo.unified.splashscreen.configschooser.CertificatesUi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CertificatesManagerImpl(private val filesLoader: FilesLoader) :
    CertificatesManager {

    private var loadState: LoadState<Map<String, CertificatesUi>> = LoadState.Idle

    override suspend fun fetchCertificateMap(
        application: Application,
    ) {
        // A load already in progress is not started again
        if (loadState == LoadState.Loading) {
            return
        }
        withContext(Dispatchers.IO) {
            loadState = LoadState.Loading

            try {
                val json = AndroidUtils.getResourceValueByName(
                    application,
                    "certificatesFromCI",
                    String::class.java,
                    application.getString(R.string.certificates_json_path)
                )

                val certificateMapString: String = filesLoader.loadFile(json)
                val type = object : TypeToken<Map<String, Certificate>>() {}.type
                // Gson parses the JSON object into certificates keyed by id, and each entry is
                // then reduced to its three paths.
                val map: Map<String, Certificate> = Gson().fromJson(certificateMapString, type)
                loadState = LoadState.Data(map.map { (key, value) ->
                    key to CertificatesUi.CertificatesUiData(
                        value.confPath,
                        value.envPath,
                        value.contentPath
                    )
                }.toMap())
            } catch (error: Throwable) {
                // Any failure in the lookup, the file read or the parsing leaves the state as
                // Error, so later lookups return the empty result.
                loadState = LoadState.Error(error)
            }
        }
    }

    /**
     * Returns an entry only when the state is Data and the id is a key. While the state is Idle,
     * Loading or Error, or for an unknown id, it returns CertificatesUiEmpty.
     */
    override fun verifyCertificateId(id: String): CertificatesUi {
        var returnValue: CertificatesUi = CertificatesUi.CertificatesUiEmpty
        loadState.doOn(
            data = { mapOfCertificates ->
                mapOfCertificates[id]?.also {
                    returnValue = it
                }
            }
        )
        return returnValue
    }
}
