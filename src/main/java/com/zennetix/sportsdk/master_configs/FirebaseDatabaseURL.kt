/*
 * Holds two database URL strings, one for stage and one for prod.
 */
package com.zennetix.sportsdk.master_configs

data class FirebaseDatabaseURL(val stage: String, val prod: String)
