package com.bralevo.middle.userservice.pas.messages

/**
 * Present in a login reply when the player has to change the password; its presence alone is read.
 */
class SessionValidationByPasswordChangeData
