package com.bralevo.casino.client.game.casinoapi.proxy.api.handlers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a chunk parser by the integer constant in the first chunk, falling back to a default
 * parser.
 */
public class ParserResolver {
    public IChunksParser defaultParser;
    public Map<Integer, IChunksParser> parserMap = new HashMap();

    public void addParser(IChunksParser iChunksParser) {
        this.parserMap.put(iChunksParser.getId(), iChunksParser);
    }

    public IChunksParser getDefaultParser() {
        return this.defaultParser;
    }

    /**
     * A registered id takes priority over the default. An unknown id with no default set throws
     * RuntimeException.
     */
    public IChunksParser getParser(int i) {
        if (this.parserMap.containsKey(i)) {
            return this.parserMap.get(i);
        }
        IChunksParser iChunksParser = this.defaultParser;
        if (iChunksParser != null) {
            return iChunksParser;
        }
        throw new RuntimeException("No parser found for GS constant ".concat(String.valueOf(i)));
    }

    /**
     * The first element must be a decimal integer. An empty list throws IndexOutOfBoundsException,
     * and non-numeric text throws NumberFormatException.
     */
    public IChunksParser resolve(List<String> list) {
        return getParser(Integer.parseInt(list.get(0)));
    }

    public void setDefaultParser(IChunksParser iChunksParser) {
        this.defaultParser = iChunksParser;
    }
}
