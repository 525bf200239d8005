/*
 * Base for UMS request messages: passes the message id to RequestMessage and adds a nullable
 * errorLevel, which only the two-argument constructor sets.
 */
package com.bralevo.system.gateway.security.authentication.messages.galaxy

import com.bralevo.core.messages.api.RequestMessage

abstract class AbstractUMSRequest : RequestMessage {

    var errorLevel: Int? = null

    constructor(id: Int?) : super(id)

    constructor(id: Int?, errorLevel: Int?) : super(id) {
        this.errorLevel = errorLevel
    }

    override fun toString(): String {
        return "AbstractUMSRequest [errorLevel=$errorLevel, ${super.toString()}]"
    }
}
