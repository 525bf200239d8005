/*
 * Sets up installers. If the repository has no installer config, it tries to load one from
 * external storage; otherwise it broadcasts the installers from the existing config.
 */
package com.bralevo.middle

import com.bralevo.middle.model.config.InstallerConfig
import com.bralevo.unified.utils.Logger

suspend fun MiddleLayer.initializeInstallerBody() {
    if (repository.installerConfig == null) {
        Logger.d("try to initialize installer config from external storage")
        InstallerConfig.tryToInitFromExternalStorage(context, repository)
    } else {
        InstallerConfig.broadcastInstallers(context)
        Logger.d("setup installers from InstallerConfig")
    }
}
