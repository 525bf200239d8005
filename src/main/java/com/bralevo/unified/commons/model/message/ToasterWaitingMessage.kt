/*
 * Carries a plain list of strings as a Message with no other data.
 */
package com.bralevo.unified.commons.model.message

class ToasterWaitingMessage(val toasterWaitingMessages: List<String>) : Message
