/*
 * Extension giving the substring of id after its last underscore.
 */
package com.bralevo.unified.commons.model

fun GameInfo.gameCodeSuffix(): String = id.substringAfterLast("_")
