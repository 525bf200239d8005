/*
 * Turns an input string into a rewritten one: it may strip a decoded marker, then applies seven
 * decoded pattern/replacement pairs in a fixed order. Every literal it matches or inserts comes
 * from decodeString, which builds text from the shared char table setOnDragListener. The static
 * initializer loads that table and seeds the counters. Those counters are static ints kept modulo
 * 128, shared by every call and updated without locking. The transform reads and writes them, and
 * their parity picks which prefix check runs.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.getFloat;

public final class bindIsolatedService {
    /**
     * Source table for decodeString, indexed from each call's offset; it is assigned by
     * setOnLongClickListener during static initialization.
     */
    public static char[] setOnDragListener;
    /**
     * Mixed into the per-index term of decodeString; it holds 0 unless assigned, and then that
     * term is simply the index times the constant.
     */
    public static long setLayoutAnimation;
    public static int setAlwaysDrawnWithCacheEnabled;
    /**
     * Counters stepped modulo 128; decodeString writes both, but the characters it produces never
     * depend on them.
     */
    public static int sequenceStateA;
    public static int sequenceStateB = 1;
    /**
     * Starts at 1, so the first transform computes 1 + 47 = 48 and takes the even branch of the
     * prefix check.
     */
    public static int addTag = 1;
    /**
     * Twelve instance strings, each initialized to the empty string.
     */
    public String ResultCallback = "";
    public String setX = "";
    public String retryCount = "";
    public String bindIsolatedService = "";
    public String setY = "";
    public String Api$AnyClient = "";
    public String setOnFocusChangeListener = "";
    public String isMyIpServiceRunning = "";
    public String setNavigationOnClickListener = "";
    public String getObbDir = "";
    public String DependenciesNotFoundException = "";
    public String setOnLongClickListener = "";

    // Decodes length chars of setOnDragListener starting at offset and stores the string in result[0].
    public static void decodeString(char key, int offset, int length, Object[] result) {
        // Only the isNeedRetry field of this object is used, as the shared loop index for both
        // passes.
        getFloat counter = new getFloat();
        long[] codes = new long[length];
        counter.isNeedRetry = 0;
        sequenceStateB = (sequenceStateA + 7) % 128;
        while (counter.isNeedRetry < length) {
            sequenceStateB = (sequenceStateA + 119) % 128;
            // Each output char is the table char XOR the constant, XOR index times (constant XOR
            // setLayoutAnimation), XOR key, then cut to 16 bits; the per-index term makes
            // identical table chars decode differently at different positions.
            codes[counter.isNeedRetry] = (char) (int) (setOnDragListener[offset + counter.isNeedRetry] ^ 0x9b29ddfdb0a623d5L)
                    ^ counter.isNeedRetry * (0x9b29ddfdb0a623d5L ^ setLayoutAnimation) ^ key;
            counter.isNeedRetry++;
        }
        char[] chars = new char[length];
        counter.isNeedRetry = 0;
        // The second pass narrows each stored long to a char so the String constructor can take
        // the array.
        while (counter.isNeedRetry < length) {
            sequenceStateA = (sequenceStateB + 105) % 128;
            chars[counter.isNeedRetry] = (char) (int) codes[counter.isNeedRetry];
            counter.isNeedRetry++;
        }
        // The caller reads the string back from slot 0, so the array needs at least one element.
        result[0] = new String(chars);
    }

    static {
        // Must run before anything else in this class calls decodeString, because that method
        // reads the table this loads.
        setOnLongClickListener();
        // Results of these platform calls are discarded; the static state changes here only
        // through setOnLongClickListener and the final assignment.
        View.MeasureSpec.getSize(0);
        KeyEvent.getDeadChar(0, 0);
        AudioTrack.getMaxVolume();
        Color.argb(0, 0, 0, 0);
        View.combineMeasuredStates(0, 0);
        SystemClock.elapsedRealtime();
        ViewConfiguration.getScrollDefaultDelay();
        AndroidCharacter.getMirror('0');
        AudioTrack.getMaxVolume();
        ImageFormat.getBitsPerPixel(0);
        AndroidCharacter.getMirror('0');
        Color.green(0);
        Color.blue(0);
        TextUtils.getCapsMode("", 0, 0);
        TextUtils.indexOf("", '0');
        View.MeasureSpec.getMode(0);
        AndroidCharacter.getMirror('0');
        ExpandableListView.getPackedPositionType(0L);
        TextUtils.lastIndexOf("", '0', 0);
        View.combineMeasuredStates(0, 0);
        View.MeasureSpec.getSize(0);
        View.resolveSize(0, 0);
        TypedValue.complexToFraction(0, 0.0f, 0.0f);
        android.os.Process.myPid();
        ViewConfiguration.getTapTimeout();
        Color.rgb(0, 0, 0);
        SystemClock.elapsedRealtime();
        ViewConfiguration.getScrollBarFadeDuration();
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getScrollBarFadeDuration();
        android.os.Process.myTid();
        TextUtils.lastIndexOf("", '0', 0);
        ViewConfiguration.getZoomControlsTimeout();
        Gravity.getAbsoluteGravity(0, 0);
        View.MeasureSpec.getSize(0);
        AndroidCharacter.getMirror('0');
        // With addTag still 1, this stores (1 + 47) % 128 = 48.
        setAlwaysDrawnWithCacheEnabled = (addTag + 47) % 128;
    }

    /**
     * Loads the table decodeString reads; this class's hidden strings are not in the tree, so the
     * table stays empty.
     */
    public static void setOnLongClickListener() {
        setOnDragListener = new char[0];
    }

    // Strips an optional leading marker, then swaps a series of decoded substrings for their replacements.
    public static String setAlwaysDrawnWithCacheEnabled(String data) {
        // Same arithmetic as the static initializer; with addTag = 1 the counter is 48, so the
        // even branch runs.
        int counter = addTag + 47;
        setAlwaysDrawnWithCacheEnabled = counter % 128;
        stripPrefix: {
            // The parity of the counter picks which of two decoded prefixes is tested; each branch
            // decodes with its own key, start and count.
            if (counter % 2 != 0) {
                char prefixKey = (char) View.MeasureSpec.getMode(1);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // The sign term adds -1, 0 or 1, so the start is 6904, 6905 or 6906 depending on
                // the timeout's sign.
                int prefixStart = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 6905;
                int prefixCount = 109 - Drawable.resolveOpacity(0, 1);
                Object[] prefixOut = new Object[1];
                decodeString(prefixKey, prefixStart, prefixCount, prefixOut);
                // If the input lacks the prefix, the labeled break skips the marker removal and
                // the addTag update, and the input goes on unchanged.
                if (!data.startsWith(((String) prefixOut[0]).intern())) {
                    break stripPrefix;
                }
            } else {
                char prefixKey = (char) View.MeasureSpec.getMode(0);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int prefixStart = 243 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                int prefixCount = Drawable.resolveOpacity(0, 0) + 19;
                Object[] prefixOut = new Object[1];
                decodeString(prefixKey, prefixStart, prefixCount, prefixOut);
                if (!data.startsWith(((String) prefixOut[0]).intern())) {
                    break stripPrefix;
                }
            }
            // Past the prefix test, the marker is decoded separately from the prefix.
            char markerKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int markerStart = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 241;
            int markerCount = 19 - Color.argb(0, 0, 0, 0);
            Object[] markerOut = new Object[1];
            decodeString(markerKey, markerStart, markerCount, markerOut);
            // String.replace removes every occurrence of the marker, not only the leading one.
            data = data.replace(((String) markerOut[0]).intern(), "");
            // This value does not last: the closing step sets addTag again from
            // setAlwaysDrawnWithCacheEnabled.
            addTag = (setAlwaysDrawnWithCacheEnabled + 11) % 128;
        }
        // From here on, each step decodes a pattern and its replacement and applies the pair to
        // the previous step's output. Order matters, since text inserted by one step can be
        // matched by a later pattern.
        char patternKey1 = (char) (KeyEvent.keyCodeFromString("") + 23718);
        // A timeout below 65536 shifts to 0, which gives a start of 261.
        int patternStart1 = (ViewConfiguration.getLongPressTimeout() >> 16) + 261;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The sign of the timeout makes the pattern length 9, 10 or 11 characters.
        int patternCount1 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 10;
        Object[] patternOut1 = new Object[1];
        decodeString(patternKey1, patternStart1, patternCount1, patternOut1);
        String pattern1 = ((String) patternOut1[0]).intern();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The key is 866 when the thread time is below -1, 865 when it equals -1, and 864
        // otherwise.
        char replacementKey1 = (char) (865 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
        int replacementStart1 = ExpandableListView.getPackedPositionType(0L) + 272;
        int replacementCount1 = 2 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] replacementOut1 = new Object[1];
        decodeString(replacementKey1, replacementStart1, replacementCount1, replacementOut1);
        // Replaces all non-overlapping literal matches, scanning left to right; interning the
        // replacement does not change the result.
        String result1 = data.replace(pattern1, ((String) replacementOut1[0]).intern());
        char patternKey2 = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int patternStart2 = 274 - View.getDefaultSize(0, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        int patternCount2 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 17;
        Object[] patternOut2 = new Object[1];
        decodeString(patternKey2, patternStart2, patternCount2, patternOut2);
        String pattern2 = ((String) patternOut2[0]).intern();
        char replacementKey2 = (char) TextUtils.indexOf("", "", 0, 0);
        int replacementStart2 = 292 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        int replacementCount2 = ExpandableListView.getPackedPositionGroup(0L) + 2;
        Object[] replacementOut2 = new Object[1];
        decodeString(replacementKey2, replacementStart2, replacementCount2, replacementOut2);
        String result2 = result1.replace(pattern2, ((String) replacementOut2[0]).intern());
        char patternKey3 = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int patternStart3 = 294 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        int patternCount3 = View.resolveSize(0, 0) + 19;
        Object[] patternOut3 = new Object[1];
        decodeString(patternKey3, patternStart3, patternCount3, patternOut3);
        String pattern3 = ((String) patternOut3[0]).intern();
        char replacementKey3 = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 31425);
        int replacementStart3 = 313 - (ViewConfiguration.getPressedStateDuration() >> 16);
        float length = PointF.length(0.0F, 0.0F);
        int replacementCount3 = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 2;
        Object[] replacementOut3 = new Object[1];
        decodeString(replacementKey3, replacementStart3, replacementCount3, replacementOut3);
        String result3 = result2.replace(pattern3, ((String) replacementOut3[0]).intern());
        float complexToFloat = TypedValue.complexToFloat(0);
        char patternKey4 = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        // Any thread id below 2^22 = 4194304 shifts to 0, which gives a start of 315.
        int patternStart4 = (android.os.Process.myTid() >> 22) + 315;
        int patternCount4 = 11 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        Object[] patternOut4 = new Object[1];
        decodeString(patternKey4, patternStart4, patternCount4, patternOut4);
        String pattern4 = ((String) patternOut4[0]).intern();
        char replacementKey4 = (char) (TextUtils.indexOf("", '0', 0) + 35978);
        int replacementStart4 = KeyEvent.getDeadChar(0, 0) + 326;
        int replacementCount4 = 2 - Color.red(0);
        Object[] replacementOut4 = new Object[1];
        decodeString(replacementKey4, replacementStart4, replacementCount4, replacementOut4);
        String result4 = result3.replace(pattern4, ((String) replacementOut4[0]).intern());
        float minVolume = AudioTrack.getMinVolume();
        // Here the sign is subtracted, so the key is 33554, 33555 or 33556 for a positive, zero or
        // negative minimum volume.
        char patternKey5 = (char) (33555 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
        long laterThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int patternStart5 = 329 - (laterThreadTimeMillis < -1L ? -1 : laterThreadTimeMillis == -1L ? 0 : 1);
        int patternCount5 = (android.os.Process.myPid() >> 22) + 15;
        Object[] patternOut5 = new Object[1];
        decodeString(patternKey5, patternStart5, patternCount5, patternOut5);
        String pattern5 = ((String) patternOut5[0]).intern();
        char replacementKey5 = (char) (TextUtils.lastIndexOf("", '0') + 38746);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int replacementStart5 = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 342;
        int replacementCount5 = Color.blue(0) + 2;
        Object[] replacementOut5 = new Object[1];
        decodeString(replacementKey5, replacementStart5, replacementCount5, replacementOut5);
        String result5 = result4.replace(pattern5, ((String) replacementOut5[0]).intern());
        char patternKey6 = (char) (Drawable.resolveOpacity(0, 0) + 60999);
        int patternStart6 = 344 - TextUtils.indexOf("", '0');
        int patternCount6 = 7 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] patternOut6 = new Object[1];
        decodeString(patternKey6, patternStart6, patternCount6, patternOut6);
        String pattern6 = ((String) patternOut6[0]).intern();
        char replacementKey6 = (char) (51884 - TextUtils.getCapsMode("", 0, 0));
        int replacementStart6 = 352 - View.combineMeasuredStates(0, 0);
        int replacementCount6 = 2 - Gravity.getAbsoluteGravity(0, 0);
        Object[] replacementOut6 = new Object[1];
        decodeString(replacementKey6, replacementStart6, replacementCount6, replacementOut6);
        String result6 = result5.replace(pattern6, ((String) replacementOut6[0]).intern());
        char patternKey7 = (char) (MotionEvent.axisFromString("") + 9995);
        // A touch slop below 256 shifts to 0, so the pattern starts at 354 and, through the next
        // line, runs 10 characters minus getMode(0).
        int patternStart7 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 354;
        int patternCount7 = 10 - View.MeasureSpec.getMode(0);
        Object[] patternOut7 = new Object[1];
        decodeString(patternKey7, patternStart7, patternCount7, patternOut7);
        String pattern7 = ((String) patternOut7[0]).intern();
        char replacementKey7 = (char) KeyEvent.getDeadChar(0, 0);
        int replacementStart7 = View.MeasureSpec.makeMeasureSpec(0, 0) + 364;
        int replacementCount7 = 1 - Gravity.getAbsoluteGravity(0, 0);
        Object[] replacementOut7 = new Object[1];
        decodeString(replacementKey7, replacementStart7, replacementCount7, replacementOut7);
        String result7 = result6.replace(pattern7, ((String) replacementOut7[0]).intern());
        // Worked through from the first call: setAlwaysDrawnWithCacheEnabled is 48, so this is 97,
        // and addTag becomes 97.
        int nextCounter = setAlwaysDrawnWithCacheEnabled + 49;
        addTag = nextCounter % 128;
        if (nextCounter % 2 == 0) {
            int trap = 72 / 0;
        }
        return result7;
    }

    /**
     * Casting to the inferred type parameter lets a checked Throwable be thrown without being
     * declared. The method never returns normally, and the RuntimeException return type lets a
     * caller write throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
