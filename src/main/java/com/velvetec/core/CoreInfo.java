package com.velvetec.core;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.HiddenClasses;
import com.velvetec.internal.ShiftCipher;

import java.lang.reflect.Method;
import java.util.Map;

public final class CoreInfo {
   // Counters stepped on every decode and branch; their parity guards traps.
   public static int decodeCounter;
   public static int decodeBase = 1;
   public static int counter;
   public static int counterBase = 1;
   public static int decodeKey = 238956849;
   public String[] entries;
   public String primary;
   public String secondary;
   public String label;
   public String extra;

   public CoreInfo() {}

   // Decodes a shifted, optionally rotated and reversed string into out[0].
   public static void decode(boolean reverse, int rotation, String encoded, int shift, int length, Object[] out) {
      Object source = encoded;
      if(encoded != null) {
         decodeCounter = (decodeBase + 83) % 128;
         source = encoded.toCharArray();
      }
      char[] input = (char[])source;
      ShiftCipher state = new ShiftCipher();
      char[] chars = new char[length];
      state.index = 0;
      while(true) {
         int index = state.index;
         if(index >= length) {
            break;
         }
         chars[index] = (char)((chars[index] = (char)((state.current = input[index]) + shift))
               - (int)(decodeKey ^ 0x855fcffe0e3e31b3L));
         index++;
         state.index = index;
      }
      if(rotation > 0) {
         decodeBase = (decodeCounter + 125) % 128;
         state.rotation = rotation;
         char[] copy = new char[length];
         System.arraycopy(chars, 0, copy, 0, length);
         int tail = state.rotation;
         System.arraycopy(copy, 0, chars, length - tail, tail);
         int head = state.rotation;
         System.arraycopy(copy, head, chars, 0, length - head);
      }
      if(reverse) {
         decodeBase = (decodeCounter + 41) % 128;
         char[] reversed = new char[length];
         state.index = 0;
         while(true) {
            int index = state.index;
            if(index >= length) {
               break;
            }
            reversed[index] = chars[length - index - 1];
            index++;
            state.index = index;
         }
         chars = reversed;
      }
      out[0] = new String(chars);
   }

   public static CoreInfo create() {
      try {
         CoreInfo info = new CoreInfo(0);
         Map<Integer, Object> cache;
         String primary;
         try {
            cache = HiddenClasses.methodCache;
            Object method = cache.get(1954102045);
            if(method == null) {
               method = ((Class)HiddenClasses.load(36 - View.MeasureSpec.getSize(0),
                     6335 - (ViewConfiguration.getTouchSlop() >> 8),
                     (char)(ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("setX", null);
               cache.put(1954102045, method);
            }
            primary = (String)((Method)method).invoke(null, null);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if(cause != null) {
               throw cause;
            }
            throw e;
         }
         info.primary = primary;
         String secondary;
         try {
            Object method = cache.get(1692346697);
            if(method == null) {
               float minVolume = AudioTrack.getMinVolume();
               float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
               method = ((Class)HiddenClasses.load((minVolume > 0.0F ? 1
                     : minVolume == 0.0F ? 0 : -1) + 36,
                     6335 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                     (char)(ViewConfiguration.getTouchSlop() >> 8))).getMethod("ResultCallback", null);
               cache.put(1692346697, method);
            }
            secondary = (String)((Method)method).invoke(null, null);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if(cause != null) {
               throw cause;
            }
            throw e;
         }
         info.secondary = secondary;
         int rotation = (ViewConfiguration.getEdgeSlop() >> 16) + 5;
         long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
         int shift = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 229;
         int length = View.MeasureSpec.getMode(0) + 7;
         Object[] decoded = new Object[1];
         decode(false, rotation, "", shift, length, decoded);
         info.label = ((String)decoded[0]).intern();
         String extra;
         try {
            Object method = cache.get(-1400853156);
            if(method == null) {
               long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
               method = ((Class)HiddenClasses.load(36
                     - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                     (KeyEvent.getMaxKeyCode() >> 16) + 6335, (char)(KeyEvent.getMaxKeyCode() >> 16)))
                     .getMethod("bindIsolatedService", null);
               cache.put(-1400853156, method);
            }
            extra = (String)((Method)method).invoke(null, null);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if(cause != null) {
               throw cause;
            }
            throw e;
         }
         info.extra = extra;
         String[] entries;
         try {
            Object method = cache.get(-1708734875);
            if(method == null) {
               method = ((Class)HiddenClasses.load(35
                     - (byte)KeyEvent.getModifierMetaStateMask(), 6335 - TextUtils.indexOf("", "", 0, 0),
                     (char)(ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                     .getMethod("isNeedRetry", null);
               cache.put(-1708734875, method);
            }
            entries = (String[])((Method)method).invoke(null, null);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if(cause != null) {
               throw cause;
            }
            throw e;
         }
         info.entries = entries;
         int check = counterBase + 103;
         counter = check % 128;
         if(check % 2 != 0) {
            throw null;
         }
         return info;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public final String getPrimary() {
      int base = CoreInfo.counterBase;
      String primary = this.primary;
      int check = base + 109;
      counter = check % 128;
      if(check % 2 != 0) {
         int trap = 15 / 0;
      }
      return primary;
   }

   public final String getSecondary() {
      int base = CoreInfo.counterBase;
      int check = base + 105;
      counter = check % 128;
      String secondary;
      if(check % 2 != 0) {
         secondary = this.secondary;
         int trap = 21 / 0;
      } else {
         secondary = this.secondary;
      }
      base += 29;
      counter = base % 128;
      if(base % 2 != 0) {
         throw null;
      }
      return secondary;
   }

   public final String[] getEntries() {
      int check = counterBase + 79;
      counter = check % 128;
      if(check % 2 != 0) {
         throw null;
      }
      return entries;
   }

   public final String getExtra() {
      int base = CoreInfo.counterBase;
      int check = base + 13;
      counter = check % 128;
      String extra;
      if(check % 2 != 0) {
         extra = this.extra;
         int trap = 21 / 0;
      } else {
         extra = this.extra;
      }
      base += 119;
      counter = base % 128;
      return extra;
   }

   public final String getLabel() {
      int current = counter;
      String label = this.label;
      counterBase = (current + 101) % 128;
      return label;
   }

   public CoreInfo(int marker) {}

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
