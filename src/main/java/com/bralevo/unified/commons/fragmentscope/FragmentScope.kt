package com.bralevo.unified.commons.fragmentscope

/**
 * The product a screen belongs to. The ordinal travels in fragment arguments.
 */
enum class FragmentScope {
    NOT_SPECIFIED,
    CASINO,
    SPORTS,
    OUT_OF_SCOPE
}
