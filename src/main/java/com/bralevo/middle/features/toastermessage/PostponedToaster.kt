/*
 * Holds a toaster action with its index and a remove-on-action flag.
 */
package com.bralevo.middle.features.toastermessage

data class PostponedToaster(
    val index: Int,
    val action: ToasterAction,
    val removeOnAction: Boolean
)
