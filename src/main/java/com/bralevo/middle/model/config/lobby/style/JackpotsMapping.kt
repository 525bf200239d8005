/*
 * Holds a reassignable grid of strings whose rows may differ in length.
 */
package com.bralevo.middle.model.config.lobby.style

class JackpotsMapping(var jackpotsMapping: Array<Array<String>>)
