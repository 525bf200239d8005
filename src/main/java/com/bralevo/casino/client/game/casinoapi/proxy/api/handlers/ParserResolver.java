/*
 * Chooses a chunk parser from the integer id in a message's first chunk: a parser registered for
 * that id wins, else the default. getParser throws, naming the id, only when neither exists.
 */
package com.bralevo.casino.client.game.casinoapi.proxy.api.handlers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParserResolver {
    public IChunksParser defaultParser;
    public Map<Integer, IChunksParser> parserMap = new HashMap();

    public void addParser(IChunksParser parser) {
        this.parserMap.put(parser.getId(), parser);
    }

    public IChunksParser getDefaultParser() {
        return this.defaultParser;
    }

    public IChunksParser getParser(int id) {
        if (this.parserMap.containsKey(id)) {
            return this.parserMap.get(id);
        }
        IChunksParser parser = this.defaultParser;
        if (parser != null) {
            return parser;
        }
        throw new RuntimeException("No parser found for GS constant ".concat(String.valueOf(id)));
    }

    /**
     * For example, chunks ["7", ...] resolve id 7. A non-numeric first chunk throws
     * NumberFormatException, and an empty list throws IndexOutOfBoundsException.
     */
    public IChunksParser resolve(List<String> chunks) {
        return getParser(Integer.parseInt(chunks.get(0)));
    }

    public void setDefaultParser(IChunksParser parser) {
        this.defaultParser = parser;
    }
}
