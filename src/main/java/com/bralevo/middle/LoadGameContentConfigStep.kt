/*
 * A suspending step that passes the four config URLs to startLoadGameContentConfig unchanged and
 * in the same order.
 */
package com.bralevo.middle

suspend fun MiddleLayer.loadGameContentConfigStep(loadPhpUrl: String,
                                                  envUrl: String,
                                                  contentUrl: String,
                                                  assetsStructureUrl: String) {
    startLoadGameContentConfig(loadPhpUrl, envUrl, contentUrl, assetsStructureUrl)
}
