/*
 * Maps a game element from XML: its attributes fill nullable String and Boolean fields, and the
 * State and JackpotUpdate child elements are parsed into their own types.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Non-strict parsing skips unlisted attributes and elements instead of failing. Every field is
 * optional, so missing ones stay null. The available attribute is kept as raw text, while
 * ticketWallet is read as a Boolean.
 */
@Root(strict = false)
data class Game(
    @field:Element(name = "State", required = false)
    var state: State? = null,

    @field:Attribute(name = "name", required = false)
    var name: String? = null,

    @field:Attribute(name = "displayName", required = false)
    var displayName: String? = null,

    @field:Attribute(name = "gameType", required = false)
    var gameType: String? = null,

    @field:Attribute(name = "cleanUrl", required = false)
    var cleanUrl: String? = null,

    @field:Attribute(name = "displayKey", required = false)
    var displayKey: String? = null,

    @field:Attribute(name = "tabs", required = false)
    var tabs: String? = null,

    @field:Attribute(name = "available", required = false)
    var available: String? = null,

    @field:Attribute(name = "ticketWallet", required = false)
    var ticketWallet: Boolean? = null,

    @field:Element(name = "JackpotUpdate", required = false)
    var jackpotUpdate: JackpotUpdate? = null,

    @field:Element(name = "NoAccess", required = false)
    var noAccess: Any? = null
)
