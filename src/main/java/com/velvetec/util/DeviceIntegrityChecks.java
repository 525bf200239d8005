/*
 * Reads the app's own manifest through PackageManager to list providers, receivers and services
 * whose class names start with a decoded prefix, and to list requested permissions. It also turns
 * numeric codes into suggestion objects whose text and level come from decoded slices. Every
 * string comes from decode(), which reads the shared encodedChars table that loadEncodedChars()
 * fills in the static initializer, so the table must load before any other method runs. The static
 * int fields are counters that most methods update as a side effect, and several branches read
 * their parity.
 */
package com.velvetec.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvetec.client.VelveTecClientIntegrationSuggestion;
import com.velvetec.internal.LoopCounter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Static-only holder; all members are static, and the state counters are shared by every caller
 * without synchronization.
 */
public final class DeviceIntegrityChecks {
    /**
     * Written on each decode step as (decodeStep + 23) % 128 or (decodeStep + 57) % 128, so it
     * stays in 0..127.
     */
    public static int decodeState;
    /**
     * Read by decode() to pick its branch; with its initial value 1, step is 58, which is even.
     */
    public static int decodeStep = 1;
    /**
     * outerState and innerState start non-negative and are only ever set to (other + positive
     * constant) % 128, so both stay in 0..127.
     */
    public static int outerState = 1;
    /**
     * XORed with the 64-bit constant in decode() to form the per-index multiplier; set in
     * loadEncodedChars() before the table is filled.
     */
    public static long decodeKey;
    /**
     * Indexed as offset + index by decode(), so every caller's offset + length must stay within
     * the table's length of 3149.
     */
    public static char[] encodedChars;
    public static int innerState;

    static {
        // Must come first so that decode(), used by every public method, has a table to read.
        loadEncodedChars();
        KeyEvent.normalizeMetaState(0);
        TextUtils.indexOf("", "", 0);
        android.os.Process.myPid();
        Color.blue(0);
        TextUtils.lastIndexOf("", '0');
        View.resolveSizeAndState(0, 0, 0);
        // With outerState at 1, this sets innerState to 38.
        innerState = (outerState + 37) % 128;
    }

    // Decodes a slice of the encoded character table into a string stored in out[0].
    public static void decode(char key, int offset, int length, Object[] out) {
        // The loop index lives in a LoopCounter object and is written back after each step, so
        // counter.index always matches the local index.
        LoopCounter counter = new LoopCounter();
        long[] mixed = new long[length];
        counter.index = 0;
        while (true) {
            int index = counter.index;
            if (index >= length) {
                break;
            }
            decodeState = (decodeStep + 23) % 128;
            // The table char is XORed with the long constant and cast down to its low 16 bits;
            // that result is then XORed with index times (constant XOR decodeKey) and with key. At
            // index 0 the product is zero, so mixed[0] is just the low 16 bits of the table char
            // XOR 0x23d5, XOR key.
            mixed[index] = (char) (int) (encodedChars[offset + index] ^ 0x9b29ddfdb0a623d5L)
                    ^ index * (0x9b29ddfdb0a623d5L ^ decodeKey) ^ key;
            index++;
            counter.index = index;
        }
        char[] chars = new char[length];
        counter.index = 0;
        while (true) {
            int index = counter.index;
            if (index >= length) {
                break;
            }
            // With decodeStep at 1, step is 58 and even, so the else branch runs and moves the
            // index forward.
            int step = decodeStep + 57;
            decodeState = step % 128;
            if (step % 2 != 0) {
                // Casting the long to char keeps only its low 16 bits, which drops the high bits
                // of the index product.
                chars[index] = (char) (int) mixed[index];
            } else {
                chars[index] = (char) (int) mixed[index];
                index++;
            }
            counter.index = index;
        }
        // The result goes back through a one-element array; callers cast it to String and intern
        // it.
        out[0] = new String(chars);
    }

