package com.bralevo.unified.debug

/**
 * The screen that runs the selected test cases; it re-checks whether the start button may be used.
 */
interface TestStarter {
    fun validateStartButton()
}
