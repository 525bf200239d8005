package com.velvetec.util;

import androidx.annotation.NonNull;

import java.io.File;

public final class NaturalOrderFile extends File {
    public NaturalOrderFile(@NonNull String uri) { super(uri); }

    public NaturalOrderFile(String uri, int ignored) { super(uri); }

    // Orders files by the number parsed from their names.
    @Override
    public final int compareTo(File other) {
        final long thisNumber = NumberParser.parse(FileNamePattern.current(), getName());
        final long otherNumber = NumberParser.parse(FileNamePattern.current(), other.getName());
        if (thisNumber < otherNumber) {
            return -1;
        } else if (thisNumber == otherNumber) {
            return 0;
        } else {
            return 1;
        }
    }
}
