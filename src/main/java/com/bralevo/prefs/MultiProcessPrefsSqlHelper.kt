/*
 * Creates and opens the SQLite file behind the preferences: a single table mapping a non-null text
 * key, which is its primary key, to a non-null text value. SQLiteOpenHelper calls onCreate only
 * when the file does not exist yet, and onUpgrade when DB_VERSION is higher than the stored
 * version.
 */
package com.bralevo.prefs

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Holds definition for database and tables.
 */
class MultiProcessPrefsSqlHelper(context: Context?) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
  companion object {
    const val DB_NAME = "multi_process_prefs"
    const val DB_VERSION = 1

    const val VALUES_TABLE = "values_table"
    const val PRIMARY_KEY = "primary_key"
    const val KEY_ID = "key"
    const val VALUE_ID = "value"

    /**
     * The column names in this statement must match KEY_ID and VALUE_ID, which the queries use.
     */
    const val PREFS_TABLE_CREATE = "CREATE TABLE values_table (key TEXT PRIMARY KEY NOT NULL, value TEXT NOT NULL);"
  }

  override fun onCreate(db: SQLiteDatabase) {
    db.execSQL(PREFS_TABLE_CREATE)
  }

  override fun onUpgrade(
      db: SQLiteDatabase,
      oldVersion: Int,
      newVersion: Int
        ) {
    // Only one schema version exists, so there is nothing to migrate.
  }
}
