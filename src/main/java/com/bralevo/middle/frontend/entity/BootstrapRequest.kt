/*
 * Wraps a correlation id and bootstrap data as a base request tagged with a fixed qualifier.
 */
package com.bralevo.middle.frontend.entity

/**
 * Bootstrap request from client.
 */
class BootstrapRequest(correlationId: String, data: BootstrapData) : BaseRequest(QUALIFIER, correlationId, data) {

    companion object {
        const val QUALIFIER = "pt.openapi.context/bootstrapRequest"
    }

}
