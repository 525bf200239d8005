/*
 * A name and path pair for a chooser row, with no JSON mapping.
 */
package com.bralevo.unified.splashscreen.configschooser

data class BrandsUiData(val name: String, val path: String)
