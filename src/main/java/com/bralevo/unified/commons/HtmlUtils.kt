/*
 * Converts HTML strings into Android Spanned text and adds two things the framework parser does
 * not do here: it removes underlines from links whose tag carries "text-decoration:none", and it
 * applies the size attribute of font tags as a RelativeSizeSpan. fromHtmlWithFont first escapes
 * font tags so the parser keeps them as literal text. processFontTag then finds that text with
 * regexes, parses each tag on its own, splices the result back in, and calls setTextSize on it.
 */
package com.bralevo.unified.commons

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.RelativeSizeSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import androidx.core.text.HtmlCompat

import java.util.regex.Pattern

object HtmlUtils {
    /**
     * Base size that setTextSize divides by to turn a font size into a multiplier.
     */
    const val DEFAULT_TEXT_SIZE = 16
    /**
     * Quoted strings are consumed whole, so a '>' inside an attribute value does not end the
     * match.
     */
    const val HTML_PATTERN = """<("[^"]*"|'[^']*'|[^'">])*>"""
    @JvmField
    val fontTagPattern: Pattern = """<font.*?>((.|\n)*?)</font.*?>""".toPattern()
    @JvmField
    val unClosedFontTagPattern: Pattern = """<font.*?>((.|\n)*)""".toPattern()
    @JvmField
    val sizeAttributePattern: Pattern = """size="((\+|-)?(\d*[.])?\d+)"""".toPattern()
    @JvmField
    val htmlPattern: Pattern = HTML_PATTERN.toPattern()

