package com.bralevo.middle.model.search

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.Date

/**
 * Realm-stored record of a searched game and the time it was last searched.
 */
@RealmClass(name = "SearchGameRecord")
open class RealmSearchGameRecord(
    @PrimaryKey
    var id: String? = null,

    var lastSearchedDate: Date? = null
) : RealmObject()
