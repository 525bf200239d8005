package com.bralevo.casino.client.game.casinoapi.proxy.api.handlers;

/**
 * Parses the chunks of one game server constant; ParserResolver keys it by that id.
 */
public interface IChunksParser {

    int getId();
}
