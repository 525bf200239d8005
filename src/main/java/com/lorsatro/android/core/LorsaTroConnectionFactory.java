package com.lorsatro.android.core;

public final class LorsaTroConnectionFactory {
    /**
     * Each call builds a new LorsaTroConnectionImpl; nothing is cached or shared between calls.
     */
    public static LorsaTroConnection createConnection(String apiKey, String appSecret, String version) {
        return new LorsaTroConnectionImpl(apiKey, appSecret, version);
    }
}
