package com.velvetec.client;

/**
 * One finding of the integration self-check: its code (1 to 13), whether fixing it is required or
 * optional, and the text that explains it.
 */
public final class VelveTecClientIntegrationSuggestion {

    public enum Level {
        REQUIRED,
        OPTIONAL
    }

    public final int code;
    public final Level level;
    public final String text;

    public VelveTecClientIntegrationSuggestion(int code, Level level, String text) {
        this.code = code;
        this.level = level;
        this.text = text;
    }
}
