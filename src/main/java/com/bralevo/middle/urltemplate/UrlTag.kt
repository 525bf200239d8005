/*
 * Matches one URL template token against a placeholder name, case-insensitively, in square-bracket
 * or curly-brace form with an optional .json suffix. Equality and hashing use only the placeholder
 * and the path flag.
 */
package com.bralevo.middle.urltemplate

import java.util.regex.Pattern

internal class UrlTag(
    private val placeholder: String,
    val isPathVariable: Boolean,
) {
    private val pattern = Pattern.compile(String.format(PATTERN, placeholder, placeholder))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as UrlTag
        return isPathVariable == that.isPathVariable && placeholder == that.placeholder
    }

    override fun hashCode() = 31 * placeholder.hashCode() + (if (isPathVariable) 1 else 0)

    fun matches(toCompare: String?): Boolean {
        if (toCompare == null) return false
        return pattern.matcher(toCompare).matches()
    }

    companion object {
        /**
         * For example, "lang" matches "[lang]", "{LANG}" and "{lang}.json" but not "lang". The
         * placeholder is inserted unescaped, so regex syntax inside it takes effect.
         */
        private const val PATTERN = "^(\\[(?i)%s\\](.json)?|\\{(?i)%s\\}(.json)?)$"
    }
}
