/*
 * Holds an error's type and description as two read-only strings.
 */
package com.bralevo.unified.html.model

class GameError(val type: String, val description: String)
