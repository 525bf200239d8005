/*
 * Plain data class holding the id and last search time copied from a RealmSearchGameRecord.
 */
package com.bralevo.middle.model.search

import java.util.Date

data class SearchGameRecord(
    var id: String? = null,
    var lastSearchedDate: Date? = null
) {

    constructor(searchGameRecord: RealmSearchGameRecord) : this(
        searchGameRecord.id,
        searchGameRecord.lastSearchedDate
    )
}
