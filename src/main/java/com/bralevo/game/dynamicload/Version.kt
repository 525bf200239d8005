/*
 * Holds one integer version number as an immutable value that compares by value.
 */
package com.bralevo.game.dynamicload

data class Version(
    val version: Int
)
