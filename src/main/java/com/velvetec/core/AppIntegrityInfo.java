/*
 * Builds a snapshot of the app's integrity state: whether a signing certificate's issuer name
 * contains expected fragments, whether the application is flagged debuggable, and whether a
 * debugger is attached. create reads the package signatures, parses each into an X509Certificate
 * through a CertificateFactory, and compares the lowercase issuer DN with fragments produced by
 * decode, stopping at the first match. Every fragment, message and the factory type string comes
 * from decode, which runs a block transform over int pairs keyed by cipherKey. Reports go to
 * static methods looked up by reflection and cached in DynamicClasses.methodCache, and create lets
 * any throwable escape unchecked through sneakyThrow.
 */
package com.velvetec.core;

import android.content.Context;
import android.content.pm.Signature;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Debug;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.DynamicClasses;
import com.velvetec.internal.CipherBlock;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;

public final class AppIntegrityInfo {
  /**
   * Static counters that the methods advance and reduce modulo 128; every call and instance shares
   * them without synchronization, so concurrent calls interleave their updates.
   */
  public static int predicateBase;
  public static int predicateValue = 1;
  public static int guardState;
  public static int guardCounter = 1;
  /**
   * Masked key words: decode XORs each entry with a 64-bit constant and keeps the low 32 bits,
   * which amounts to an XOR with 0x2d94f34b, to get the round keys.
   */
  public static int[] cipherKey = {};
  /**
   * Set only by create: isDebugging from Debug.isDebuggerConnected, isDebuggable from the
   * application flags, isMatched from the issuer check; all start false.
   */
  public boolean isDebugging;
  public boolean isDebuggable;
  public boolean isMatched;

  public AppIntegrityInfo() {
  }

  /**
   * Decodes an obfuscated string with a 16-round Feistel cipher and stores it in {@code out[0]}.
   */
  public static void decode(int[] data, int length, Object[] out) {
    // The CipherBlock carries the read position and the left and right 32-bit halves from one loop
    // pass to the next.
    CipherBlock block = new CipherBlock();
    char[] chars = new char[4];
    // Each input int yields two chars, so result has room for data.length * 2 chars; the string
    // built at the end keeps only the first length of them.
    char[] result = new char[data.length * 2];
    int[] key = AppIntegrityInfo.cipherKey;
    if (key != null) {
      int n = predicateBase + 51;
      predicateValue = n % 128;
      int maskedLength;
      int[] unmasked;
      // Both branches allocate the same array; the parity of n only changes predicateValue.
      if (n % 2 == 0) {
        maskedLength = key.length;
        unmasked = new int[maskedLength];
      } else {
        maskedLength = key.length;
        unmasked = new int[maskedLength];
      }
      for (int k = 0; k < maskedLength; k++) {
        unmasked[k] = (int) (key[k] ^ 0xc4f116612d94f34bL);
      }
      key = unmasked;
    }
    // rounds is sized from the unmasked key and filled from a second unmasking of the same
    // cipherKey, so it starts equal to key. It must hold at least 18 words, because rounds[16] and
    // rounds[17] are read after the 16 rounds.
    int keyLength = key.length;
    int[] rounds = new int[keyLength];
    int[] source = AppIntegrityInfo.cipherKey;
    if (source != null) {
      int sourceLength = source.length;
      int[] unmasked = new int[sourceLength];
      for (int k = 0; k < sourceLength; k++) {
        predicateValue = (predicateBase + 77) % 128;
        unmasked[k] = (int) (source[k] ^ 0xc4f116612d94f34bL);
      }
      source = unmasked;
    }
    System.arraycopy(source, 0, rounds, 0, keyLength);
    block.position = 0;
    // Each pass consumes two ints as one 64-bit block and moves position on by 2, so data needs an
    // even length. For example, data {0x00010002, 0x00030004} gives left 0x00010002 and right
    // 0x00030004, since the increment before chars[3] makes data[position] the second int.
    while (true) {
      int position = block.position;
      if (position >= data.length) {
        break;
      }
      predicateValue = (predicateBase + 51) % 128;
      int first = data[position];
      char c = chars[0] = (char) (first >> 16);
      char c1 = chars[1] = (char) first;
      char c2 = chars[2] = (char) (data[position + 1] >> 16);
      position++;
      char c3 = chars[3] = (char) data[position];
      block.left = (c << 16) + c1;
      block.right = (c2 << 16) + c3;
      // The same rounds array goes to CipherBlock.permuteKeys before the rounds and again after
      // the output step, so whatever it does to the array carries into the next block, and blocks
      // have to be processed in order from position 0.
      CipherBlock.permuteKeys(rounds);
      for (int round = 0; round < 16; round++) {
        // One Feistel round: left is XORed with rounds[round] in place, passed through
        // roundFunction and XORed into right, then the halves swap; the 16 rounds use rounds[0]
        // through rounds[15].
        int mixed = CipherBlock.roundFunction(block.left ^= rounds[round]) ^ block.right;
        int left = block.left;
        block.left = mixed;
        block.right = left;
      }
      int left = block.left;
      int right = block.right;
      // After the last round the halves are swapped back and whitened: the new right is left ^
      // rounds[16] and the new left is right ^ rounds[17].
      int newRight = left ^ rounds[16];
      block.right = newRight;
      int newLeft = right ^ rounds[17];
      block.left = newLeft;
      // Each half is split into two chars, high 16 bits first, matching how the input ints were
      // split.
      chars[0] = (char) (newLeft >>> 16);
      chars[1] = (char) newLeft;
      chars[2] = (char) (newRight >>> 16);
      chars[3] = (char) newRight;
      CipherBlock.permuteKeys(rounds);
      int offset = block.position;
      // The block that started at int index p lands at chars 2p to 2p+3; for p = 2 those are
      // result[4] through result[7].
      result[offset * 2] = chars[0];
      result[offset * 2 + 1] = chars[1];
      result[offset * 2 + 2] = chars[2];
      result[offset * 2 + 3] = chars[3];
      block.position = offset + 2;
    }
    // length must not exceed data.length * 2, or the String constructor throws.
    String s = new String(result, 0, length);
    int n = predicateBase + 95;
    predicateValue = n % 128;
    if (n % 2 == 0) {
      int unused = 80 / 0;
      out[0] = s;
      return;
    }
    out[0] = s;
  }

