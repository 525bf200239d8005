package com.velvetec.util;

public final class StringPair {
    public String first, second;

    public StringPair() {}

    public StringPair(byte ignored) {}
}
