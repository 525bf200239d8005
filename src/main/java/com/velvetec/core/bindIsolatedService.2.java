/*
 * Builds an instance from a JSONObject through twelve key lookups. For each, decodeString turns
 * three computed arguments into a key. If the object has that key, the value under a second
 * decoded key is read with getString and passed to the service method of the same name. Two static
 * counters, addTag and setAlwaysDrawnWithCacheEnabled, are shared by every call: several steps
 * rewrite one from the other modulo 128, and their parity picks which argument set decodes some
 * keys. Any exception while parsing is reported through a logging method found by reflection and
 * then rethrown. Api$AnyClient returns the isNeedRetry_2 field while advancing the same counters.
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public final class bindIsolatedService {
    /**
     * Static counter starting at 1 and kept in 0..127 by the modulo 128 updates. Its value carries
     * over between parses and calls to Api$AnyClient, so branch choices depend on earlier calls,
     * not only on the current JSON.
     */
    public static int addTag = 1;
    /**
     * Partner counter, starting at 0 because it has no initializer. Updates alternate between the
     * two, each computed from the other plus a constant.
     */
    public static int setAlwaysDrawnWithCacheEnabled;
    /**
     * Each string field starts as an empty string rather than null.
     */
    public String ResultCallback = "";
    public String setX = "";
    public String isNeedRetry_2 = "";
    public String bindIsolatedService = "";
    public String setY = "";
    public String Api$AnyClient = "";
    public String setOnFocusChangeListener = "";
    public String isMyIpServiceRunning = "";
    public String setNavigationOnClickListener = "";
    public String getObbDir = "";
    public String DependenciesNotFoundException = "";
    public String setOnLongClickListener = "";

    /**
     * Parses object into a new instance. A key the object lacks is skipped. If a key is present
     * but its value is JSON null, or the second decoded key is absent, getString throws
     * JSONException, which the catch below logs and rethrows.
     */
    public static bindIsolatedService setY(@NonNull JSONObject object) throws Exception {
        try {
            bindIsolatedService service = new bindIsolatedService();
            try {
                // JSON keys are kept encoded and decoded into the one-element array before each lookup.
                char keyChar;
                int keyOffset;
                int keyLength;
                Object[] decoded;

                // Worked example: complexToFraction(0, 0, 0) is 0, so the sign expression gives
                // keyChar 0. Color.alpha(0) is 0. The packed position for group 0 is 0, so
                // keyLength is 0 + 11 = 11.
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                keyChar = (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                keyOffset = Color.alpha(0);
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                keyLength = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 11;
                decoded = new Object[1];
                decodeString(keyChar, keyOffset, keyLength, decoded);
                // has() guards the lookup, so an absent key costs nothing and raises no exception.
                // Interning changes only string identity, not how JSONObject matches keys.
                if (object.has(((String) decoded[0]).intern())) {
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    // Elapsed CPU time of a running process is positive, so the sign term is 1 and
                    // keyChar is 1 - 1 = 0.
                    keyChar = (char) (1 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
                    keyOffset = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                    keyLength = ImageFormat.getBitsPerPixel(0) + 12;
                    decoded = new Object[1];
                    decodeString(keyChar, keyOffset, keyLength, decoded);
                    service.ResultCallback(object.getString(((String) decoded[0]).intern()));
                }

                keyChar = (char) View.combineMeasuredStates(0, 0);
                keyOffset = 11 - TextUtils.getOffsetBefore("", 0);
                keyLength = 3 - TextUtils.indexOf("", '0', 0, 0);
                decoded = new Object[1];
                decodeString(keyChar, keyOffset, keyLength, decoded);
                if (object.has(((String) decoded[0]).intern())) {
                    keyChar = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    keyOffset = TextUtils.indexOf("", '0') + 12;
                    long uptime = SystemClock.uptimeMillis();
                    // Uptime is positive, so keyLength is 5 - 1 = 4.
                    keyLength = 5 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                    decoded = new Object[1];
                    decodeString(keyChar, keyOffset, keyLength, decoded);
                    service.isNeedRetry(object.getString(((String) decoded[0]).intern()));
                    // addTag changes here only when this key is present, which shifts parity for
                    // later lookups. From the initial counters (addTag 1, partner 0), presence
                    // makes addTag (0 + 71) % 128 = 71.
                    addTag = (setAlwaysDrawnWithCacheEnabled + 71) % 128;
                }

                keyChar = (char) Drawable.resolveOpacity(0, 0);
                keyOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 15;
                keyLength = 8 - (KeyEvent.getMaxKeyCode() >> 16);
                decoded = new Object[1];
                decodeString(keyChar, keyOffset, keyLength, decoded);
                if (object.has(((String) decoded[0]).intern())) {
                    keyChar = (char) View.MeasureSpec.getMode(0);
                    keyOffset = 15 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    keyLength = 8 - View.resolveSizeAndState(0, 0, 0);
                    decoded = new Object[1];
                    decodeString(keyChar, keyOffset, keyLength, decoded);
                    service.setNavigationOnClickListener(object.getString(((String) decoded[0]).intern()));
                }

                keyChar = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                keyOffset = 23 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                keyLength = 8 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                decoded = new Object[1];
                decodeString(keyChar, keyOffset, keyLength, decoded);
                if (object.has(((String) decoded[0]).intern())) {
                    // The counter is taken from addTag and stored in the partner counter. With
                    // addTag 1 (key above absent) the counter is 8, and with 71 it is 78. Both are
                    // even, so the else branch decodes the key.
                    int counter = addTag + 7;
                    setAlwaysDrawnWithCacheEnabled = counter % 128;
                    if (counter % 2 != 0) {
                        keyChar = (char) ((android.os.Process.getThreadPriority(0) >>> 46) / 119);
                        keyOffset = 70 - KeyEvent.normalizeMetaState(1);
                        keyLength = ViewConfiguration.getKeyRepeatDelay() / 102 + 9;
                    } else {
                        keyChar = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        // normalizeMetaState(0) is 0, so keyOffset is 23, matching the offset used
                        // by the presence check above.
                        keyOffset = KeyEvent.normalizeMetaState(0) + 23;
                        keyLength = 8 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    }
                    decoded = new Object[1];
                    decodeString(keyChar, keyOffset, keyLength, decoded);
                    // The value is handed over as a plain string; whatever the method does with it
                    // is its own concern.
                    service.DependenciesNotFoundException(object.getString(((String) decoded[0]).intern()));
                }

                // Color.rgb(0, 0, 0) is opaque black, which is negative as an int, so adding the
                // large constant brings keyOffset back to a small positive number.
                keyChar = (char) (1929 - (ViewConfiguration.getLongPressTimeout() >> 16));
                keyOffset = Color.rgb(0, 0, 0) + 16777247;
                keyLength = 8 - MotionEvent.axisFromString("");
                decoded = new Object[1];
                decodeString(keyChar, keyOffset, keyLength, decoded);
                if (object.has(((String) decoded[0]).intern())) {
                    // Only the partner counter is written here; addTag is left as it was.
                    setAlwaysDrawnWithCacheEnabled = (addTag + 57) % 128;
                    keyChar = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1929);
                    keyOffset = TextUtils.indexOf("", '0', 0) + 32;
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    keyLength = 10 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                    decoded = new Object[1];
                    decodeString(keyChar, keyOffset, keyLength, decoded);
                    service.bindIsolatedService(object.getString(((String) decoded[0]).intern()));
                }

                keyChar = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 41830);
                keyOffset = 39 - ExpandableListView.getPackedPositionChild(0L);
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                keyLength = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 10;
                decoded = new Object[1];
                decodeString(keyChar, keyOffset, keyLength, decoded);
                if (object.has(((String) decoded[0]).intern())) {
                    // Parity of addTag + 95 picks between two argument sets for the value key.
                    int counter = addTag + 95;
                    setAlwaysDrawnWithCacheEnabled = counter % 128;
                    if (counter % 2 != 0) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        keyChar = (char) ((complexToFloat > 1.0F ? 1 : complexToFloat == 1.0F ? 0 : -1) * 41830);
                        keyOffset = TextUtils.indexOf("", "") * 43;
                        keyLength = 3 >>> ViewConfiguration.getMaximumDrawingCacheSize() * 81;
                    } else {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        // complexToFloat(0) is 0, so the sign term is 0 and keyChar is 41830, the
                        // same as the presence check.
                        keyChar = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 41830);
                        keyOffset = TextUtils.indexOf("", "") + 40;
                        keyLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11;
                    }
                    decoded = new Object[1];
                    decodeString(keyChar, keyOffset, keyLength, decoded);
                    service.setY(object.getString(((String) decoded[0]).intern()));
                }

                keyChar = (char) (15595 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                float pointLength = PointF.length(0.0F, 0.0F);
                keyOffset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 51;
                // groupPosition is reused from the first lookup and recomputed to the same 0.
                groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                keyLength = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 7;
                decoded = new Object[1];
                decodeString(keyChar, keyOffset, keyLength, decoded);
                if (object.has(((String) decoded[0]).intern())) {
                    keyChar = (char) (View.resolveSizeAndState(0, 0, 0) + 15595);
                    float minVolume = AudioTrack.getMinVolume();
                    keyOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 51;
                    keyLength = 7 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    decoded = new Object[1];
                    decodeString(keyChar, keyOffset, keyLength, decoded);
                    service.setX(object.getString(((String) decoded[0]).intern()));
                }

                keyChar = (char) (TextUtils.indexOf("", "", 0) + 35887);
                keyOffset = 58 - View.MeasureSpec.makeMeasureSpec(0, 0);
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                keyLength = 10 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                decoded = new Object[1];
                decodeString(keyChar, keyOffset, keyLength, decoded);
                if (object.has(((String) decoded[0]).intern())) {
                    // '0' has no mirror character, so getMirror returns it unchanged as 48. That
                    // gives keyChar 48 + 35839 = 35887 and keyLength 48 - 39 = 9.
                    keyChar = (char) (AndroidCharacter.getMirror('0') + 35839);
                    keyOffset = 57 - android.os.Process.getGidForName("");
                    keyLength = AndroidCharacter.getMirror('0') - 39;
                    decoded = new Object[1];
                    decodeString(keyChar, keyOffset, keyLength, decoded);
                    service.isMyIpServiceRunning(object.getString(((String) decoded[0]).intern()));
                }

                keyChar = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                keyOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 67;
                keyLength = 9 - ImageFormat.getBitsPerPixel(0);
                decoded = new Object[1];
                decodeString(keyChar, keyOffset, keyLength, decoded);
                if (object.has(((String) decoded[0]).intern())) {
                    // Unlike the earlier steps, the counter here is built from
                    // setAlwaysDrawnWithCacheEnabled and stored back into addTag. The test is on
                    // even rather than odd.
                    int counter = setAlwaysDrawnWithCacheEnabled + 63;
                    addTag = counter % 128;
                    if (counter % 2 == 0) {
                        keyChar = (char) (ViewConfiguration.getFadingEdgeLength() + 23);
                        keyOffset = 69 / (ViewConfiguration.getEdgeSlop() << 49);
                        keyLength = 23 % Color.green(0);
                    } else {
                        // Each shift right by 16 of a small configuration value yields 0, so
                        // keyChar is 0.
                        keyChar = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                        keyOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 67;
                        keyLength = 10 - Color.green(0);
                    }
                    decoded = new Object[1];
                    decodeString(keyChar, keyOffset, keyLength, decoded);
                    service.Api$AnyClient(object.getString(((String) decoded[0]).intern()));
                }

                keyChar = (char) (4571 - (ViewConfiguration.getTapTimeout() >> 16));
                keyOffset = (ViewConfiguration.getTouchSlop() >> 8) + 77;
                keyLength = Color.red(0) + 8;
                decoded = new Object[1];
                decodeString(keyChar, keyOffset, keyLength, decoded);
                if (object.has(((String) decoded[0]).intern())) {
                    // addTag + 53 sets the partner counter, and its parity chooses the argument
                    // set below.
                    int counter = addTag + 53;
                    setAlwaysDrawnWithCacheEnabled = counter % 128;
                    if (counter % 2 != 0) {
                        keyChar = (char) (27984 - KeyEvent.getDeadChar(0, 1));
                        keyOffset = (ViewConfiguration.getMaximumFlingVelocity() - 54) * 5;
                        keyLength = 105 - ViewConfiguration.getKeyRepeatDelay() / 79;
                    } else {
                        // getDeadChar(0, 0) returns 0, so keyChar is 4571, the same as the
                        // presence check.
                        keyChar = (char) (KeyEvent.getDeadChar(0, 0) + 4571);
                        keyOffset = 77 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        keyLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 8;
                    }
                    decoded = new Object[1];
                    decodeString(keyChar, keyOffset, keyLength, decoded);
                    service.getObbDir(object.getString(((String) decoded[0]).intern()));
                }

                keyChar = (char) (52298 - (ViewConfiguration.getScrollBarSize() >> 8));
                keyOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 85;
                // getMirror('0') is 48, so keyLength is 64 - 48 = 16. The value key below also
                // uses 16, from 16 - MeasureSpec.getSize(0).
                keyLength = 64 - AndroidCharacter.getMirror('0');
                decoded = new Object[1];
                decodeString(keyChar, keyOffset, keyLength, decoded);
                if (object.has(((String) decoded[0]).intern())) {
                    keyChar = (char) (52298 - View.resolveSize(0, 0));
                    keyOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 85;
                    keyLength = 16 - View.MeasureSpec.getSize(0);
                    decoded = new Object[1];
                    decodeString(keyChar, keyOffset, keyLength, decoded);
                    service.setOnFocusChangeListener(object.getString(((String) decoded[0]).intern()));
                }

                pointLength = PointF.length(0.0F, 0.0F);
                keyChar = (char) (35979 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                keyOffset = 101 - View.MeasureSpec.makeMeasureSpec(0, 0);
                // A normal thread priority lies between -20 and 19, so priority + 20 is below 64
                // and the shift gives 0, leaving keyLength 9.
                keyLength = 9 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                decoded = new Object[1];
                decodeString(keyChar, keyOffset, keyLength, decoded);
                if (object.has(((String) decoded[0]).intern())) {
                    keyChar = (char) (TextUtils.indexOf("", '0') + 35980);
                    pointLength = PointF.length(0.0F, 0.0F);
                    keyOffset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 101;
                    keyLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 9;
                    decoded = new Object[1];
                    decodeString(keyChar, keyOffset, keyLength, decoded);
                    service.setOnLongClickListener(object.getString(((String) decoded[0]).intern()));
                }
                // Reached only when every lookup and service call completed without throwing.
                return service;
            } catch (Exception e) {
                // In the catch block, a message string is decoded the same way and used as the log
                // text. The exception's own message is wrapped in a one-element argument array.
                char keyChar = (char) (KeyEvent.getMaxKeyCode() >> 16);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int keyOffset = 176 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                int keyLength = (ViewConfiguration.getEdgeSlop() >> 16) + 66;
                Object[] decoded = new Object[1];
                decodeString(keyChar, keyOffset, keyLength, decoded);
                String logMessage = ((String) decoded[0]).intern();
                Object[] messageArgs = {e.getMessage()};
                try {
                    Object[] logArgs = {e, logMessage, messageArgs};
                    // The logging method is resolved reflectively once and cached.
                    Map<Integer, Object> methodCache = com.velvetec.client.isNeedRetry.ICoreLogger;
                    // The shared map ICoreLogger caches the resolved method under a fixed integer
                    // key, so only the first failure pays for the class lookup and getMethod.
                    Object logMethod = methodCache.get(832676477);
                    if (logMethod == null) {
                        // The class comes from isNeedRetry.bindIsolatedService with three computed
                        // arguments. getMethod then needs a public method taking Throwable, String
                        // and Object[]. invoke is called with a null receiver, so that method must
                        // be static.
                        logMethod = ((Class<?>) com.velvetec.client.isNeedRetry.bindIsolatedService(ExpandableListView.getPackedPositionGroup(0L)
                                + 43, (android.os.Process.myTid() >> 22) + 5790,
                                (char) (-1 - MotionEvent.axisFromString(""))))
                                .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                        methodCache.put(832676477, logMethod);
                    }
                    ((Method) logMethod).invoke(null, logArgs);
                } catch (Throwable reflectionError) {
                    // Method.invoke wraps anything the logger throws in InvocationTargetException.
                    // Unwrapping the cause throws the logger's own exception, and a throwable with
                    // no cause is thrown as is. In either case the parsing exception e is not
                    // rethrown.
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                // When logging succeeds, the original parsing exception still propagates, so the
                // caller never receives a partial instance.
                throw e;
            }
        } catch (Throwable undeclared) {
            // Every Throwable from the block, including the rethrown e and anything from the
            // reflective call, ends up here. The method throws whatever rethrow$ returns for it.
            throw rethrow$(undeclared);
        }
    }

    public final String Api$AnyClient() {
        // Worked example: with addTag 1, the partner counter becomes (1 + 105) % 128 = 106.
        // nextCounter is then 123, so addTag becomes 123.
        int counter = setAlwaysDrawnWithCacheEnabled = (addTag + 105) % 128;
        String isNeedRetry_2 = this.isNeedRetry_2;
        int nextCounter = counter + 17;
        addTag = nextCounter % 128;
        if (nextCounter % 2 == 0) {
            throw null;
        }
        // The field is read before the counter test, so this returns its value as it stood on
        // entry.
        return isNeedRetry_2;
    }
}
