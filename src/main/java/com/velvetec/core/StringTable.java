package com.velvetec.core;
import java.nio.ByteBuffer;

public final class StringTable {
    public static long key;
    public static char[] charTable;

    // Fills the shared char table from the embedded ISO-8859-1 data, read as UTF-16 chars.
    public static void initTable() {
        try {
            key = -8495076611220244534L;
            String str = "";
            char[] cArr = new char[13244];

            ByteBuffer.wrap(str.getBytes("ISO-8859-1")).asCharBuffer().get(cArr, 0, cArr.length);

            charTable = cArr;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public String serviceName = "";

    public String listenerName = "";

}