    public static List<String> findMatchingComponents(@NonNull Context context) {
        try {
            ArrayList<String> components = new ArrayList<>();
            Context applicationContext = context.getApplicationContext();
            // Flag 14 combines GET_RECEIVERS, GET_SERVICES and GET_PROVIDERS, so all three
            // component arrays are filled; each can still be null when the manifest declares none.
            PackageInfo packageInfo = applicationContext.getPackageManager()
                    .getPackageInfo(applicationContext.getPackageName(), 14);

            ProviderInfo[] providers = packageInfo.providers;
            if (providers != null) {
                int length = providers.length;
                for (int i = 0; i < length; i++) {
                    PackageItemInfo info = providers[i];
                    String name = info.name;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // When CPU time is positive the sign is 1, so key is 0; a zero CPU time would
                    // give key 0xFFFF and a different decoded prefix.
                    char key = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    // PointF.length(0, 0) is 0, so offset is 15; together with a length of 13,
                    // this is the same slice the receiver and service scans read with key 0.
                    int offset = 15 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                    int count = TextUtils.getOffsetBefore("", 0) + 13;
                    Object[] decoded = new Object[1];
                    decode(key, offset, count, decoded);
                    // A component matches when its fully qualified class name begins with the
                    // decoded prefix; interning does not change the comparison.
                    if (name.startsWith(((String) decoded[0]).intern())) {
                        components.add(info.name);
                    }
                }
            }

            ActivityInfo[] receivers = packageInfo.receivers;
            if (receivers != null) {
                // The sum is reduced into innerState, but its parity also picks the starting index
                // below, so one state value can leave out receiver 0.
                int state = outerState + 39;
                innerState = state % 128;
                int length = receivers.length;
                // An odd state starts the scan at the second receiver.
                int i = state % 2 != 0 ? 1 : 0;
                for (; i < length; i++) {
                    PackageItemInfo info = receivers[i];
                    String name = info.name;
                    char key = (char) Color.blue(0);
                    // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so offset works out to
                    // 15.
                    int offset = -16777201 - Color.rgb(0, 0, 0);
                    int count = KeyEvent.getDeadChar(0, 0) + 13;
                    Object[] decoded = new Object[1];
                    decode(key, offset, count, decoded);
                    if (name.startsWith(((String) decoded[0]).intern())) {
                        // The parity of innerState + 65 decides which branch records the match;
                        // the same sum also becomes the new outerState.
                        int next = innerState + 65;
                        outerState = next % 128;
                        if (next % 2 == 0) {
                            components.add(info.name);
                            throw null;
                        }
                        components.add(info.name);
                    }
                    // Runs for every receiver, matched or not, so outerState moves once per
                    // iteration.
                    outerState = (innerState + 55) % 128;
                }
            }

            ServiceInfo[] services = packageInfo.services;
            if (services != null) {
                int length = services.length;
                for (int i = 0; i < length; i++) {
                    PackageItemInfo info = services[i];
                    String name = info.name;
                    // Color.rgb(0, 0, 0) plus 16777216 is 0, so key is 0.
                    char key = (char) (Color.rgb(0, 0, 0) + 16777216);
                    int offset = 15 - TextUtils.getOffsetBefore("", 0);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    // A packed child position sets the top bit and is negative, so the sign is -1
                    // and count is 13.
                    int count = 12 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                    Object[] decoded = new Object[1];
                    decode(key, offset, count, decoded);
                    if (name.startsWith(((String) decoded[0]).intern())) {
                        int next = innerState + 101;
                        outerState = next % 128;
                        if (next % 2 == 0) {
                            components.add(info.name);
                            int fault = 5 / 0;
                        } else {
                            components.add(info.name);
                        }
                    }
                }
            }

            // Matches appear in scan order: providers, then receivers, then services. A class
            // named in more than one list appears once per list.
            return components;
        } catch (Throwable e) {
            return Collections.emptyList();
        }
    }

    @NonNull
    public static List<VelveTecClientIntegrationSuggestion> buildSuggestions(int[] codes) {
        ArrayList<VelveTecClientIntegrationSuggestion> suggestions = new ArrayList<>();
        if (codes != null) {
            for (int i = 0; i < codes.length; i++) {
                VelveTecClientIntegrationSuggestion suggestion = buildSuggestion(codes[i]);
                if (suggestion != null) {
                    // The counter updates around the add do not affect which suggestions are
                    // returned.
                    innerState = (outerState + 81) % 128;
                    suggestions.add(suggestion);
                    innerState = (outerState + 37) % 128;
                }
            }
        }
        return suggestions;
    }

