package com.bralevo.middle.features.velvetec

import com.bralevo.middle.userservice.pas.messages.VelvetecResponseMessage

/**
 * PAS refused the player's location; the message lists the user errors it gave.
 */
class VelveTecException(val userErrors: List<VelvetecResponseMessage.UserError>) :
    Exception(VelveTecHelper.transformErrorListToMessage(userErrors))
