/*
 * Builds JackpotManager.Jackpots from an XML jackpot response by walking one shared pull parser
 * from the top down. parse opens the stream and drives parseJackpots, then readGameData,
 * readAmountList and readAmount. Each reader checks its tag with require and leaves the parser on
 * that element's end tag, so the readers only work in that nesting order. skip discards unknown
 * elements.
 */
package com.bralevo.middle.jackpot.network.parser

import android.text.TextUtils
import android.util.Xml
import com.bralevo.middle.jackpot.JackpotManager
import com.bralevo.middle.jackpot.network.JackpotParser
import okhttp3.ResponseBody
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Parser - handles parsing of xml response containing jackpots for each game
 */
class JackpotXmlParser: JackpotParser {

    /**
     * Every read method advances this one parser, and its position is the only state passed
     * between them.
     */
    @JvmField
    val xmlPullParser: XmlPullParser = Xml.newPullParser()

    override fun parse(responseBody: ResponseBody): JackpotManager.Jackpots {
        // Only XmlPullParserException, including failed require checks, becomes an empty result.
        // Number format and other exceptions reach the caller.
        return try {
            responseBody.byteStream().use { inputStream ->
                xmlPullParser.setInput(inputStream, null)
                xmlPullParser.nextTag()
                parseJackpots()
            }
        } catch (e: XmlPullParserException) {
            JackpotManager.Jackpots.empty()
        }
    }

    fun parseJackpots(): JackpotManager.Jackpots {
        val jackpots = mutableListOf<JackpotManager.JackpotInfo>()
        var executeInterval: Long
        xmlPullParser.require(XmlPullParser.START_TAG, null, "request")
        executeInterval = readExecuteInterval()
        // The loop stops on the root's end tag, because readGameData or skip consumes each child
        // element fully.
        while (xmlPullParser.next() != XmlPullParser.END_TAG) {
            if (xmlPullParser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            if (xmlPullParser.name == "gamedata") {
                jackpots.add(readGameData())
            } else {
                skip()
            }
        }
        return JackpotManager.Jackpots(jackpots, executeInterval)
    }

    fun readAmount(jackpot: JackpotManager.JackpotInfo) {
        xmlPullParser.require(XmlPullParser.START_TAG, null, "amount")

        // Dots are removed, not read as a decimal point, so "12.50" becomes 1250 cents.
        val step = xmlPullParser.getAttributeValue(null, "step").replace("\\.".toRegex(), "")
        jackpot.step = step.toDouble() //cents

        val attrFeed = xmlPullParser.getAttributeValue(null, "feed")
        // A missing or empty feed attribute gives a seed of 0.
        val feed: Int = if (TextUtils.isEmpty(attrFeed)) {
            0
        } else {
            attrFeed!!.replace("\\.".toRegex(), "").toInt()
        }
        jackpot.seedAmount = feed //cents
        val amount = readText(xmlPullParser)!!.replace("\\.".toRegex(), "")
        // Keys are the map's current size, so successive amounts get keys 0, 1, 2 in document
        // order.
        jackpot.values.put(jackpot.values.size(), amount.toLong()) //cents
        xmlPullParser.require(XmlPullParser.END_TAG, null, "amount")
    }

    fun readAmountList(jackpot: JackpotManager.JackpotInfo) {
        xmlPullParser.require(XmlPullParser.START_TAG, null, "amount-list")
        while (xmlPullParser.next() != XmlPullParser.END_TAG) {
            if (xmlPullParser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            if (xmlPullParser.name == "amount") {
                readAmount(jackpot)
            } else {
                skip()
            }
        }
        xmlPullParser.require(XmlPullParser.END_TAG, null, "amount-list")
        // This moves past the amount-list end tag, where readGameData then requires the gamedata
        // end tag.
        xmlPullParser.nextTag()
    }

    /**
     * Get interval of jackpot updates
     */
    fun readExecuteInterval(): Long {
        val execIntervalVal = xmlPullParser.getAttributeValue(null, "execInterval")
        return try {
            execIntervalVal!!.toLong()
        } catch (e: NumberFormatException) {
            // A non-numeric execInterval falls back to 30.
            30L
        }
    }

    fun readGameData(): JackpotManager.JackpotInfo {
        xmlPullParser.require(XmlPullParser.START_TAG, null, "gamedata")
        val gameId = xmlPullParser.getAttributeValue(null, "game")
        val jackpot = JackpotManager.JackpotInfo(gameId!!)
        // amount-list must be the first child of gamedata, because readAmountList requires it.
        xmlPullParser.nextTag()
        readAmountList(jackpot)
        xmlPullParser.require(XmlPullParser.END_TAG, null, "gamedata")
        return jackpot
    }

    fun readText(parser: XmlPullParser): String? {
        var result: String? = null
        // An element without text returns null. With text, nextTag leaves the parser on the
        // element's end tag.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.text
            parser.nextTag()
        }
        return result
    }

    fun skip() {
        check(xmlPullParser.eventType == XmlPullParser.START_TAG)
        // depth counts open elements inside the skipped one and reaches 0 on its matching end tag,
        // so nested children are skipped too.
        var depth = 1
        while (depth != 0) {
            when (xmlPullParser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }

}
