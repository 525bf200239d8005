/*
 * Turns the signing certificate of the running app, of a named installed package, or of an APK
 * file into a two-element String array: an algorithm label and an encoded digest of the
 * certificate bytes. Package-based paths hand a PackageInfo to describeSignature, while file-based
 * paths open the APK as a JarFile and go through readCertificates and describeCertificate. On a
 * failure a static method such as setX or isNeedRetry, loaded once by reflection and kept in
 * ClassRegistry.methodCache, is invoked with a message built by decryptChars or decryptRotated,
 * and null comes back. The static counters are rewritten modulo 128 along many paths and their
 * parity picks branches, so behaviour depends on the sequence of earlier calls. Checked exceptions
 * leave through rethrowUnchecked.
 */
package com.velvetec.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.velvetec.client.ClassRegistry;
import com.velvetec.internal.ShiftCipherState;
import com.velvetec.internal.XorCipherState;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

// Reads signing certificates of packages and APK files and reports their digest algorithm and digest.
public final class SignatureUtils {
    /**
     * Mask input for decryptChars: each character is XORed with this value XORed with a fixed
     * long, so changing either constant changes every string decryptChars produces.
     */
    public static long xorKeyLong = -4993283042485332712L;
    // Counters advanced on every call; their parity decides which branch is taken.
    public static int nextStateSlot = 0;
    /**
     * Written as lastSlot plus a constant, taken modulo 128, while lastSlot is written the same
     * way from slot, so both stay within 0..127; for example slot = (lastSlot + 25) % 128 with
     * lastSlot 0 gives 25.
     */
    public static int slot = 1;
    /**
     * Combined with a fixed long in decryptRotated and subtracted from every shifted character, so
     * changing it changes every string decryptRotated yields.
     */
    public static int xorKey = 238956819;
    /**
     * Read at the start of decryptChars and decryptRotated and rewritten inside them; the describe
     * methods never read or write it directly.
     */
    public static int stateSlot = 1;
    /**
     * Starts at 0 while slot starts at 1, so the first sums taken from them differ; with slot 1,
     * describeInstalledApp computes slot + 107 = 108, which is even and takes its main path.
     */
    public static int lastSlot = 0;

