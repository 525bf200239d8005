/*
 * Gets the live-agent chat URL through the activity's middle layer.
 */
package com.bralevo.unified

suspend fun BaseActivity.fetchChatUrl() = middleLayer.liveAgentChatHelper.getChatUrl()
