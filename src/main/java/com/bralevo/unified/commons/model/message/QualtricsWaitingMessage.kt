/*
 * A WaitingMessage holding only a URL, with empty id, message and type.
 */
package com.bralevo.unified.commons.model.message

class QualtricsWaitingMessage(
    url: String
) : WaitingMessage("", "", "", false, url)
