package com.bralevo.unified.main.home.gamefilters.scrolling

/**
 * Scrolls the home content when the selected category changes.
 */
interface ContentScroller
