/*
 * Gates creation of every subclass on the application's state: only when the middle layer is
 * initialized (or the subclass sets ignoreMiddleLayerInitError) and configs are downloaded does it
 * inject dependencies and create normally.
 */
package com.bralevo.app

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import dagger.android.AndroidInjection

import kotlin.system.exitProcess

/**
 * Base activity that automatically restarts the app if application is in broken state.
 */
abstract class AppStateAwareActivity : FragmentActivity() {
    open val ignoreMiddleLayerInitError = false

    override fun onCreate(savedInstanceState: Bundle?) {

        val appContext = application as ApplicationProvider
        if ((appContext.isMiddleInitialized || ignoreMiddleLayerInitError) && appContext.configsDownloaded()) {
            AndroidInjection.inject(this)
            super.onCreate(savedInstanceState)
        } else {
            appContext.restartApp(this)
            // super.onCreate still has to run before finishing, but the saved state is dropped
            // because the process exits right after.
            super.onCreate(null)
            finishAffinity()
            exitProcess(0)
        }
    }
}
