package com.bralevo.unified.commons.model.filter

/**
 * An item that the content filter can let through or hold back by its [filter].
 */
interface FilteredItem {
    var filter: Filter?
}
