package com.bralevo.unified.gamemanagement.manual

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Manual game removal: the games picked for removal follow the player's taps and drop games that
 * are no longer shown (e.g. removed meanwhile).
 */
class DefaultSelectionManagerTest {

    @Test
    fun pickedGamesFollowTapsAndTheShownList() {
        val selection: SelectionManager<String> = DefaultSelectionManager()
        selection.selectAll(listOf("g1", "g2", "g3"))
        selection.deselect("g2")
        assertTrue(selection.isSelected("g1"))
        assertFalse(selection.isSelected("g2"))
        assertFalse(selection.allAreSelected(listOf("g1", "g2")))

        selection.updateWithAllItems(listOf("g1", "g2"))
        assertEquals(listOf("g1"), selection.selection)
        assertTrue(selection.allAreSelected(listOf("g1")))

        selection.clearSelection()
        assertFalse(selection.hasSelection())
    }
}
