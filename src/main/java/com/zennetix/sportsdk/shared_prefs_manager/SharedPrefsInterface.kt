package com.zennetix.sportsdk.shared_prefs_manager

interface SharedPrefsInterface {
    fun containsInPrefsType(key: SharedPrefKeys): SharedPrefType
    fun copy(toEncrypted: Boolean, key: SharedPrefKeys)
    fun <T> get(key: SharedPrefKeys, type: T): Any?
    fun clear()
    fun contains(key: SharedPrefKeys): Boolean
    fun getString(key: SharedPrefKeys, default: String? = null): String?
    fun getLong(key: SharedPrefKeys, default: Long): Long
    fun getInt(key: SharedPrefKeys, default: Int): Int
    fun getBoolean(key: SharedPrefKeys, default: Boolean): Boolean
    fun getFloat(key: SharedPrefKeys, default: Float): Float
    fun getStringSet(key: SharedPrefKeys): MutableSet<String>?
    fun <T> put(key: SharedPrefKeys, type: T)
    fun remove(key: SharedPrefKeys, prefType: SharedPrefType? = null)
    fun putStringSet(key: SharedPrefKeys, set: Set<String>?)
}
