package com.bralevo.middle.data

import kotlinx.coroutines.flow.Flow

/**
 * Runs the validation checks over the loaded games and reports each result.
 */
interface GamesRepositoryTester {
    val textToSave: String

    fun startTests(testCases: List<TestCase>): Flow<String>
}
