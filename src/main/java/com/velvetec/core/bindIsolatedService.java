package com.velvetec.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.getFloat;

public final class bindIsolatedService {
    public static char[] setOnDragListener;
    public static long setLayoutAnimation;
    public static int setAlwaysDrawnWithCacheEnabled;
    public static int sequenceStateA;
    public static int sequenceStateB = 1;
    public static int addTag = 1;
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
        // The loop index lives in a field of this counter object rather than a local, and both
        // loops reset it to zero before use.
        getFloat counter = new getFloat();
        // A zero length yields an empty string, and a negative length throws
        // NegativeArraySizeException before anything is read.
        long[] codes = new long[length];
        counter.isNeedRetry = 0;
        // These sequence-state updates stay within 0..127 for non-negative inputs. Nothing in this
        // method reads them back.
        sequenceStateB = (sequenceStateA + 7) % 128;
        while (counter.isNeedRetry < length) {
            sequenceStateB = (sequenceStateA + 119) % 128;
            // The (char) cast applies only to the masked table entry. The index product and key
            // are XORed in as a full long, so the upper bits survive until the second loop narrows
            // them. The setOnDragListener entries from offset to offset + length - 1 must exist,
            // or ArrayIndexOutOfBoundsException is thrown.
            codes[counter.isNeedRetry] = (char) (int) (setOnDragListener[offset + counter.isNeedRetry] ^ 0x9b29ddfdb0a623d5L)
                    ^ counter.isNeedRetry * (0x9b29ddfdb0a623d5L ^ setLayoutAnimation) ^ key;
            counter.isNeedRetry++;
        }
        char[] chars = new char[length];
        counter.isNeedRetry = 0;
        while (counter.isNeedRetry < length) {
            sequenceStateA = (sequenceStateB + 105) % 128;
            // Only the low 16 bits of each code become the character.
            chars[counter.isNeedRetry] = (char) (int) codes[counter.isNeedRetry];
            counter.isNeedRetry++;
        }
        // result needs at least one slot. The decoded string replaces whatever was in result[0].
        result[0] = new String(chars);
    }

    static {
        setOnLongClickListener();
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
        // With addTag at its initial 1, this stores (1 + 47) % 128 = 48.
        setAlwaysDrawnWithCacheEnabled = (addTag + 47) % 128;
    }

    /**
     * Loads the table decodeString reads; this class's hidden strings are not in the tree, so the
     * table stays empty.
     */
    public static void setOnLongClickListener() {
        setOnDragListener = new char[0];
    }
}
