/*
 * Wraps PAS player show-message actions in a throwable.
 */
package com.bralevo.middle.userservice.login

import com.bralevo.middle.userservice.pas.messages.Actions

class PasMessagesException(val messages: List<Actions.PlayerActionShowMessage>) : Throwable()
