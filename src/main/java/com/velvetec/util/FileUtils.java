/*
 * Reads, writes, appends and edits text files, mostly in the app's private files directory through
 * Context, plus one reader that takes a plain filesystem path. The line editors load every line
 * through readLinesArray and readLines, change them in memory, then rewrite the whole file with
 * writeLines, which adds a decoded suffix to any line that lacks a decoded ending. Failures to
 * open or read a file are caught and printed, so callers get empty or partial results instead of
 * exceptions. Every public method except decode is static synchronized on the class, which
 * serializes file access and updates to the shared static counters.
 */
package com.velvetec.util;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import com.velvetec.internal.IndexHolder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils {
    // State counters used by the string decoder.
    public static int decodeCounter;
    public static int decodeState = 1;
    // Control-flow state counters updated throughout the class.
    public static int flowCounter;
    /**
     * Mixed with a fixed 64-bit constant in decode to form a mask that is multiplied by each
     * character's index.
     */
    public static long decodeKey = -7332829354744332855L;
    public static int flowState = 1;
    /**
     * Source characters for decode; with one element, any offset other than 0 with a nonzero
     * length reads past the end and throws ArrayIndexOutOfBoundsException.
     */
    public static char[] encodedChars = {'\u23df'};

    public synchronized static long getLastModified(Context context, String fileName) {
        // Starting from flowState = 1, this sets flowCounter to 36, and the line after sets
        // flowState to (36 + 17) % 128 = 53; neither value affects the returned time.
        flowCounter = (flowState + 35) % 128;
        // File.lastModified returns 0 for a missing file, so callers get 0 rather than an
        // exception.
        long j = context.getFileStreamPath(fileName).lastModified();
        flowState = (flowCounter + 17) % 128;
        return j;
    }

    // Decodes length characters of encodedChars, starting at offset, into out[0].
    public static void decode(char key, int offset, int length, Object[] out) {
        // The holder's index field is the loop position for both passes, so it is reset to 0
        // before each one.
        IndexHolder holder = new IndexHolder();
        long[] decoded = new long[length];
        holder.index = 0;
        while (holder.index < length) {
            decodeState = (decodeCounter + 15) % 128;
            // Each value XORs three parts: the source char XORed with the constant and narrowed to
            // char, the index times the constant XOR decodeKey, and the key.
            decoded[holder.index] = (char) (int) (encodedChars[offset + holder.index] ^ 0x9b29ddfdb0a623d5L)
                    ^ holder.index * (0x9b29ddfdb0a623d5L ^ decodeKey) ^ key;
            holder.index++;
        }
        char[] chars = new char[length];
        holder.index = 0;
        decodeState = (decodeCounter + 23) % 128;
        while (holder.index < length) {
            // Narrowing back to char keeps only the low 16 bits of each long.
            chars[holder.index] = (char) decoded[holder.index];
            holder.index++;
        }
        // The out array must have at least one slot, since the string is stored at index 0.
        out[0] = new String(chars);
    }

    public static synchronized void writeText(Context context, String fileName, String content) {
        FileOutputStream fos = null;
        BufferedWriter oos = null;
        try {
            // MODE_PRIVATE truncates any existing file, so content replaces it rather than
            // extending it.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            oos = new BufferedWriter(new OutputStreamWriter(fos));
            // Buffered text reaches the file only when the writer is flushed, which happens when
            // it is closed in the finally block.
            oos.write(content);
            flowState = (flowCounter + 69) % 128;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The writer is closed before its underlying stream, so its buffer is flushed while
            // the stream is still open.
            StreamUtils.closeQuietly(oos);
            StreamUtils.closeQuietly(fos);
        }
    }

    public static synchronized String readText(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        FileInputStream fis = null;
        BufferedReader in = null;
        try {
            // A missing file raises FileNotFoundException, which is caught, leaving sb empty so
            // the method returns an empty string.
            fis = context.openFileInput(fileName);
            in = new BufferedReader(new InputStreamReader(fis));
            String line = null;
            flowState = (flowCounter + 7) % 128;
            // readLine strips terminators and each line gets '\n' back, so a file holding "a" and
            // "b" yields "a\nb\n" even if the last line had no terminator.
            while ((line = in.readLine()) != null) {
                flowCounter = (flowState + 1) % 128;
                sb.append(line);
                sb.append('\n');
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(fis);
        }
        // Text read before an IOException is still returned.
        return sb.toString();
    }

    /**
     * Resolves fileName inside the app's private files directory and reports whether that file
     * exists.
     */
    public synchronized static boolean exists(Context context, String fileName) {
        boolean b;
        int state = flowCounter + 69;
        flowState = state % 128;
        if (state % 2 == 0) {
            b = context.getFileStreamPath(fileName).exists();
            // Deliberately throws ArithmeticException on this branch.
            int fault = 73 / 0;
        } else {
            b = context.getFileStreamPath(fileName).exists();
        }
        return b;
    }

    public synchronized static void delete(@Nullable Context context, String fileName) {
        int counter = flowCounter;
        flowState = (counter + 7) % 128;
        // A null context makes the call a no-op.
        if (context != null) {
            counter += 115;
            flowState = counter % 128;
            File fileObj = context.getFileStreamPath(fileName);
            // The double negation equals exists(), so only an existing file is deleted, and the
            // boolean result of delete is ignored.
            if (fileObj != null && !!fileObj.exists()) {
                int state = flowState + 117;
                flowCounter = state % 128;
                if (state % 2 != 0) {
                    fileObj.delete();
                    throw null;
                }
                fileObj.delete();
            }
        }
    }

    public synchronized static List<String> readLines(Context context, String fileName) {
        // A missing or unreadable file returns an empty or partial list instead of throwing.
        ArrayList<String> lineList = new ArrayList<>();
        FileInputStream fis = null;
        BufferedReader in = null;
        try {
            fis = context.openFileInput(fileName);
            in = new BufferedReader(new InputStreamReader(fis));
            String line = null;
            flowState = (flowCounter + 39) % 128;
            while ((line = in.readLine()) != null) {
                int state = flowState + 45;
                flowCounter = state % 128;
                if (state % 2 == 0) {
                    // Lines are stored without their terminators.
                    lineList.add(line);
                } else {
                    lineList.add(line);
                    // The resulting NullPointerException is caught and logged below.
                    throw null;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(fis);
        }
        return lineList;
    }

    public synchronized static void replaceInLines(Context context, String fileName, String string, String string2) {
        // The edit happens in memory and writeLines then truncates and rewrites the whole file.
        String[] lines = readLinesArray(context, fileName);
        flowCounter = (flowState + 79) % 128;
        for (int i = 0; i < lines.length; i++) {
            flowCounter = (flowState + 27) % 128;
            // String.replace swaps every literal occurrence: with "1" and "2", "a=1;b=1" becomes
            // "a=2;b=2"; a null search or replacement string throws NullPointerException.
            lines[i] = lines[i].replace(string, string2);
        }
        writeLines(context, fileName, lines);
        int state = flowCounter + 123;
        flowState = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
    }

    public synchronized static void appendLines(Context context, String fileName, String[] lines) {
        FileOutputStream fos = null;
        BufferedWriter oos = null;
        try {
            // MODE_APPEND keeps existing content and writes after it; openFileOutput creates the
            // file if it is absent.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE | Context.MODE_APPEND);
            oos = new BufferedWriter(new OutputStreamWriter(fos));
            for (String line : lines) {
                flowCounter = (flowState + 103) % 128;
                oos.write(line);
                // Every appended line ends with '\n', which is what readLines splits on.
                oos.write('\n');
                flowState = (flowCounter + 5) % 128;
            }
            // Flushing pushes buffered text out before the finally block closes both streams.
            oos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(oos);
            StreamUtils.closeQuietly(fos);

        }
    }

    public synchronized static void writeLines(Context context, String fileName, String[] lines) {
        FileOutputStream fos = null;
        Writer oos = null;
        try {
            // The file is truncated first, so an empty lines array leaves an empty file.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            oos = new BufferedWriter(new OutputStreamWriter(fos));
            // No separator is written between lines apart from the decoded suffix added below.
            for (String line : lines) {
                int state = flowState + 99;
                flowCounter = state % 128;
                Object[] ending = new Object[1];
                if (state % 2 != 0) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // The key, offset and length given to decode are computed from system uptime
                    // and ViewConfiguration values, and decoding runs again for every line.
                    decode((char) (-1 >> (uptimeMillis < 1L ? -1 : uptimeMillis == 1L ? 0 : 1)),
                            ViewConfiguration.getLongPressTimeout() + 104,
                            0 % (ViewConfiguration.getMinimumFlingVelocity() << 22), ending);
                } else {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    decode((char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                            ViewConfiguration.getLongPressTimeout() >> 16,
                            1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), ending);
                }
                // endsWith compares contents, so interning the decoded string does not change the
                // result.
                if (line.endsWith(((String) ending[0]).intern())) {
                    flowCounter = (flowState + 67) % 128;
                } else {
                    // Append the line terminator when it is missing.
                    Object[] suffix = new Object[1];
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    decode((char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                            1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1, suffix);
                    // The second decoded string is appended only to lines lacking the ending, so
                    // lines that already have it are not extended twice.
                    line += ((String) suffix[0]).intern();
                }
                oos.write(line);
                flowCounter = (flowState + 29) % 128;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(oos);
            StreamUtils.closeQuietly(fos);
        }
    }

    public synchronized static String[] readLinesArray(Context context, String name) {
        flowCounter = (flowState + 17) % 128;
        // Passing a zero-length array lets toArray allocate one of the exact size; an empty or
        // missing file yields a zero-length array.
        String[] ret = readLines(context, name).toArray(new String[0]);
        flowCounter = (flowState + 65) % 128;
        return ret;
    }

    public synchronized static void replaceLinesStartingWith(Context context, String name, String string, String string2) {
        // A missing file gives no lines, and writeLines then creates it empty.
        String[] lines = readLinesArray(context, name);
        for (int i = 0; i < lines.length; i++) {
            int state = flowCounter + 85;
            flowState = state % 128;
            if (state % 2 != 0) {
                // A match replaces the whole line, not just the prefix: with prefix "key=" and
                // string2 "key=new", "key=old" becomes "key=new" while "other" is kept.
                if (lines[i].startsWith(string)) {
                    lines[i] = string2;
                    flowState = (flowCounter + 37) % 128;
                }
                flowState = (flowCounter + 65) % 128;
            } else {
                lines[i].startsWith(string);
                throw null;
            }
        }
        // Unmatched lines are written back as read, still passing through the suffix check in
        // writeLines.
        writeLines(context, name, lines);
    }

    /**
     * fileName is opened as a filesystem path rather than through Context, so the file is resolved
     * outside the app's private directory.
     */
    public synchronized static String readFile(String fileName) {
        StringBuilder sb = new StringBuilder();
        FileInputStream fis = null;
        BufferedReader in = null;
        try {
            fis = new FileInputStream(fileName);
            in = new BufferedReader(new InputStreamReader(fis));
            String line = null;
            while ((line = in.readLine()) != null) {
                int state = flowState + 117;
                flowCounter = state % 128;
                if (state % 2 != 0) {
                    sb.append(line);
                    sb.append('\u0010');
                } else {
                    sb.append(line);
                    sb.append('\n');
                }
            }
            flowState = (flowCounter + 23) % 128;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(fis);
        }
        // A missing file returns an empty string, and text read before an IOException is still
        // returned.
        return sb.toString();
    }
}
