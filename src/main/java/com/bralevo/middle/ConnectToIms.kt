/*
 * Drops the current network connection, then reconnects using the licensee environment's port, its
 * SSL flag and the address after multiDomain.processUrl.
 */
package com.bralevo.middle

suspend fun MiddleLayer.connectToIms() {
    network.dispose()
    val port = repository.configs.licenseeEnvironmentConfig.port
    val address = multiDomain.processUrl(repository.configs.licenseeEnvironmentConfig.address)
    val isSslEnabled = repository.configs.licenseeEnvironmentConfig.isSslEnabled
    network.connect(context, port, address, isSslEnabled)
}
