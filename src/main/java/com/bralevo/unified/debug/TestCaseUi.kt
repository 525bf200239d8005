/*
 * Holds a test case plus a checked flag, true by default.
 */
package com.bralevo.unified.debug

import com.bralevo.middle.data.TestCase

data class TestCaseUi(
    val testCase: TestCase,
    var checked: Boolean = true,
)
