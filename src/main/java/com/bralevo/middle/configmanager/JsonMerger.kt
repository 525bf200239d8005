package com.bralevo.middle.configmanager

/**
 * Merges two config JSON documents into one.
 */
interface JsonMerger {
    /**
     * [other] merged over [base]; either may be empty.
     */
    fun merge(base: String, other: String): String
}
