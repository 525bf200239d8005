/*
 * Upgrades the Realm schema one version at a time. Each block handles exactly one old version and
 * increments version, so a database at any older version runs every later step in order. For
 * example, starting from 2 runs the blocks for 2, 3 and 4. Class creation is skipped when the
 * class already exists, while the added fields are not checked first.
 */
package com.bralevo.middle

import io.realm.DynamicRealm
import io.realm.RealmMigration
import java.util.Date

internal class DBMigration : RealmMigration {

    override fun migrate(dynamicRealm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = dynamicRealm.schema

        var version = oldVersion

        if (version == 0L) {
            if (!schema.contains("RealmSearchGameRecord")) {
                schema
                    .create("RealmSearchGameRecord")
                    .addField("id", String::class.java)
                    .addField("lastSearchedDate", Date::class.java)
                    .addPrimaryKey("id")
            }
            ++version
        }

        if (version == 1L) {
            // The safe call skips the field when RealmGameRecord is absent from the schema.
            schema.get("RealmGameRecord")?.addField("betsPerLine", String::class.java)
            ++version
        }

        if (version == 2L) {
            // javaPrimitiveType gives the primitive long type, so the new field holds a non-null
            // number.
            schema.get("RealmGameRecord")?.addField("favoritesChangeDate", Long::class.javaPrimitiveType!!)
            ++version
        }

        if (version == 3L) {
            // The "!= true" test also passes when FavoriteAction is missing, but the safe call on
            // the next line then does nothing.
            if (dynamicRealm.schema.get("FavoriteAction")?.isRequired("gameId") != true) {
                dynamicRealm.schema.get("FavoriteAction")?.setRequired("gameId", true)
            }
            ++version
        }

        // The last step leaves version unchanged because no later step reads it.
        if (version == 4L) {
            if (!schema.contains("RealmObsoleteGame")) {
                schema.create("RealmObsoleteGame")
                    .addField("gameId", String::class.java)
                    .addField("gameTechnology", String::class.java)
                    .addPrimaryKey("gameId")
            }

            if (!schema.contains("RealmCachedGameSource")) {
                schema.create("RealmCachedGameSource")
                    .addField("gameTechnology", String::class.java)
                    .addField("useDistributedSource", Boolean::class.java)
                    .addPrimaryKey("gameTechnology")
            }
        }
    }
}
