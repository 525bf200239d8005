package com.bralevo.unified.debug

import android.app.Application
import android.widget.FrameLayout
import com.bralevo.middle.data.TestCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The validation tool's case list: a row shows its case, and unticking it clears the shared selection flag and makes
 * the screen re-check its start button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TestCasesAdapterTest {

    @Test
    fun untickingACaseClearsItsFlagAndRevalidatesStart() {
        val cases = listOf(TestCaseUi(TestCase.GAMES_TABLE), TestCaseUi(TestCase.DUPLICATES_IN_FULL_GAMES))
        var validations = 0
        val adapter = TestCasesAdapter(cases, object : TestStarter {
            override fun validateStartButton() {
                validations++
            }
        })
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 1)

        assertEquals(2, adapter.itemCount)
        assertEquals(TestCase.DUPLICATES_IN_FULL_GAMES.value, holder.checkBox.text.toString())
        assertTrue(holder.checkBox.isChecked)
        assertEquals(0, validations)

        holder.checkBox.performClick()

        assertFalse(cases[1].checked)
        assertTrue(cases[0].checked)
        assertEquals(1, validations)
    }
}
