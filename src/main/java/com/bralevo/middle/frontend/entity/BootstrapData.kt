package com.bralevo.middle.frontend.entity

/**
 * Container for initial bootstrap data
 */
class BootstrapData {
    /**
     * Messages attached to the bootstrap data
     */
    val messages = mutableListOf<BaseRequest>()
    /**
     * Properties list
     */
    val properties = mutableListOf<Property>()

    /**
     * Add message to bootstrap data list
     * @param message request data wrapper
     */
    fun addMessage(message: BaseRequest) {
        // Duplicates are kept and insertion order is preserved.
        messages.add(message)
    }

    /**
     * Add property to request props list
     * @param property key->value wrapper
     */
    fun addProperty(property: Property) {
        // Keys are not checked for uniqueness, so the same key may appear more than once.
        properties.add(property)
    }

    /**
     * Key->Value property wrapper
     */
    class Property(val key: String, val value: String)
}