    /**
     * Decodes two slices and reports whether the strings are equal; both calls take their
     * arguments from framework values rather than literals.
     */
    public static boolean decodedStringsMatch() {
        innerState = (outerState + 111) % 128;
        // Typical fade durations and tap timeouts are far below 65536, so shifting by 16 gives 0:
        // key 0, offset 0 and count 15.
        char key = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int offset = ViewConfiguration.getScrollBarFadeDuration() >> 16;
        int count = 15 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] decoded = new Object[1];
        decode(key, offset, count, decoded);
        String first = ((String) decoded[0]).intern();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // With positive CPU time this is 1 - 1 = 0, the same key as the first decode.
        char otherKey = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
        int otherOffset = TextUtils.indexOf("", "", 0);
        // -16777201 - (-16777216) gives a count of 15, the same length as the first slice.
        int otherCount = -16777201 - Color.rgb(0, 0, 0);
        Object[] otherDecoded = new Object[1];
        decode(otherKey, otherOffset, otherCount, otherDecoded);
        boolean equal = first.equals(((String) otherDecoded[0]).intern());
        int state = outerState + 27;
        innerState = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return equal;
    }

    public static List<String> getRequestedPermissions(@NonNull Context context) {
        innerState = (outerState + 113) % 128;
        String[] requestedPermissions;
        try {
            Context applicationContext = context.getApplicationContext();
            // Flag 4096 is GET_PERMISSIONS, which fills requestedPermissions; it is null when the
            // manifest requests none.
            requestedPermissions = applicationContext.getPackageManager()
                    .getPackageInfo(applicationContext.getPackageName(), 4096).requestedPermissions;
            if (requestedPermissions == null) {
                List<String> empty = Collections.emptyList();
                innerState = (outerState + 43) % 128;
                return empty;
            }
        } catch (Throwable e) {
            // A failed lookup is reported as an empty list, the same result as an app that
            // requests no permissions.
            return Collections.emptyList();
        }
        outerState = (innerState + 35) % 128;
        try {
            // Arrays.asList returns a fixed-size view backed by the array, so add or remove on the
            // result throws UnsupportedOperationException.
            return Arrays.asList(requestedPermissions);
        } catch (Throwable e) {
            return Collections.emptyList();
        }
    }

    @Nullable
    public static VelveTecClientIntegrationSuggestion buildSuggestion(int code) {
        VelveTecClientIntegrationSuggestion.Level level = VelveTecClientIntegrationSuggestion.Level.REQUIRED;
        android.os.Process.getElapsedCpuTime();
        Drawable.resolveOpacity(0, 0);
        ViewConfiguration.getScrollBarSize();
        String text;
        switch (code) {
            case 1: {
                char key = (char) (50640 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int offset = 29 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                // With a thread time of 0 or more the sign is 1 and count is 104. Offset 28
                // (positive zoom timeout) plus 104 gives 132, exactly where case 2 starts.
                int count = 105 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                Object[] decoded = new Object[1];
                decode(key, offset, count, decoded);
                text = ((String) decoded[0]).intern();
                break;
            }
            case 2: {
                float pointLength = PointF.length(0.0F, 0.0F);
                // PointF.length(0, 0) is 0, so key is 35973 and count is Color.red(0) + 235 = 235,
                // which ends at 367, where case 3 begins.
                char key = (char) (35973 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                int offset = 132 - TextUtils.getCapsMode("", 0, 0);
                int count = Color.red(0) + 235;
                Object[] decoded = new Object[1];
                decode(key, offset, count, decoded);
                text = ((String) decoded[0]).intern();
                break;
            }
            case 3: {
                char key = (char) (3047 - View.resolveSize(0, 0));
                int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 367;
                // The search for '0' in an empty string gives -1, so count is 255 and the slice
                // ends at 622, case 4's offset.
                int count = TextUtils.indexOf("", '0', 0) + 256;
                Object[] decoded = new Object[1];
                decode(key, offset, count, decoded);
                text = ((String) decoded[0]).intern();
                break;
            }
            case 4: {
                char key = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                int offset = Color.green(0) + 622;
                int count = MotionEvent.axisFromString("") + 195;
                Object[] decoded = new Object[1];
                decode(key, offset, count, decoded);
                text = ((String) decoded[0]).intern();
                break;
            }
            case 5: {
                // -16777216 minus rgb(0, 0, 0) is 0, so key is 0; count 303 from offset 816 ends
                // at 1119, case 6's offset.
                char key = (char) (-16777216 - Color.rgb(0, 0, 0));
                int offset = 816 - TextUtils.indexOf("", "", 0);
                int count = ExpandableListView.getPackedPositionGroup(0L) + 303;
                Object[] decoded = new Object[1];
                decode(key, offset, count, decoded);
                text = ((String) decoded[0]).intern();
                level = VelveTecClientIntegrationSuggestion.Level.OPTIONAL;
                innerState = (outerState + 83) % 128;
                break;
            }
            case 6: {
                char key = (char) Color.argb(0, 0, 0, 0);
                int offset = View.getDefaultSize(0, 0) + 1119;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // With positive CPU time count is 232, ending at 1351, case 7's offset.
                int count = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 231;
                Object[] decoded = new Object[1];
                decode(key, offset, count, decoded);
                text = ((String) decoded[0]).intern();
                level = VelveTecClientIntegrationSuggestion.Level.OPTIONAL;
                break;
            }
            case 7: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                char key = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
                int offset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1351;
                // getMirror('0') returns '0' (48) because a digit has no mirror, so count is 229
                // and the slice ends at 1580.
                int count = AndroidCharacter.getMirror('0') + 181;
                Object[] decoded = new Object[1];
                decode(key, offset, count, decoded);
                text = ((String) decoded[0]).intern();
                break;
            }
            case 8: {
                // rgb(0, 0, 0) + 16781215 gives key 3999.
                char key = (char) (Color.rgb(0, 0, 0) + 16781215);
                int offset = 1579 - android.os.Process.getGidForName("");
                int count = 400 - KeyEvent.getDeadChar(0, 0);
                Object[] decoded = new Object[1];
                decode(key, offset, count, decoded);
                text = ((String) decoded[0]).intern();
                break;
            }
            case 9: {
                float maxVolume = AudioTrack.getMaxVolume();
                // AudioTrack.getMaxVolume() is positive, so key is 25257.
                char key = (char) (25258 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                int offset = TextUtils.getOffsetBefore("", 0) + 1980;
                int count = 153 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                Object[] decoded = new Object[1];
                decode(key, offset, count, decoded);
                text = ((String) decoded[0]).intern();
                level = VelveTecClientIntegrationSuggestion.Level.OPTIONAL;
                break;
            }
            case 10: {
                char key = (char) (58259 - TextUtils.lastIndexOf("", '0'));
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // A positive scroll friction gives offset 2133, where case 9's 153 chars from 1980
                // end.
                int offset = 2134 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                int count = Color.alpha(0) + 354;
                Object[] decoded = new Object[1];
                decode(key, offset, count, decoded);
                text = ((String) decoded[0]).intern();
                break;
            }
            case 11: {
                char key = (char) Color.alpha(0);
                int offset = 2487 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                int count = 146 - (ViewConfiguration.getEdgeSlop() >> 16);
                Object[] decoded = new Object[1];
                decode(key, offset, count, decoded);
                text = ((String) decoded[0]).intern();
                level = VelveTecClientIntegrationSuggestion.Level.OPTIONAL;
                outerState = (innerState + 17) % 128;
                break;
            }
            case 12: {
                char key = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 45728);
                int offset = TextUtils.getCapsMode("", 0, 0) + 2633;
                int count = (ViewConfiguration.getJumpTapTimeout() >> 16) + 248;
                Object[] decoded = new Object[1];
                decode(key, offset, count, decoded);
                text = ((String) decoded[0]).intern();
                break;
            }
            case 13: {
                char key = (char) TextUtils.getOffsetBefore("", 0);
                int offset = 2881 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                // Shifting the pid right by 22 is 0 for ordinary pids, so count is 239 and the
                // last slice ends at 3120.
                int count = 239 - (android.os.Process.myPid() >> 22);
                Object[] decoded = new Object[1];
                decode(key, offset, count, decoded);
                text = ((String) decoded[0]).intern();
                level = VelveTecClientIntegrationSuggestion.Level.OPTIONAL;
                break;
            }
            default:
                return null;
        }
        // The code passed in is stored as given; only code, level and decoded text go into the
        // suggestion.
        return new VelveTecClientIntegrationSuggestion(code, level, text);
    }

    // Fills the encoded character table that decode() reads from.
    public static void loadEncodedChars() {
        // The decoded slices lie end to end: the two 15- and 13-char slices, then cases 1 to 13,
        // ending at index 3120 of 3149.
        try {
            // Set before the table so that decodeKey is ready whenever encodedChars is.
            decodeKey = -6375181284260785535L;
            char[] chars = new char[3149];
            // Each pair of ISO-8859-1 bytes becomes one big-endian UTF-16 char, so filling 3149
            // chars needs 6298 bytes.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 3149);
            encodedChars = chars;
        } catch (Throwable thrown) {
            // Any failure, including the checked UnsupportedEncodingException, is rethrown
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the type parameter is erased at runtime, so the original throwable, checked or
     * not, propagates without being declared. The method never returns normally; its return type
     * only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
