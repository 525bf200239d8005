package com.bralevo.middle.features.userverification

/**
 * The account business phase UMS reports for a player; [value] is the name it sends.
 */
enum class AccountBusinessPhase(val value: String) {
    TEMPORARY("temporary")
}
