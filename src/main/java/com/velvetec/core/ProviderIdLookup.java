package com.velvetec.core;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioTrack;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.HiddenClasses;
import com.velvetec.internal.CharCipher;

import java.lang.reflect.Method;
import java.util.Map;

public final class ProviderIdLookup {
   // Counters stepped on every decode and branch; their parity guards traps.
   public static int decodeCounter;
   public static int decodeBase = 1;
   public static int counter;
   public static long decodeKey = 8027483436882876538L;
   public static int counterBase = 1;
   public static ProviderIdLookup instance;
   public String error;
   public String hexId;

   public ProviderIdLookup() {}

   // Decodes an obfuscated string and stores the result in out[0].
   public static void decode(String encoded, int offset, Object[] out) {
      Object source = encoded;
      decodeCounter = (decodeBase + 113) % 128;
      if(encoded != null) {
         source = encoded.toCharArray();
         decodeCounter = (decodeBase + 75) % 128;
      }
      char[] input = (char[])source;
      CharCipher state = new CharCipher();
      char[] chars = CharCipher.prepare(decodeKey ^ 0xfd2d512a23d846b8L, input, offset);
      state.index = 4;
      while(true) {
         int index = state.index;
         if(index >= chars.length) {
            break;
         }
         int position = state.position = index - 4;
         chars[index] = (char)(int)(chars[index] ^ chars[index % 4] ^ position * (decodeKey ^ 0xfd2d512a23d846b8L));
         index++;
         state.index = index;
         decodeCounter = (decodeBase + 61) % 128;
      }
      out[0] = new String(chars, 4, chars.length - 4);
   }

   // Reads the id from a content provider once and caches the result.
   public static ProviderIdLookup getInstance(Context context) {
      try {
         ProviderIdLookup cached = ProviderIdLookup.instance;
         if(cached != null && !TextUtils.isEmpty(cached.hexId)) {
            return ProviderIdLookup.instance;
         }
         if(context == null) {
            int offset = ExpandableListView.getPackedPositionChild(0L) + 1;
            Object[] decoded = new Object[1];
            decode("", offset, decoded);
            String message = ((String)decoded[0]).intern();
            try {
               Object[] args = {message};
               Map<Integer, Object> cache = HiddenClasses.methodCache;
               Object method = cache.get(-2037345944);
               if(method == null) {
                  float minVolume = AudioTrack.getMinVolume();
                  method = ((Class)HiddenClasses.load((minVolume > 0.0F ? 1
                        : minVolume == 0.0F ? 0 : -1) + 43, KeyEvent.keyCodeFromString("") + 5790,
                        (char)Color.red(0))).getMethod("", String.class);
                  cache.put(-2037345944, method);
               }
               ((Method)method).invoke(null, args);
               return null;
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if(cause != null) {
                  throw cause;
               }
               throw e;
            }
         }
         ProviderIdLookup lookup = new ProviderIdLookup(0);
         Cursor cursor = null;
         try {
            int offset = KeyEvent.getMaxKeyCode() >> 16;
            Object[] decoded = new Object[1];
            decode("", offset, decoded);
            String message = ((String)decoded[0]).intern();
            try {
               Object[] args = new Object[2];
               args[1] = message;
               args[0] = Boolean.FALSE;
               Map<Integer, Object> cache = HiddenClasses.methodCache;
               Object method = cache.get(525277295);
               if(method == null) {
                  method = ((Class)HiddenClasses.load(43
                        - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        Gravity.getAbsoluteGravity(0, 0) + 5790,
                        (char)(-1 - ExpandableListView.getPackedPositionChild(0L))))
                        .getMethod("", boolean.class, String.class);
                  cache.put(525277295, method);
               }
               ((Method)method).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if(cause != null) {
                  throw cause;
               }
               throw e;
            }
            float complexToFloat = TypedValue.complexToFloat(0);
            int uriOffset = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
            Object[] decodedUri = new Object[1];
            decode("", uriOffset, decodedUri);
            Uri uri = Uri.parse(((String)decodedUri[0]).intern());
            int argOffset = ViewConfiguration.getWindowTouchSlop() >> 8;
            String[] selectionArgs = new String[1];
            Object[] decodedArg = new Object[1];
            decode("", argOffset, decodedArg);
            selectionArgs[0] = ((String)decodedArg[0]).intern();
            cursor = context.getContentResolver().query(uri, null, null, selectionArgs, null);
            if(cursor != null) {
               if(cursor.moveToFirst() && cursor.getColumnCount() >= 2) {
                  lookup.hexId = Long.toHexString(Long.parseLong(cursor.getString(1)));
               } else {
                  int errorOffset = KeyEvent.keyCodeFromString("");
                  Object[] decodedError = new Object[1];
                  decode("", errorOffset, decodedError);
                  lookup.error = ((String)decodedError[0]).intern();
               }
            } else {
               counter = (counterBase + 57) % 128;
               int errorOffset = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
               Object[] decodedError = new Object[1];
               decode("", errorOffset, decodedError);
               lookup.error = ((String)decodedError[0]).intern();
            }
         } catch (Exception failure) {
            try {
               int errorOffset = TextUtils.getCapsMode("", 0, 0);
               Object[] decodedError = new Object[1];
               decode("", errorOffset, decodedError);
               lookup.error = ((String)decodedError[0]).intern();
               int tagOffset = Color.blue(0);
               Object[] decodedTag = new Object[1];
               decode("", tagOffset, decodedTag);
               String tag = ((String)decodedTag[0]).intern();
               Object[] formatArgs = {failure.getMessage()};
               try {
                  Object[] args = {failure, tag, formatArgs};
                  Map<Integer, Object> cache = HiddenClasses.methodCache;
                  Object method = cache.get(832676477);
                  if(method == null) {
                     method = ((Class)HiddenClasses.load(43 - Color.red(0),
                           5790 - Color.alpha(0), (char)ExpandableListView.getPackedPositionGroup(0L)))
                           .getMethod("", Throwable.class, String.class,
                           Object[].class);
                     cache.put(832676477, method);
                  }
                  ((Method)method).invoke(null, args);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if(cause != null) {
                     throw cause;
                  }
                  throw e;
               }
            } catch (Throwable e) {
               if(cursor != null && !cursor.isClosed()) {
                  cursor.close();
               }
               throw e;
            }
            if(cursor != null && !cursor.isClosed()) {
               int check = counterBase + 53;
               counter = check % 128;
               if(check % 2 != 0) {
                  cursor.close();
                  throw null;
               }
               cursor.close();
            }
            ProviderIdLookup.instance = lookup;
            return lookup;
         } catch (Throwable e) {
            if(cursor != null && !cursor.isClosed()) {
               cursor.close();
            }
            throw e;
         }
         if(cursor != null && !cursor.isClosed()) {
            cursor.close();
            counterBase = (counter + 45) % 128;
         }
         ProviderIdLookup.instance = lookup;
         return lookup;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public final String getError() {
      int base = ProviderIdLookup.counterBase;
      String error = this.error;
      counter = (base + 77) % 128;
      return error;
   }

   public final String getHexId() {
      int check = counterBase + 25;
      counter = check % 128;
      if(check % 2 != 0) {
         throw null;
      }
      return hexId;
   }

   public ProviderIdLookup(int marker) {}

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
