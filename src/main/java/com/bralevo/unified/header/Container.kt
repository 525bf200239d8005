package com.bralevo.unified.header

/**
 * The part of the header bar an element is placed in.
 */
enum class Container {
    LEFT,
    CENTER,
    RIGHT
}