    /**
     * Null or blank input skips parsing and still passes through processFontTag as empty text.
     * Newlines become <br> so they survive HTML whitespace collapsing.
     */
    fun fromHtml(text: String?, imageGetter: Html.ImageGetter? = null): Spanned {
        return processFontTag(
            if (text.isNullOrBlank()) SpannedString("") else
                text.replace("\n", "<br>").let { html ->
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM, imageGetter, null)
                    else
                        Html.fromHtml(html, imageGetter, null)
                    ).also {
                        if (html.contains("text-decoration:none")) {
                            it as Spannable
                            // Here we remove underlines for anchors with the given style
                            var searchFrom = 0
                            // Spans are visited in text order while searchFrom moves forward, so
                            // the nth anchor is paired with the nth URL occurrence inside a tag,
                            // even when URLs repeat.
                            it.getSpans(0, it.length, URLSpan::class.java).sortedBy { s -> it.getSpanStart(s) }.forEach { span ->
                                val at = html.urlInTagIndex(span.url, searchFrom)
                                if (at < 0) return@forEach
                                searchFrom = at + span.url.length
                                // The enclosing tag runs from the last '<' before the URL to the
                                // first '>' after it.
                                val tag = html.substring(html.lastIndexOf('<', at), html.indexOf('>', at) + 1)
                                if (tag.contains("text-decoration:none")) {
                                    // The added span turns underlining off across the link's
                                    // range.
                                    it.setSpan(
                                        object : UnderlineSpan() {
                                            override fun updateDrawState(tp: TextPaint) {
                                                tp.isUnderlineText = false
                                            }
                                        }, it.getSpanStart(span), it.getSpanEnd(span), 0
                                    )
                                }
                            }
                        }
                    }
                }
        )
    }
    fun fromHtmlWithFont(text:String?):CharSequence{
        if(text==null) return ""
        // Escaped font tags come out of HtmlCompat as literal text, which processFontTag then
        // renders with their sizes.
        val html = modifyFontTag(text)
        val spanned: Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        return processFontTag(spanned)
    }


    /**
     * Uses only the first occurrence of the URL in the string. For the string <a href="u">x</a>
     * and url u, it returns <a href="u">.
     */
    fun String.getRawTag(span: URLSpan): String {
        val tagStart = this.substring(0, this.indexOf(span.url)).lastIndexOf('<')
        val start = this.indexOf(span.url)
        val end = this.substring(this.indexOf(span.url)).indexOf('>') + start
        return this.substring(tagStart, end + 1)
    }

    private fun String.urlInTagIndex(url: String, from: Int): Int {
        var i = indexOf(url, from)
        // Skips occurrences where the nearest '<' before i is not after the nearest '>', meaning i
        // is outside a tag; it returns -1 when none is left.
        while (i >= 0 && lastIndexOf('<', i) <= lastIndexOf('>', i)) i = indexOf(url, i + 1)
        return i
    }

    /**
     * Null gives false; otherwise true if any tag-shaped run appears.
     */
    fun hasHTMLTags(text: String?): Boolean = text?.let { text ->
        htmlPattern.matcher(text).find()
    } ?: false

    /**
     * Matching ignores case; only opening tags followed by a space are escaped, so a bare <font>
     * is left as is.
     */
    fun modifyFontTag(text: String): String =
        text.replace("<font ", "&lt;font ", true)
            .replace("</font>", "&lt;/font&gt;", true)
            .replace("</font ", "&lt;/font ", true)

    /**
     * Renders font tags still present as text in the spanned source and applies their size attribute
     */
    fun processFontTag(spannedSource: Spanned): Spanned {
        // The matcher runs over the builder itself, so it must be reset after each edit.
        val spannableBuilder = SpannableStringBuilder(spannedSource)
        var matcher = fontTagPattern.matcher(spannableBuilder)
        // The loop ends once a find fails and sets hitEnd.
        while (!matcher.hitEnd()) {
            if (matcher.find()) {
                matcher.group(0)?.let { fontTag ->
                    if (matcher.group(1) != null) {
                        val source = HtmlCompat.fromHtml(fontTag, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        val tagStart = matcher.start(0)
                        // The end comes from the parsed length, which is shorter than the raw tag
                        // text it replaces.
                        val tagEnd = matcher.start(0) + source.length
                        spannableBuilder.replace(tagStart, matcher.end(0), source)
                        spannableBuilder.setSpan(source, tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setTextSize(spannableBuilder, fontTag, tagStart, tagEnd)
                        matcher.reset(spannableBuilder)
                        // Limiting the region to after the new content stops the spliced text from
                        // being scanned again.
                        matcher.region(tagEnd, spannableBuilder.length)

                    }
                }
            }
        }
        // Runs after all closed tags are handled, and for at most one unclosed tag, which takes
        // everything to the end of the text.
        matcher = unClosedFontTagPattern.matcher(spannableBuilder)
        if (matcher.find()) {
            matcher.group(0)?.let { fontTag ->
                val source = HtmlCompat.fromHtml(fontTag, HtmlCompat.FROM_HTML_MODE_LEGACY)
                val tagStart = matcher.start(0)
                val tagEnd = matcher.start(0) + source.length
                spannableBuilder.replace(tagStart, matcher.end(0), source)
                spannableBuilder.setSpan(source, tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setTextSize(spannableBuilder, fontTag, tagStart, tagEnd)
            }
        }
        return spannableBuilder
    }

    fun setTextSize(spannableBuilder: SpannableStringBuilder, tag: String, tagStart: Int, tagEnd: Int) {
        val sizeAttributeMatcher = sizeAttributePattern.matcher(tag)
        if (sizeAttributeMatcher.find()) {
            sizeAttributeMatcher.group(1)?.let { size ->
                size.toFloatOrNull()?.let {
                    // The fractional part is dropped: "20" gives 20/16 = 1.25, and "1.5" gives
                    // 1/16.
                    val relativeSize = it.toInt().toFloat()
                    // A leading sign means relative to the base: "+2" gives (16+2)/16 = 1.125 and
                    // "-4" gives 0.75.
                    val sizeMultiplier = if (size.first().isDigit()) {
                        relativeSize / DEFAULT_TEXT_SIZE
                    } else {
                        (DEFAULT_TEXT_SIZE + relativeSize) / DEFAULT_TEXT_SIZE
                    }
                    spannableBuilder.setSpan(RelativeSizeSpan(sizeMultiplier), tagStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
