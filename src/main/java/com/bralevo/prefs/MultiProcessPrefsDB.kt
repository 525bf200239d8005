/*
 * Stores preferences as text rows in a SQLite table keyed by name, with a reader and an editor
 * shaped like SharedPreferences on top. MultiProcessPreferences reads through getData, turning
 * each default into text and parsing the stored text back. Editor collects puts and writes each
 * pair as a row through putData, replacing any row with the same key. The database is opened once,
 * when the object is built, and every inner instance shares that handle.
 */
package com.bralevo.prefs

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase

/**
 * Handles data interactions,
 */
class MultiProcessPrefsDB(context: Context?) {

  /**
   * Opened when the object is built, and the helper creates the table on first open, so all reads
   * and writes below go through this one handle.
   */
  @JvmField
  val database: SQLiteDatabase = MultiProcessPrefsSqlHelper(context).writableDatabase

  fun getData(key: String, def: String): String {

    // Selects only the value column for rows whose key equals key; key is the primary key, so at
    // most one row comes back.
    val cursor = database.query(
        MultiProcessPrefsSqlHelper.VALUES_TABLE,
        arrayOf(MultiProcessPrefsSqlHelper.VALUE_ID),
        MultiProcessPrefsSqlHelper.KEY_ID + " = ?",
        arrayOf(key),
        null,
        null,
        null,
        null
        )
    // A missing key leaves the default in place, e.g. getData("x", "5") returns "5" when no row
    // for x exists.
    var value = def;
    try {
      if (cursor.count > 0) {
        cursor.moveToNext()
        value = cursor.getString(cursor.getColumnIndex(MultiProcessPrefsSqlHelper.VALUE_ID))
      }
    } finally {
      // Closed in finally so the cursor is released even if reading the column throws.
      cursor.close()
    }
    return value;
  }

  fun getDb(): MultiProcessPreferences{
    return MultiProcessPreferences();
  }

  fun putData(values: ContentValues){
    // CONFLICT_REPLACE deletes a row with the same key before inserting, so a put overwrites
    // instead of failing on the primary key.
    database.insertWithOnConflict(
        MultiProcessPrefsSqlHelper.VALUES_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
  }

  inner class Editor{
    @JvmField
    val values = ContentValues();

    /**
     * Copies of earlier key/value pairs, written before values in apply.
     */
    private val pending = ArrayList<ContentValues>()

    fun putBoolean(key: String?, value: Boolean): Editor{
      putString(key, value.toString());
      return this;
    }

    fun putFloat(key: String?, value: Float): Editor{
      putString(key, value.toString());
      return this;
    }

    fun putInt(key: String?, value: Int): Editor{
      putString(key, value.toString());
      return this;
    }

    fun putLong(key: String?, value: Long): Editor{
      putString(key, value.toString());
      return this;
    }

    fun putString(key: String?, value: String?): Editor{
      // One ContentValues holds one key and value, so an earlier put is copied to pending before
      // the next one is stored.
      if (values.size() > 0) pending.add(ContentValues(values))
      values.put(MultiProcessPrefsSqlHelper.KEY_ID, key);
      values.put(MultiProcessPrefsSqlHelper.VALUE_ID, value);
      return this;
    }

    /**
     * Writes in put order: after putInt("a", 1).putString("b", "x"), pending holds a=1 and values
     * holds b=x, so a is inserted first, then b, each as its own insert.
     */
    fun apply(){
      for (earlier in pending) putData(earlier)
      putData(values);
    }

    fun commit(){
      apply();
    }
  }

  inner class MultiProcessPreferences {

    fun getBoolean(key: String, defValue: Boolean): Boolean{
      // toBoolean is true only for "true" in any letter case, so any other stored text reads as
      // false.
      return getData(key, defValue.toString()).toBoolean();
    }

    fun getFloat(key: String, defValue: Float): Float{
      return getData(key, defValue.toString()).toFloat();
    }

    fun getInt(key: String, defValue: Int): Int{
      // A stored value that is not a valid Int makes toInt throw NumberFormatException.
      return getData(key, defValue.toString()).toInt();
    }

    fun getLong(key: String, defValue: Long): Long{
      return getData(key, defValue.toString()).toLong();
    }

    fun getString(key: String, defValue: String): String{
      return getData(key, defValue)
    }

    fun edit(): Editor {
      return Editor();
    }
  }
}
