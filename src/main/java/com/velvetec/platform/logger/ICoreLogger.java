package com.velvetec.platform.logger;

/**
 * Common contract for core loggers; CoreLog sends every entry through an instance of this type.
 */
public interface ICoreLogger {

    enum LogLevel {
        INFO     ("INFO"),
        WARNING  ("WARN"),
        ERROR    ("ERRO"),
        EXCEPTION("EXCP"),
        CRITICAL ("CRIT");

        /**
         * Four-letter code written into each entry in place of the constant name.
         */
        public String code;

        LogLevel(String code) {
            this.code = code;
        }

        public final String getCode() {
            return code;
        }

        /**
         * Matching ignores case, so "warn" and "WARN" both give WARNING; an unknown code or null
         * gives null rather than throwing.
         */
        public static LogLevel fromCode(String code) {
            for (LogLevel t : LogLevel.values()) {
                if (t.code.equalsIgnoreCase(code))
                    return t;
            }
            return null;
        }
    }

    /**
     * Flushes the logger.
     */
    void flush();

    /**
     * Records a new log entry.
     * @param component The component of the app that writes the entry.
     * @param context The context of the entry.
     * @param level The level of the entry.
     * @param data The data of the entry.
     */
    void log(String component, String context, LogLevel level, String data);
}