  /**
   * Inspects the signing certificates and debug state of the app; returns null on failure.
   */
  public static AppIntegrityInfo create(Context context) {
    try {
      // A null context skips every check: a decoded message is sent to the reflected setX(String)
      // and create returns null. The two parity branches differ only in how they compute the same
      // lookup arguments.
      if (context == null) {
        int n = guardState + 125;
        guardCounter = n % 128;
        if (n % 2 == 0) {
          int[] data = {};
          int length = AndroidCharacter.getMirror('\u0016') * 103;
          Object[] out = new Object[1];
          decode(data, length, out);
          String message = ((String) out[0]).intern();
          try {
            Object[] args = {message};
            Map<Integer, Object> cache = DynamicClasses.methodCache;
            // Lookups go through methodCache under a fixed int key, so class loading and getMethod
            // run only on the first miss; later calls reuse the cached Method.
            Object method = cache.get(-2037345944);
            if (method == null) {
              // With ordinary framework values this works out to load(43, 5790, 0): edge slop >>
              // 16 is 0, uptime is positive so its sign term gives 1 + 5789, and lastIndexOf on an
              // empty string gives -1, so the char is -1 - (-1) = 0.
              int classId = 43 - (ViewConfiguration.getEdgeSlop() >> 16);
              long uptimeMillis = SystemClock.uptimeMillis();
              method = ((Class) DynamicClasses.load(classId,
                  (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 5789,
                  (char) (-1 - TextUtils.lastIndexOf("", '0', 0)))).getMethod("setX", String.class);
              cache.put(-2037345944, method);
            }
            ((Method) method).invoke(null, args);
            return null;
          } catch (Throwable e) {
            // Method.invoke wraps the target's exception in an InvocationTargetException;
            // rethrowing the cause lets the outer catch see the original exception.
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
        }
        int[] data = {};
        int length = AndroidCharacter.getMirror('0') - 7;
        Object[] out = new Object[1];
        decode(data, length, out);
        String message = ((String) out[0]).intern();
        try {
          Object[] args = {message};
          Map<Integer, Object> cache = DynamicClasses.methodCache;
          Object method = cache.get(-2037345944);
          if (method == null) {
            // combineMeasuredStates(0, 0) is 0 and getMaxVolume returns 1.0, so 5791 - 1 gives the
            // same 43, 5790, 0 arguments as the other branch.
            int classId = 43 - View.combineMeasuredStates(0, 0);
            float maxVolume = AudioTrack.getMaxVolume();
            method = ((Class) DynamicClasses.load(classId,
                5791 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), (char) Color.green(0)))
                .getMethod("setX", String.class);
            cache.put(-2037345944, method);
          }
          ((Method) method).invoke(null, args);
          return null;
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      }
      // Labels route the outcomes: leaving checked goes on to the debug flags; leaving
      // signatureFailed reports the signature error and then also reaches the debug flags; leaving
      // done reports failure and returns null.
      Throwable failure;
      done: {
        AppIntegrityInfo info;
        checked: {
          Throwable signatureError;
          signatureFailed: {
            String[] issuerParts;
            Signature[] signatures;
            CertificateFactory factory;
            int count;
            int index;
            boolean matched;
            try {
              // The int constructor is used here; all three flags start false and only the steps
              // below set them.
              info = new AppIntegrityInfo(0);
              issuerParts = new String[3];
              int[] data = {};
              float scrollFriction = ViewConfiguration.getScrollFriction();
              int length = 17 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
              Object[] out = new Object[1];
              decode(data, length, out);
              issuerParts[0] = ((String) out[0]).intern();
              int[] data1 = {};
              int length1 = 9 - View.resolveSize(0, 0);
              Object[] out1 = new Object[1];
              decode(data1, length1, out1);
              issuerParts[1] = ((String) out1[0]).intern();
              int[] data2 = {-582042101, 1558946744};
              // data2 holds two ints, one block of four chars, and length2 is 4 whenever the edge
              // slop is below 65536, so the whole decoded block is kept.
              int length2 = (ViewConfiguration.getEdgeSlop() >> 16) + 4;
              Object[] out2 = new Object[1];
              decode(data2, length2, out2);
              issuerParts[2] = ((String) out2[0]).intern();
              try {
                // Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures array of
                // the returned PackageInfo.
                signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
                int[] data3 = {};
                int length3 = MotionEvent.axisFromString("") + 6;
                Object[] out3 = new Object[1];
                decode(data3, length3, out3);
                factory = CertificateFactory.getInstance(((String) out3[0]).intern());
                count = signatures.length;
                index = 0;
                matched = false;
              } catch (Exception e) {
                signatureError = e;
                break signatureFailed;
              }
            } catch (Exception e) {
              failure = e;
              break done;
            }
            while (true) {
              nextSignature: {
                String name;
                try {
                  try {
                    // Running out of signatures without a match leaves isMatched at the last value
                    // written, which is false, and goes on to the debug flags.
                    if (index >= count) {
                      break checked;
                    }
                    Signature signature = signatures[index];
                    name = ((X509Certificate) factory.generateCertificate(new ByteArrayInputStream(signature.toByteArray())))
                        .getIssuerDN().getName();
                    // A certificate whose issuer name is null is skipped, but the isMatched update
                    // after the nextSignature block still runs for it.
                    if (name == null) {
                      break nextSignature;
                    }
                  } catch (Exception e) {
                    signatureError = e;
                    break;
                  }
                } catch (Exception e) {
                  failure = e;
                  break done;
                }
                guardState = (guardCounter + 1) % 128;
                String lowerName;
                try {
                  try {
                    lowerName = name.toLowerCase();
                    // Both sides are lowercased, so the fragment test ignores case.
                    if (!lowerName.contains(issuerParts[0].toLowerCase())) {
                      break nextSignature;
                    }
                  } catch (Exception e) {
                    signatureError = e;
                    break;
                  }
                } catch (Exception e) {
                  failure = e;
                  break done;
                }
                int step = guardCounter + 9;
                guardState = step % 128;
                int parity = step % 2;
                try {
                  try {
                    // The issuer must contain all three expected parts
                    if ((parity != 0 ? !lowerName.contains(issuerParts[0].toLowerCase())
                        : !lowerName.contains(issuerParts[1].toLowerCase())) || !lowerName.contains(issuerParts[2].toLowerCase())) {
                      break nextSignature;
                    }
                  } catch (Exception e) {
                    signatureError = e;
                    break;
                  }
                } catch (Exception e) {
                  failure = e;
                  break done;
                }
                guardCounter = (guardState + 67) % 128;
                matched = true;
              }
              try {
                try {
                  // isMatched is written on every pass, so it always reflects the latest signature
                  // checked; the first match ends the loop.
                  info.isMatched = matched;
                  if (matched) {
                    break checked;
                  }
                } catch (Exception e) {
                  signatureError = e;
                  break;
                }
              } catch (Exception e) {
                failure = e;
                break done;
              }
              index++;
              guardCounter = (guardState + 85) % 128;
            }
          }
          try {
            // The report is the decoded prefix followed directly by the exception's message, with
            // no separator added.
            StringBuilder builder = new StringBuilder();
            int[] data = {};
            int length = View.getDefaultSize(0, 0) + 38;
            Object[] out = new Object[1];
            decode(data, length, out);
            String message = builder.append(((String) out[0]).intern()).append(signatureError.getMessage()).toString();
            try {
              Object[] args = {message};
              Map<Integer, Object> cache = DynamicClasses.methodCache;
              Object method = cache.get(-2037345944);
              if (method == null) {
                float maxVolume = AudioTrack.getMaxVolume();
                // 44 minus the volume sign term 1 gives 43, the key-code term is 0 for key codes
                // below 65536, and a drawing cache size below 16 MB shifted right by 24 is 0, so
                // the lookup is again 43, 5790, 0.
                method = ((Class) DynamicClasses.load(44
                    - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                    5790 - (KeyEvent.getMaxKeyCode() >> 16),
                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                    .getMethod("setX", String.class);
                cache.put(-2037345944, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
          } catch (Exception e) {
            failure = e;
            break done;
          }
        }
        try {
          // Bit 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE, set when the manifest declares the
          // app debuggable.
          info.isDebuggable = (context.getApplicationInfo().flags & 2) != 0;
          // isDebuggerConnected reflects only the moment of this call; a debugger attached later
          // is not seen by the stored flag.
          info.isDebugging = Debug.isDebuggerConnected();
          return info;
        } catch (Exception e) {
          failure = e;
        }
      }
      int[] data = {};
      int length = 38 - TextUtils.getOffsetAfter("", 0);
      Object[] out = new Object[1];
      decode(data, length, out);
      String message = ((String) out[0]).intern();
      // The failure message is wrapped in an Object[] so it can fill the Object[] parameter of the
      // four-argument setX.
      Object[] details = {failure.getMessage()};
      try {
        // Argument order for setX: the throwable, Boolean.FALSE, the decoded message, then the
        // details array.
        Object[] args = new Object[4];
        args[3] = details;
        args[2] = message;
        args[1] = Boolean.FALSE;
        args[0] = failure;
        Map<Integer, Object> cache = DynamicClasses.methodCache;
        Object method = cache.get(-1232323954);
        if (method == null) {
          // getDeadChar(0, 0) is 0, scroll bar size >> 8 is 0, and getPackedPositionChild(0L) is
          // -1, giving load(43, 5790, 0) as in the other lookups.
          method = ((Class) DynamicClasses.load(KeyEvent.getDeadChar(0, 0) + 43,
              (ViewConfiguration.getScrollBarSize() >> 8) + 5790,
              (char) (-1 - ExpandableListView.getPackedPositionChild(0L))))
              .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
          cache.put(-1232323954, method);
        }
        ((Method) method).invoke(null, args);
        return null;
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
    } catch (Throwable t) {
      // Every throwable from above, including those rethrown from reflective calls, leaves create
      // unchecked through sneakyThrow.
      throw sneakyThrow(t);
    }
  }

  public final boolean isMatched() {
    // Returns the flag stored by create; it also moves guardState on from guardCounter.
    int counter = AppIntegrityInfo.guardCounter;
    int n = counter + 25;
    guardState = n % 128;
    if (n % 2 != 0) {
      throw null;
    }
    boolean matched = this.isMatched;
    counter += 39;
    guardState = counter % 128;
    if (counter % 2 != 0) {
      throw null;
    }
    return matched;
  }

  public final boolean isDebugging() {
    // Returns the stored debugger flag and moves guardState on from guardCounter.
    int n = guardCounter + 77;
    guardState = n % 128;
    if (n % 2 != 0) {
      throw null;
    }
    return isDebugging;
  }

  public final boolean isDebuggable() {
    // Returns the stored debuggable flag; it writes guardCounter from guardState and then moves
    // guardState on.
    int n = guardState + 39;
    int state = n % 128;
    guardCounter = state;
    boolean debuggable;
    if (n % 2 == 0) {
      debuggable = this.isDebuggable;
      int unused = 60 / 0;
    } else {
      debuggable = this.isDebuggable;
    }
    state += 45;
    guardState = state % 128;
    if (state % 2 != 0) {
      throw null;
    }
    return debuggable;
  }

  /**
   * The marker value is ignored; create calls this constructor with 0.
   */
  public AppIntegrityInfo(int marker) {
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
    // RuntimeException return type lets callers write throw sneakyThrow(t).
    throw (T) thrown;
  }
}
