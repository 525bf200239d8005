/*
 * Declares item filtering over FilteredItem types, with synchronous single-item and collection
 * forms, a collection form driven by a Predicate, and forms that return a Flow of the filtered
 * result.
 */
package com.bralevo.middle.data.content

import com.bralevo.unified.commons.model.filter.FilteredItem
import kotlinx.coroutines.flow.Flow

interface ContentFilter {

    class ItemNotAllowedException : Exception()

    /**
     * A functional interface, so a lambda returning Boolean can be passed wherever a Predicate is
     * expected.
     */
    fun interface Predicate<T : FilteredItem> {
        fun call(item: T): Boolean
    }

    fun <T : FilteredItem> filterItem(item: T?): T?

    fun <T : FilteredItem> filterItems(items: Collection<T>): List<T>

    fun <T : FilteredItem> filterItems(
        items: Collection<T>,
        predicate: Predicate<T>,
        checkPredicateForNotAllowedItem: Boolean = true
    ): List<T>

    fun <T : FilteredItem> filter(item: T): Flow<T>

    fun <T : FilteredItem> filter(items: Collection<T>): Flow<List<T>>

}
