/*
 * Holds the name and path the view model emits per environment.
 */
package com.bralevo.unified.splashscreen.configschooser

data class EnvironmentsUiData(val name: String, val path: String)