    /**
     * Looks up the calling app's own package with signing-certificate flags and passes the
     * PackageInfo to describeSignature, returning its array. A null context, a null
     * PackageManager, a null PackageInfo, an unknown package name or another exception each lead
     * to one reflective report and a null result. A Throwable that escapes, including a cause
     * unwrapped from a reflective call, is rethrown unchecked at the end.
     */
    @SuppressLint("PackageManagerGetSignatures")
    @Nullable
    public static String[] describeCurrentApp(Context context) {
        try {
            // Both parity branches below do the same work, calling setX with false and a decoded
            // message and then returning null; they differ only in the expressions that produce
            // the decoding key and the loadClass arguments.
            if (context == null) {
                // The sum updates slot as a side effect, and its parity selects the branch: with
                // lastSlot 0 it is 31, odd, so the second branch runs.
                int i = lastSlot + 31;
                slot = i % 128;
                if (i % 2 == 0) {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int key = (packedPositionForChild < 1L ? -1 : packedPositionForChild == 1L ? 0 : 1) * 5534;
                    Object[] decoded = new Object[1];
                    decryptChars("", key, decoded);
                    String message = ((String) decoded[0]).intern();
                    try {
                        Object[] args = new Object[2];
                        args[1] = message;
                        args[0] = Boolean.FALSE;
                        // Reflective call pattern used throughout: the Method is looked up in the
                        // shared cache by an integer key, and only on a miss is the class loaded
                        // through ClassRegistry.loadClass and setX(boolean, String) resolved and
                        // stored, so later calls skip that lookup. The null receiver passed to
                        // invoke means setX has to be static.
                        Map<Integer, Object> map = ClassRegistry.methodCache;
                        Object method = map.get(592284048);
                        if (method == null) {
                            method = ((Class) ClassRegistry.loadClass(TextUtils.indexOf("", '0', 0) + 44,
                                    TextUtils.indexOf("", "") + 5790, (char) (Color.rgb(0, 0, 0) + 16777216)))
                                    .getMethod("setX", boolean.class, String.class);
                            map.put(592284048, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps exceptions raised by setX in
                        // InvocationTargetException; throwing the cause lets the outer handler
                        // pass on the original exception instead of the wrapper, and the wrapper
                        // itself is thrown only when it has no cause.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } else {
                    long packedPositionForChild2 = ExpandableListView.getPackedPositionForChild(0, 0);
                    int key = (packedPositionForChild2 < 0L ? -1 : packedPositionForChild2 == 0L ? 0 : 1) + 20178;
                    Object[] decoded = new Object[1];
                    decryptChars("", key, decoded);
                    String message = ((String) decoded[0]).intern();
                    try {
                        Object[] args = new Object[2];
                        args[1] = message;
                        args[0] = Boolean.FALSE;
                        Map<Integer, Object> map2 = ClassRegistry.methodCache;
                        Object method = map2.get(592284048);
                        if (method == null) {
                            method = ((Class) ClassRegistry.loadClass(43
                                    - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    (KeyEvent.getMaxKeyCode() >> 16) + 5790,
                                    (char) (AndroidCharacter.getMirror('0') - 48)))
                                    .getMethod("setX", boolean.class, String.class);
                            map2.put(592284048, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e2) {
                        Throwable cause2 = e2.getCause();
                        if (cause2 != null) {
                            throw cause2;
                        }
                        throw e2;
                    }
                }
                return null;
            }
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                // Here the parity of slot + 5 decides the boolean sent to setX: an odd sum sends
                // true, an even one sends false. With slot 1 the sum is 6, so lastSlot becomes 6
                // and false is sent.
                int i5 = slot + 5;
                lastSlot = i5 % 128;
                if (i5 % 2 != 0) {
                    int key = 45989 % (ViewConfiguration.getTouchSlop() - 95);
                    Object[] decoded = new Object[1];
                    decryptChars("", key, decoded);
                    String message = ((String) decoded[0]).intern();
                    try {
                        Object[] args = new Object[2];
                        args[1] = message;
                        args[0] = Boolean.TRUE;
                        Map<Integer, Object> map3 = ClassRegistry.methodCache;
                        Object method = map3.get(592284048);
                        if (method == null) {
                            method = ((Class) ClassRegistry.loadClass(43 - View.resolveSizeAndState(0, 0, 0),
                                    5790 - Color.red(0), (char) KeyEvent.getDeadChar(0, 0)))
                                    .getMethod("setX", boolean.class, String.class);
                            map3.put(592284048, method);
                        }
                        ((Method) method).invoke(null, args);
                        return null;
                    } catch (Throwable e3) {
                        Throwable cause3 = e3.getCause();
                        if (cause3 != null) {
                            throw cause3;
                        }
                        throw e3;
                    }
                }
                // Even-sum path: the same report as above but with false as the first argument;
                // both paths return null after reporting.
                int key = (ViewConfiguration.getTouchSlop() >> 8) + 45989;
                Object[] decoded = new Object[1];
                decryptChars("", key, decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = new Object[2];
                    args[1] = message;
                    args[0] = Boolean.FALSE;
                    Map<Integer, Object> map3 = ClassRegistry.methodCache;
                    Object method = map3.get(592284048);
                    if (method == null) {
                        method = ((Class) ClassRegistry.loadClass(91 - AndroidCharacter.getMirror('0'),
                                5790 - TextUtils.indexOf("", "", 0, 0),
                                (char) ExpandableListView.getPackedPositionGroup(0L)))
                                .getMethod("setX", boolean.class, String.class);
                        map3.put(592284048, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable e4) {
                    Throwable cause4 = e4.getCause();
                    if (cause4 != null) {
                        throw cause4;
                    }
                    throw e4;
                }
            }
            // 134217728 is PackageManager.GET_SIGNING_CERTIFICATES (0x08000000), which fills
            // PackageInfo.signingInfo, and 64 is GET_SIGNATURES, which fills the older signatures
            // array; describeSignature makes the same supportsSigningInfo call to choose its
            // field, so the two choices line up.
            int i7 = DependenciesNotFoundException.supportsSigningInfo() ? 134217728 : 64;
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), i7);
                // A found package is first reported through setY, cached under its own key, and
                // only then described; an exception from setY is rethrown and describeSignature is
                // not reached.
                if (packageInfo != null) {
                    int i8 = TextUtils.getOffsetBefore("", 0) + 52361;
                    Object[] decoded = new Object[1];
                    decryptChars("", i8, decoded);
                    String message = ((String) decoded[0]).intern();
                    try {
                        Object[] args = new Object[2];
                        args[1] = message;
                        args[0] = Boolean.FALSE;
                        Map<Integer, Object> map4 = ClassRegistry.methodCache;
                        Object method = map4.get(525277295);
                        if (method == null) {
                            method = ((Class) ClassRegistry.loadClass((ViewConfiguration.getMinimumFlingVelocity()
                                    >> 16) + 43, TextUtils.indexOf("", "") + 5790,
                                    (char) ExpandableListView.getPackedPositionGroup(0L)))
                                    .getMethod("setY", boolean.class, String.class);
                            map4.put(525277295, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e5) {
                        Throwable cause5 = e5.getCause();
                        if (cause5 != null) {
                            throw cause5;
                        }
                        throw e5;
                    }
                    return describeSignature(packageInfo);
                }
                // A null PackageInfo is reported with a message from decryptRotated instead of
                // decryptChars; the three computed ints are passed as its rotation, added shift
                // and character count.
                int myPid = 34 - (android.os.Process.myPid() >> 22);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int i9 = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 254;
                int i10 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 63;
                Object[] decoded = new Object[1];
                decryptRotated("", myPid, i9, i10, false, decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = new Object[2];
                    args[1] = message;
                    args[0] = Boolean.FALSE;
                    Map<Integer, Object> map5 = ClassRegistry.methodCache;
                    Object method = map5.get(592284048);
                    if (method == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                        method = ((Class) ClassRegistry.loadClass(43
                                - (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1),
                                (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1) + 5790,
                                (char) (-16777216 - Color.rgb(0, 0, 0)))).getMethod("setX", boolean.class, String.class);
                        map5.put(592284048, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable e6) {
                    Throwable cause6 = e6.getCause();
                    if (cause6 != null) {
                        throw cause6;
                    }
                    throw e6;
                }
            } catch (PackageManager.NameNotFoundException e7) {
                int i11 = 22432 - (byte) KeyEvent.getModifierMetaStateMask();
                Object[] decoded = new Object[1];
                decryptChars("", i11, decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = new Object[2];
                    args[1] = message;
                    args[0] = Boolean.FALSE;
                    Map<Integer, Object> map6 = ClassRegistry.methodCache;
                    Object method = map6.get(592284048);
                    if (method == null) {
                        method = ((Class) ClassRegistry.loadClass(TextUtils.getOffsetBefore("", 0) + 43,
                                5790 - (android.os.Process.myPid() >> 22),
                                (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                .getMethod("setX", boolean.class, String.class);
                        map6.put(592284048, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable e8) {
                    Throwable cause7 = e8.getCause();
                    if (cause7 != null) {
                        throw cause7;
                    }
                    throw e8;
                }
            } catch (Exception e9) {
                int i12 = 61252 - ImageFormat.getBitsPerPixel(0);
                Object[] decoded = new Object[1];
                decryptChars("", i12, decoded);
                String message = ((String) decoded[0]).intern();
                Object[] details = {e9.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = details;
                    args[1] = message;
                    args[0] = Boolean.FALSE;
                    Map<Integer, Object> map7 = ClassRegistry.methodCache;
                    Object method = map7.get(-392781915);
                    if (method == null) {
                        method = ((Class) ClassRegistry.loadClass((ViewConfiguration.getMaximumFlingVelocity() >> 16)
                                + 43, 5790 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                (char) (-1 - TextUtils.indexOf("", '0', 0))))
                                .getMethod("isNeedRetry", boolean.class, String.class, Object[].class);
                        map7.put(-392781915, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable e10) {
                    Throwable cause8 = e10.getCause();
                    if (cause8 != null) {
                        throw cause8;
                    }
                    throw e10;
                }
            }
        } catch (Throwable th) {
            // rethrowUnchecked never returns normally; writing throw in front of it tells the
            // compiler this path ends, so no return statement is needed after the catch.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Resolves the named package's installed APK path and reads signing data from that file with
     * getPackageArchiveInfo, rather than from the installed PackageInfo, before handing the result
     * to describeSignature. The failed block gathers an exception into e for a single isNeedRetry
     * report, while the done block lets a null context skip that report after its own setX call.
     * Paths that do not return the description end at the final parity check.
     */
    @Nullable
    public static String[] describePackage(Context context, String str) {
        try {
            // The slot written here is read again at the SDK check: with lastSlot 0, slot becomes
            // 25, and slot + 43 later gives 68, which is even.
            slot = (lastSlot + 25) % 128;
            done: {
                Throwable e;
                failed: {
                    if (context != null) {
                        PackageManager packageManager;
                        int sdkInt;
                        try {
                            packageManager = context.getPackageManager();
                            sdkInt = Build.VERSION.SDK_INT;
                        } catch (Exception e1) {
                            e = e1;
                            break failed;
                        }
                        int flags;
                        // API level 28 is where PackageInfo.signingInfo and
                        // GET_SIGNING_CERTIFICATES became available; older levels use
                        // GET_SIGNATURES (64) instead.
                        if (sdkInt >= 28) {
                            int i2 = slot + 43;
                            lastSlot = i2 % 128;
                            int parity = i2 % 2;
                            flags = 134217728;
                            if (parity != 0) {
                                try {
                                    try {
                                        int trap = 13 / 0;
                                    } catch (Exception e1) {
                                        e = e1;
                                        break failed;
                                    }
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                            }
                        } else {
                            lastSlot = (slot + 21) % 128;
                            flags = 64;
                        }
                        try {
                            // The PackageInfo fetched for str is only used for
                            // applicationInfo.sourceDir; the archive at that path is parsed again
                            // with the same flags, so the description comes from the file on disk.
                            // An exception anywhere in this chain, including an unknown package,
                            // is kept in e and reported below.
                            return describeSignature(packageManager.getPackageArchiveInfo(packageManager.getPackageInfo(str,
                                    flags).applicationInfo.sourceDir, flags));
                        } catch (Exception e1) {
                            e = e1;
                        }
                    } else {
                        try {
                            // A null context is reported through setX; on success break done skips
                            // the isNeedRetry report, so a null context produces just the one
                            // report.
                            int key = ((android.os.Process.getThreadPriority(0) + 20) >> 6) + 40009;
                            Object[] decoded = new Object[1];
                            decryptChars("", key, decoded);
                            String message = ((String) decoded[0]).intern();
                            try {
                                Object[] args = new Object[2];
                                args[1] = message;
                                args[0] = Boolean.FALSE;
                                Map<Integer, Object> map2 = ClassRegistry.methodCache;
                                Object method = map2.get(592284048);
                                if (method == null) {
                                    method = ((Class) ClassRegistry.loadClass(42
                                            - ExpandableListView.getPackedPositionChild(0L),
                                            (ViewConfiguration.getScrollBarSize() >> 8) + 5790,
                                            (char) View.MeasureSpec.getSize(0)))
                                            .getMethod("setX", boolean.class, String.class);
                                    map2.put(592284048, method);
                                }
                                ((Method) method).invoke(null, args);
                                break done;
                            } catch (Throwable e3) {
                                Throwable cause2 = e3.getCause();
                                if (cause2 != null) {
                                    throw cause2;
                                }
                                throw e3;
                            }
                        } catch (Exception e1) {
                            e = e1;
                        }
                    }
                }
                // Shared failure report for every exception gathered in the failed block; e is
                // definitely assigned here because each way into this point stores it first.
                int offset = TextUtils.indexOf("", "", 0, 0) + 46;
                int shift = Color.rgb(0, 0, 0) + 16777473;
                int length = View.combineMeasuredStates(0, 0) + 61;
                Object[] decoded = new Object[1];
                decryptRotated("", offset, shift, length, false, decoded);
                String message = ((String) decoded[0]).intern();
                Object[] details = {e.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = details;
                    args[1] = message;
                    args[0] = Boolean.FALSE;
                    Map<Integer, Object> map = ClassRegistry.methodCache;
                    Object method = map.get(-392781915);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ClassRegistry.loadClass((packedPositionForGroup < 0L ? -1
                                : packedPositionForGroup == 0L ? 0 : 1) + 43, TextUtils.indexOf("", '0', 0, 0) + 5791,
                                (char) (android.os.Process.getGidForName("") + 1)))
                                .getMethod("isNeedRetry", boolean.class, String.class, Object[].class);
                        map.put(-392781915, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e2) {
                    Throwable cause = e2.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e2;
                }
            }
            // Final counter update before the null result; with lastSlot 0 the sum is 17, odd, and
            // the method returns null.
            int i4 = lastSlot + 17;
            slot = i4 % 128;
            if (i4 % 2 == 0) {
                throw null;
            }
            return null;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Takes the first signing certificate from a PackageInfo, parses it with a CertificateFactory
     * whose type name is decoded at run time, and returns the uppercased leading part of its
     * signature algorithm name together with an encoded digest computed with that same algorithm.
     * The found block is left only after the array is built, so the success path below can close
     * the stream without a null check. A null signatures array gives null without a report;
     * parsing or digest failures give one isNeedRetry report and null.
     */
    @Nullable
    public static String[] describeSignature(PackageInfo packageInfo) {
        try {
            lastSlot = (slot + 91) % 128;
            InputStream inputStream = null;
            String[] strArr;
            found: {
                try {
                    try {
                        inputStream = null;
                        Signature[] signingSignatures;
                        // The same supportsSigningInfo call as in describeCurrentApp chooses the
                        // signingInfo-based array or the legacy signatures field; when the
                        // PackageInfo was fetched without the matching flag, the chosen field is
                        // null and the method returns null.
                        if (DependenciesNotFoundException.supportsSigningInfo()) {
                            signingSignatures = getSigningSignatures(packageInfo);
                        } else {
                            signingSignatures = packageInfo.signatures;
                        }
                        if (signingSignatures != null) {
                            // Only element 0 is used, so with several signers the others are
                            // ignored; an empty array throws ArrayIndexOutOfBoundsException, which
                            // the catch below reports.
                            byte[] byteArray = signingSignatures[0].toByteArray();
                            inputStream = new ByteArrayInputStream(byteArray);
                            int jumpTapTimeout = (ViewConfiguration.getJumpTapTimeout() >> 16) + 3;
                            float minVolumeValue = AudioTrack.getMinVolume();
                            int minVolume = 221 - (minVolumeValue > 0.0f ? 1 : minVolumeValue == 0.0f ? 0 : -1);
                            int length = 3 - TextUtils.lastIndexOf("", '0', 0);
                            Object[] objArr = new Object[1];
                            decryptRotated("", jumpTapTimeout, minVolume, length, true, objArr);
                            // The cast to X509Certificate is needed for getSigAlgName; if the
                            // factory yields another certificate type the cast throws and the same
                            // catch handles it.
                            X509Certificate x509Certificate = (X509Certificate) CertificateFactory.getInstance(((String) objArr[0])
                                    .intern()).generateCertificate(inputStream);
                            String lowerCase = x509Certificate.getSigAlgName().toLowerCase();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int i = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 38370;
                            Object[] objArr2 = new Object[1];
                            decryptChars("", i, objArr2);
                            // The algorithm name is lowercased, split on a decoded separator, and
                            // the first piece uppercased; that piece is both the first result
                            // element and the name given to MessageDigest.getInstance, which
                            // throws NoSuchAlgorithmException if it is not a known digest.
                            String upperCase = lowerCase.split(((String) objArr2[0]).intern())[0].toUpperCase();
                            // The digest covers the DER encoding from getEncoded, so
                            // byte-identical certificates give the same second element.
                            strArr = new String[]{upperCase,
                                    VelveTecClientBootBroadcastReceiver.encode(MessageDigest.getInstance(upperCase)
                                    .digest(x509Certificate.getEncoded()))};
                            break found;
                        }
                        return null;
                    } catch (Exception e4) {
                        int key = 61253 - View.resolveSize(0, 0);
                        Object[] objArr3 = new Object[1];
                        decryptChars("", key, objArr3);
                        String str = ((String) objArr3[0]).intern();
                        Object[] details = {e4.getMessage()};
                        try {
                            Object[] args = new Object[3];
                            args[2] = details;
                            args[1] = str;
                            args[0] = Boolean.FALSE;
                            Map<Integer, Object> map = ClassRegistry.methodCache;
                            Object method = map.get(-392781915);
                            if (method == null) {
                                method = ((Class) ClassRegistry.loadClass((ViewConfiguration.getScrollBarSize() >> 8)
                                        + 43, View.MeasureSpec.getMode(0) + 5790,
                                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L))))
                                        .getMethod("isNeedRetry", boolean.class, String.class, Object[].class);
                                map.put(-392781915, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e5) {
                            Throwable cause = e5.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e5;
                        }
                    }
                } catch (Throwable th) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                    throw th;
                }
                // A failed close is printed and also yields null, so this path returns null either
                // way; the counter update runs only after a clean close.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        return null;
                    }
                    slot = (lastSlot + 21) % 128;
                }
                return null;
            }
            // Only reached after break found, where inputStream has been assigned, so it is not
            // null here; a close failure is printed but the computed array is still returned.
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return strArr;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Reads one jar entry to its end through a caller-supplied scratch buffer and returns the
     * certificates JarFile verified for that entry, or null. The buffer's length sets the read
     * chunk size and must be above zero, because a zero-length read returns 0 rather than -1. An
     * exception while opening, reading or closing turns into null.
     */
    @Nullable
    public static Certificate[] readCertificates(JarFile jarFile, JarEntry jarEntry, byte[] bArr) {
        int i = slot + 17;
        lastSlot = i % 128;
        // Only an even sum keeps the opened stream; with slot 1 the sum is 18, even, so the stream
        // is read. An odd sum ends in null.
        int i3 = i % 2;
        InputStream inputStream;
        opened: {
            try {
                if (i3 == 0) {
                    inputStream = jarFile.getInputStream(jarEntry);
                    break opened;
                }
                jarFile.getInputStream(jarEntry);
            } catch (Exception e) {
                return null;
            }
            try {
                try {
                    throw null;
                } catch (Exception e) {
                    return null;
                }
            } catch (Throwable e) {
                throw e;
            }
        }
        // Counter updates between stages; nothing later in this method reads them, so they do not
        // change its result.
        slot = (lastSlot + 123) % 128;
        try {
            // The entry has to be read completely before its certificates are available.
            while (inputStream.read(bArr, 0, bArr.length) != -1) {}
        } catch (Exception e2) {
            return null;
        }
        lastSlot = (slot + 107) % 128;
        // The stream is closed before the certificates are fetched; a null entry, or an entry
        // without signers, gives null.
        try {
            inputStream.close();
            if (jarEntry != null) {
                return jarEntry.getCertificates();
            }
            return null;
        } catch (Exception e3) {
        }
        return null;
    }

    /**
     * Opens the APK as a JarFile, reads the entry whose name is decoded at run time, and describes
     * the first certificate found on it. try-with-resources closes the jar on every exit, and its
     * catch also covers an IOException from the JarFile constructor, which rethrowUnchecked passes
     * on unchanged. The missing block handles a null certificate array and the logged block a
     * reported exception; both leave a null result.
     */
    @Nullable
    public static String[] describeApkFile(File file) throws IOException {
        try (JarFile jarFile = new JarFile(file)) {
            String[] strArr;
            logged: {
                missing: {
                    try {
                        int key = 41081 - TextUtils.getOffsetAfter("", 0);
                        Object[] objArr = new Object[1];
                        decryptChars("", key, objArr);
                        Certificate[] readCertificates = readCertificates(jarFile, jarFile.getJarEntry(((String) objArr[0]).intern()),
                                new byte[10240]);
                        if (readCertificates == null) {
                            strArr = null;
                            break missing;
                        }
                        // Only the first certificate is described; an empty array throws
                        // ArrayIndexOutOfBoundsException, which is reported below.
                        strArr = describeCertificate(readCertificates[0]);
                    } catch (Exception e) {
                        int i2 = android.os.Process.getGidForName("") + 2040;
                        Object[] objArr2 = new Object[1];
                        decryptChars("", i2, objArr2);
                        String str = ((String) objArr2[0]).intern();
                        Object[] details = {e.getMessage()};
                        try {
                            Object[] args = new Object[3];
                            args[2] = details;
                            args[1] = str;
                            args[0] = Boolean.FALSE;
                            Map<Integer, Object> map = ClassRegistry.methodCache;
                            Object method = map.get(-392781915);
                            if (method == null) {
                                int first = 43 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) ClassRegistry.loadClass(first,
                                        5791 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                        (char) Color.argb(0, 0, 0, 0)))
                                        .getMethod("isNeedRetry", boolean.class, String.class, Object[].class);
                                map.put(-392781915, method);
                            }
                            ((Method) method).invoke(null, args);
                            strArr = null;
                            break logged;
                        } catch (Throwable e2) {
                            Throwable cause = e2.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e2;
                        }
                    }
                    // Runs only when a certificate array was found; the missing path skips it and
                    // goes straight to the update below, and the logged path skips both updates.
                    slot = (lastSlot + 67) % 128;
                }
                slot = (lastSlot + 95) % 128;
            }
            // Final parity check shared by all three outcomes; with lastSlot 0 the sum is 63, odd,
            // so strArr is returned.
            int i = lastSlot + 63;
            slot = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return strArr;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Finds the installed APK path of the named package with flags 0 and passes that file to
     * describeApkFile, so the certificates come from the jar's own signature data rather than
     * PackageInfo fields. The parity of slot + 107 decides whether that lookup is attempted;
     * otherwise, and on an exception, the failed block hands e to one isNeedRetry report. A null
     * context is reported through setX and gives null.
     */
    @Nullable
    public static String[] describeInstalledApp(Context context, String str) {
        try {
            int i = slot + 107;
            lastSlot = i % 128;
            Throwable e;
            failed: {
                if (i % 2 == 0) {
                    try {
                        if (context != null) {
                            // Flags 0 suffice because only applicationInfo.sourceDir is needed;
                            // signing data is read from the file.
                            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(str, 0);
                            return describeApkFile(new File(packageInfo.applicationInfo.sourceDir));
                        }
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int offset = 28 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                        int i2 = 255 - TextUtils.indexOf("", '0');
                        int i3 = 53 - TextUtils.indexOf("", '0', 0);
                        Object[] objArr = new Object[1];
                        decryptRotated("", offset, i2, i3, true, objArr);
                        String str2 = ((String) objArr[0]).intern();
                        try {
                            Object[] args = new Object[2];
                            args[1] = str2;
                            args[0] = Boolean.FALSE;
                            Map<Integer, Object> map = ClassRegistry.methodCache;
                            Object method = map.get(592284048);
                            if (method == null) {
                                int first = 43 - Gravity.getAbsoluteGravity(0, 0);
                                int second = KeyEvent.keyCodeFromString("") + 5790;
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ClassRegistry.loadClass(first, second,
                                        (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                        - 1))).getMethod("setX", boolean.class, String.class);
                                map.put(592284048, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e2) {
                            Throwable cause = e2.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e2;
                        }
                    } catch (Exception e1) {
                        e = e1;
                        break failed;
                    }
                    lastSlot = (slot + 41) % 128;
                    return null;
                }
                try {
                    try {
                        throw null;
                    } catch (Exception e3) {
                        e = e3;
                    }
                } catch (Throwable e3) {
                    throw e3;
                }
            }
            // e holds either the exception from the lookup or the one raised on the odd-sum path;
            // its message, possibly null, is wrapped as the report's details.
            int windowTouchSlop = 30703 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            Object[] objArr3 = new Object[1];
            decryptChars("", windowTouchSlop, objArr3);
            String str3 = ((String) objArr3[0]).intern();
            Object[] details = {e.getMessage()};
            try {
                Object[] args = new Object[3];
                args[2] = details;
                args[1] = str3;
                args[0] = Boolean.FALSE;
                Map<Integer, Object> map2 = ClassRegistry.methodCache;
                Object method = map2.get(-392781915);
                if (method == null) {
                    method = ((Class) ClassRegistry.loadClass((ViewConfiguration.getMinimumFlingVelocity() >> 16)
                            + 43, 5790 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            (char) (ViewConfiguration.getTapTimeout() >> 16)))
                            .getMethod("isNeedRetry", boolean.class, String.class, Object[].class);
                    map2.put(-392781915, method);
                }
                ((Method) method).invoke(null, args);
                return null;
            } catch (Throwable e4) {
                Throwable cause2 = e4.getCause();
                if (cause2 != null) {
                    throw cause2;
                }
                throw e4;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Accepts any Certificate but only describes X509 ones, returning null for other types. Unlike
     * describeSignature, the first element is the full signature algorithm name as reported, while
     * the digest is computed with the uppercased leading part of that name split on a decoded
     * separator. Failures inside the computation give one isNeedRetry report and null, so the
     * declared checked exceptions are handled inside.
     */
    @Nullable
    public static String[] describeCertificate(Certificate certificate) throws NoSuchAlgorithmException, CertificateEncodingException {
        try {
            int counter = lastSlot;
            int i = counter + 79;
            slot = i % 128;
            // With lastSlot 0 the sum is 79, odd, so the method goes on to the type check.
            if (i % 2 == 0) {
                boolean isX509 = certificate instanceof X509Certificate;
                throw null;
            }
            if (!(certificate instanceof X509Certificate)) {
                // The local still holds lastSlot, so this sum is lastSlot + 115; with lastSlot 0
                // it is 115, odd, and a non-X509 certificate gives null.
                counter += 115;
                slot = counter % 128;
                if (counter % 2 == 0) {
                    throw null;
                }
                return null;
            }
            String[] result;
            try {
                String sigAlgName = ((X509Certificate) certificate).getSigAlgName();
                String lowerCase = sigAlgName.toLowerCase();
                float complexToFloat = TypedValue.complexToFloat(0);
                int i3 = 38371 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] objArr = new Object[1];
                decryptChars("", i3, objArr);
                result = new String[]{sigAlgName,
                        VelveTecClientBootBroadcastReceiver.encode(MessageDigest.getInstance(lowerCase.split(((String) objArr[0])
                        .intern())[0].toUpperCase()).digest(certificate.getEncoded()))};
            } catch (Exception e) {
                int i4 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 44;
                int fadingEdgeLength = 256 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                int bitsPerPixel = ImageFormat.getBitsPerPixel(0) + 59;
                Object[] objArr2 = new Object[1];
                decryptRotated("", i4, fadingEdgeLength, bitsPerPixel, true, objArr2);
                String str = ((String) objArr2[0]).intern();
                Object[] details = {e.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = details;
                    args[1] = str;
                    args[0] = Boolean.FALSE;
                    Map<Integer, Object> map = ClassRegistry.methodCache;
                    Object method = map.get(-392781915);
                    if (method == null) {
                        method = ((Class) ClassRegistry.loadClass(43 - TextUtils.getTrimmedLength(""),
                                5790 - ExpandableListView.getPackedPositionType(0L),
                                (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                .getMethod("isNeedRetry", boolean.class, String.class, Object[].class);
                        map.put(-392781915, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable e2) {
                    Throwable cause = e2.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e2;
                }
            }
            // slot was set above from lastSlot + 79; with lastSlot 0 that is 79, the sum here is
            // 150, even, and the array is returned.
            int i1 = slot + 71;
            lastSlot = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            return result;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Chooses which signer list of signingInfo to expose: with several signers, the current set
     * from getApkContentsSigners; with one signer, getSigningCertificateHistory, which can include
     * earlier rotated certificates. A null PackageInfo or signingInfo gives null, which
     * describeSignature turns into a null result. Requires API 28 because signingInfo exists only
     * from that level.
     */
    @Nullable
    @RequiresApi(api = 28)
    public static Signature[] getSigningSignatures(PackageInfo packageInfo) {
        if (packageInfo != null) {
            lastSlot = (slot + 5) % 128;
            if (packageInfo.signingInfo != null) {
                if (packageInfo.signingInfo.hasMultipleSigners()) {
                    Signature[] apkContentsSigners = packageInfo.signingInfo.getApkContentsSigners();
                    int i = lastSlot + 109;
                    slot = i % 128;
                    if (i % 2 == 0) {
                        throw null;
                    }
                    return apkContentsSigners;
                }
                return packageInfo.signingInfo.getSigningCertificateHistory();
            }
        }
        return null;
    }

    // Decodes an XOR-masked character sequence into out[0].
    public static void decryptChars(String text, int offset, Object[] out) {
        // (c ^ 21) + ((c & 21) << 1) equals c + 21, since XOR gives the sum without carries and
        // the shifted AND supplies the carries; with stateSlot 1 it is 20 + 2 = 22.
        int counter = stateSlot;
        int state = ((counter ^ 21) + ((counter & 21) << 1)) % 128;
        nextStateSlot = state;
        // text must not be null, because input.length is read right after.
        char[] input = (char[]) (text != null ? text.toCharArray() : text);
        XorCipherState transform = new XorCipherState();
        transform.key = offset;
        // The output has the same length as the input; values are kept as longs and cut to their
        // low 16 bits when cast to char below.
        long[] values = new long[input.length];
        transform.index = 0;
        while (transform.index < input.length) {
            // This update writes the same value on every pass and runs only when the input is
            // non-empty; otherwise the later update at the second loop sets stateSlot.
            stateSlot = (state + 115) % 128;
            // Each character is XORed with index times key, so the same character at different
            // positions decodes differently, and then with the fixed mask; at index 0 only the
            // mask applies.
            values[transform.index] = (((long) input[transform.index]) ^ (((long) transform.index) * transform.key)) ^ (xorKeyLong ^ 0xc5ef7637e551601cL);
            transform.index++;
        }
        char[] result = new char[input.length];
        transform.index = 0;
        stateSlot = (state + 83) % 128;
        while (transform.index < input.length) {
            result[transform.index] = (char) ((int) values[transform.index]);
            transform.index++;
        }
        out[0] = new String(result);
    }

    // Decodes a shifted, rotated and optionally reversed character sequence into out[0].
    public static void decryptRotated(String text, int offset, int shift, int rounds, boolean reverse, Object[] out) {
        // (c & 23) + (c | 23) equals c + 23; with stateSlot 1 that is 1 + 23 = 24, kept modulo
        // 128.
        int counter = stateSlot;
        nextStateSlot = ((counter & 23) + (counter | 23)) % 128;
        char[] input;
        if (text != null) {
            counter += 83;
            nextStateSlot = counter % 128;
            if (counter % 2 != 0) {
                input = text.toCharArray();
                int trap = 58 / 0;
            } else {
                input = text.toCharArray();
            }
        } else {
            input = null;
        }
        ShiftCipherState cipher = new ShiftCipherState();
        // Only the first rounds characters of text are read, so text must be non-null and hold at
        // least that many; the result has exactly rounds characters.
        char[] block = new char[rounds];
        cipher.index = 0;
        while (cipher.index < rounds) {
            cipher.current = input[cipher.index];
            // Each character gets shift added, then the low 32 bits of xorKey XOR a fixed long
            // subtracted, and the total is truncated to 16 bits; the value stored by the inner
            // assignment is overwritten at once.
            block[cipher.index] = (char) ((block[cipher.index] = (char) (cipher.current + shift)) - (int) (xorKey ^ 0x855fcffe0e3e31b3L));
            cipher.index++;
        }
        // A positive offset rotates left by offset, moving the first offset characters to the end:
        // with rounds 5 and offset 2, "abcde" becomes "cdeab". offset must not exceed rounds, or
        // arraycopy throws.
        if (offset > 0) {
            cipher.rotation = offset;
            char[] tail = new char[rounds];
            System.arraycopy(block, 0, tail, 0, rounds);
            System.arraycopy(tail, 0, block, rounds - cipher.rotation, cipher.rotation);
            System.arraycopy(tail, cipher.rotation, block, 0, rounds - cipher.rotation);
        }
        // Reversal happens after rotation, so with the example above and reverse true the result
        // is "baedc".
        if (reverse) {
            char[] reversed = new char[rounds];
            cipher.index = 0;
            while (cipher.index < rounds) {
                reversed[cipher.index] = block[(rounds - cipher.index) - 1];
                cipher.index++;
            }
            // stateSlot is rewritten only on the reversing path, so calls with reverse false leave
            // it unchanged.
            stateSlot = (nextStateSlot + 101) % 128;
            block = reversed;
        }
        out[0] = new String(block);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, and the cast is unchecked after
        // erasure, so a checked exception is thrown as itself without wrapping or a throws clause;
        // the declared return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
