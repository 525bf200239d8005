/*
 * Holds one option's map of rule id to selected flag, empty by default.
 */
package com.bralevo.middle.settings

class OptionState(var state : Map<String, Boolean> = mutableMapOf())
