package com.bralevo.unified.commons.model.message

/**
 * A message the waiting-messages queue shows: a waiting message, toaster messages or free-spin
 * bonus dialogs.
 */
interface Message
