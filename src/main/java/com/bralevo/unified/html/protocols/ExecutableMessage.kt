package com.bralevo.unified.html.protocols

/**
 * A message received from a hosted game, parsed by its protocol's mapper; execute hands it to the
 * matching protocol handler of the [MessageHandler].
 */
abstract class ExecutableMessage {

    abstract fun execute(handler: MessageHandler)

    companion object {
        /**
         * Stands for a message that could not be mapped; executing it does nothing.
         */
        @JvmField
        val NULL: ExecutableMessage = object : ExecutableMessage() {
            override fun execute(handler: MessageHandler) {}

            override fun toString(): String = "Message[null]"
        }
    }
}
