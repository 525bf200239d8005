/*
 * Pairs an optional image string with its drawable state set.
 */
package com.bralevo.unified.utils.extentions

class DrawableStyle(internal val image: String?, internal val state: IntArray)
