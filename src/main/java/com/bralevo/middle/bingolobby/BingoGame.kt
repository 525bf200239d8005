/*
 * Reads one bingo game entry from an element's attributes plus an optional nested Features
 * element. Every value is nullable and stays null when its source is absent.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Each mapping sets required=false, so missing attributes keep their null defaults. cardprice and
 * prizestotal are read as Long, so a non-numeric value in either attribute fails parsing. timeleft
 * and numofusers stay as raw strings.
 */
@Root(strict = false)
data class BingoGame(@field:Attribute(name = "timeleft", required = false) var timeleft: String? = null,
                     @field:Attribute(name = "currency", required = false) var currency: String? = null,
                     @field:Attribute(name = "cardprice", required = false) var cardprice: Long? = null,
                     @field:Attribute(name = "numofusers", required = false) var numofusers: String? = null,
                     @field:Attribute(name = "prizestotal", required = false) var prizestotal: Long? = null,
                     @field:Attribute(name = "ticketname", required = false) var ticketname: String? = null,
                     @field:Attribute(name = "variantType", required = false) var variantType: String? = null,
                     @field:Element(name = "Features", required = false) var features: Features? = null)
