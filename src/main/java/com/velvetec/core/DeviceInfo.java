/*
 * Builds a snapshot of the device's Build properties and serializes it as a JSON object whose key
 * names are produced at run time by two char-level string decoders. create() copies the ten Build
 * fields into a new instance, the getters return them, and toString() decodes one key per field
 * and puts each value under it. Every decoder and accessor also updates the shared static
 * counters, stepping them modulo 128 so they stay within 0 to 127. These counters are plain
 * unsynchronized statics, so calls from several threads can interleave their updates.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.velvetec.internal.ShiftDecodeState;
import com.velvetec.internal.XorDecodeState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the ten Build properties as public mutable strings, plus the static keys and counters that
 * every instance shares.
 */
public final class DeviceInfo {
    // Counters that drive the control flow of the string decoders
    public static int decodeCounter;
    public static int decodeCounterNext = 1;
    /**
     * Never used directly: decodeXor XORs it with a fixed constant to form the per-character key.
     */
    public static long xorKey = -8284811633942253476L;
    // Counters that drive the control flow of the accessors
    public static int accessCounter;
    public static int accessCounterNext = 1;
    /**
     * Never used directly: decodeShifted XORs it with a long constant and subtracts the result
     * from every character.
     */
    public static int shiftKey = 238956821;
    public String hardware;
    public String device;
    public String brand;
    public String manufacturer;
    public String product;
    public String board;
    public String model;
    public String tags;
    public String bootloader;
    public String fingerprint;

    public DeviceInfo() {}

    // Decodes a string by shifting each char, rotating the result and optionally reversing it
    public static void decodeShifted(boolean reverse, int rotation, String encoded, int offset, int length, Object[] out) {
        // Decoding works in three passes over a buffer of length chars: shift each char,
        // optionally rotate left by rotation, then optionally reverse. The result goes into
        // out[0].
        Object source = encoded;
        // The counter is advanced and reduced modulo 128 before any decoding, so its parity picks
        // the branch below.
        int counter = decodeCounter + 121;
        int next = counter % 128;
        decodeCounterNext = next;
        if (counter % 2 == 0) {
            throw null;
        }
        if (encoded != null) {
            next += 119;
            decodeCounter = next % 128;
            // If encoded is null, chars stays null and the loop below fails on its first read
            // unless length is zero. encoded must hold at least length chars.
            source = encoded.toCharArray();
            decodeCounterNext = (decodeCounter + 41) % 128;
        }
        char[] chars = (char[]) source;
        ShiftDecodeState state = new ShiftDecodeState();
        char[] decoded = new char[length];
        state.index = 0;
        while (true) {
            int index = state.index;
            if (index >= length) {
                break;
            }
            // Adds offset, then subtracts the key. The long result is cast to char, keeping only
            // the low 16 bits, so the arithmetic wraps modulo 65536. For example, 'a' (97) plus
            // offset 270 gives 367 before the key is subtracted.
            decoded[index] = (char) ((decoded[index] = (char) ((state.current = chars[index]) + offset))
                    - (int) (shiftKey ^ 0x855fcffe0e3e31b3L));
            index++;
            state.index = index;
        }
        // Rotates left by rotation. copy[0..rotation) moves to the tail and copy[rotation..length)
        // moves to the front, so "abcde" with rotation 2 becomes "cdeab". A rotation larger than
        // length makes arraycopy throw IndexOutOfBoundsException.
        if (rotation > 0) {
            decodeCounter = (decodeCounterNext + 125) % 128;
            state.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            int shift = state.rotation;
            System.arraycopy(copy, 0, decoded, length - shift, shift);
            shift = state.rotation;
            System.arraycopy(copy, shift, decoded, 0, length - shift);
        }
        // Reversal runs after rotation, so "abcde" with rotation 2 and reverse gives "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if (index >= length) {
                    break;
                }
                reversed[index] = decoded[length - index - 1];
                index++;
                state.index = index;
            }
            decoded = reversed;
        }
        // out must have at least one slot. Callers read the decoded string back from out[0].
        out[0] = new String(decoded);
    }

    // Decodes a string by XOR-ing each char after the 4-char header with the header and a key
    public static void decodeXor(String encoded, int seed, Object[] out) {
        // Characters 0 to 3 of the transformed array act as a header. Only the characters after
        // them carry the decoded text.
        Object source = encoded;
        if (encoded != null) {
            int counter = decodeCounterNext + 3;
            decodeCounter = counter % 128;
            if (counter % 2 != 0) {
                encoded.toCharArray();
                throw null;
            }
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        XorDecodeState state = new XorDecodeState();
        // The key passed to transform is the same value the loop below multiplies by position.
        char[] decoded = XorDecodeState.transform(xorKey ^ 0xfd2d512a23d846b8L, chars, seed);
        // Starts at 4 so the header characters are used as key material and are never rewritten.
        state.index = 4;
        decodeCounterNext = (decodeCounter + 89) % 128;
        while (true) {
            int index = state.index;
            if (index >= decoded.length) {
                break;
            }
            decodeCounter = (decodeCounterNext + 99) % 128;
            // position counts from zero at the first character after the header.
            int position = state.position = index - 4;
            // Each char is XORed with header char index % 4 and with position times the key. For
            // index 5 this uses header char 1 and position 1. The cast to char keeps only the low
            // 16 bits.
            decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4]
                    ^ position * (xorKey ^ 0xfd2d512a23d846b8L));
            index++;
            state.index = index;
        }
        // Drops the header. If the array holds fewer than 4 chars, the negative count makes the
        // String constructor throw StringIndexOutOfBoundsException.
        out[0] = new String(decoded, 4, decoded.length - 4);
    }

    public static DeviceInfo create() {
        // Uses the int constructor. Its argument is ignored, so the result is the same as with the
        // no-arg one.
        DeviceInfo deviceInfo = new DeviceInfo(0);
        // Reads the current Build constants once. Later changes are only possible through the
        // public fields.
        deviceInfo.board = Build.BOARD;
        deviceInfo.bootloader = Build.BOOTLOADER;
        deviceInfo.brand = Build.BRAND;
        deviceInfo.device = Build.DEVICE;
        deviceInfo.fingerprint = Build.FINGERPRINT;
        deviceInfo.hardware = Build.HARDWARE;
        deviceInfo.manufacturer = Build.MANUFACTURER;
        deviceInfo.model = Build.MODEL;
        deviceInfo.product = Build.PRODUCT;
        deviceInfo.tags = Build.TAGS;
        // Advances the accessor counter after the snapshot is filled, keeping it below 128.
        accessCounter = (accessCounterNext + 113) % 128;
        return deviceInfo;
    }

    public final String getProduct() {
        // The getters differ only in how they step accessCounter and accessCounterNext. The field
        // value they return is unchanged by those steps.
        int counter = accessCounter;
        String product = this.product;
        accessCounterNext = (counter + 13) % 128;
        return product;
    }

    public final String getDevice() {
        int counter = accessCounter + 53;
        int next = counter % 128;
        accessCounterNext = next;
        String device;
        if (counter % 2 == 0) {
            device = this.device;
            int fault = 11 / 0;
        } else {
            device = this.device;
        }
        // Derives the stored counter from the reduced value, then takes modulo 128 again to keep
        // it in range.
        next += 105;
        accessCounter = next % 128;
        return device;
    }

    public final String getBootloader() {
        // The counter is reduced modulo 128 and stored before the field is read. Its next step
        // decides whether the value is returned.
        int counter = accessCounterNext = (accessCounter + 59) % 128;
        String bootloader = this.bootloader;
        int next = counter + 79;
        accessCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return bootloader;
    }

    public final String getHardware() {
        int counter = accessCounterNext + 7;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return hardware;
    }

    public final String getFingerprint() {
        int counter = accessCounterNext + 45;
        accessCounter = counter % 128;
        String fingerprint;
        if (counter % 2 != 0) {
            fingerprint = this.fingerprint;
            int fault = 12 / 0;
        } else {
            fingerprint = this.fingerprint;
        }
        return fingerprint;
    }

    public final String getTags() {
        int counter = accessCounter;
        int next = counter + 61;
        accessCounterNext = next % 128;
        String tags;
        if (next % 2 == 0) {
            tags = this.tags;
            int fault = 79 / 0;
        } else {
            tags = this.tags;
        }
        // Stores a second value into accessCounterNext, taken from the original counter, which
        // overrides the store made above.
        counter += 13;
        accessCounterNext = counter % 128;
        return tags;
    }

    public final String getModel() {
        int counter = accessCounterNext + 25;
        accessCounter = counter % 128;
        String model;
        if (counter % 2 != 0) {
            model = this.model;
            int fault = 77 / 0;
        } else {
            model = this.model;
        }
        return model;
    }

    public final String getManufacturer() {
        int counter = accessCounter;
        String manufacturer = this.manufacturer;
        int next = counter + 117;
        accessCounterNext = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return manufacturer;
    }

    public final String getBoard() {
        int counter = accessCounter + 49;
        accessCounterNext = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return board;
    }

    public final String getBrand() {
        int counter = accessCounterNext = (accessCounter + 85) % 128;
        String brand = this.brand;
        int next = counter + 119;
        accessCounter = next % 128;
        if (next % 2 != 0) {
            int fault = 4 / 0;
        }
        return brand;
    }

    @Override
    @NonNull
    public final String toString() {
        // Adds one entry per Build field. Each key is decoded from an encoded string and
        // parameters computed from platform calls, then interned.
        JSONObject json = new JSONObject();
        try {
            int boardRotation = -TextUtils.lastIndexOf("", '0');
            int boardOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 270;
            int boardLength = View.combineMeasuredStates(0, 0) + 5;
            Object[] boardKey = new Object[1];
            // The key comes back through a one-slot array, because decodeShifted returns void.
            decodeShifted(true, boardRotation, "", boardOffset, boardLength, boardKey);
            // org.json's put with a null value removes the key, so a null Build field leaves its
            // key out of the JSON.
            json.put(((String) boardKey[0]).intern(), board);

            int bootloaderSeed = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
            Object[] bootloaderKey = new Object[1];
            // The bootloader, manufacturer and model keys use the XOR decoder with a seed. The
            // other seven use the shift decoder.
            decodeXor("", bootloaderSeed, bootloaderKey);
            json.put(((String) bootloaderKey[0]).intern(), bootloader);

            int brandRotation = View.resolveSize(0, 0) + 2;
            int brandOffset = 269 - Color.green(0);
            int brandLength = TextUtils.getOffsetBefore("", 0) + 5;
            Object[] brandKey = new Object[1];
            decodeShifted(true, brandRotation, "", brandOffset, brandLength, brandKey);
            json.put(((String) brandKey[0]).intern(), brand);

            int deviceRotation = TextUtils.lastIndexOf("", '0') + 5;
            int deviceOffset = 269 - TextUtils.indexOf("", '0', 0, 0);
            int deviceLength = (KeyEvent.getMaxKeyCode() >> 16) + 6;
            Object[] deviceKey = new Object[1];
            decodeShifted(true, deviceRotation, "", deviceOffset, deviceLength, deviceKey);
            json.put(((String) deviceKey[0]).intern(), device);

            int fingerprintRotation = (android.os.Process.myPid() >> 22) + 1;
            int fingerprintOffset = 274 - (android.os.Process.myTid() >> 22);
            int fingerprintLength = 10 - TextUtils.lastIndexOf("", '0', 0);
            Object[] fingerprintKey = new Object[1];
            // The fingerprint key is the only shift-decoded key that skips the reversal pass.
            decodeShifted(false, fingerprintRotation, "", fingerprintOffset, fingerprintLength, fingerprintKey);
            json.put(((String) fingerprintKey[0]).intern(), fingerprint);

            int hardwareRotation = (ViewConfiguration.getFadingEdgeLength() >> 16) + 2;
            int hardwareOffset = TextUtils.getCapsMode("", 0, 0) + 271;
            int hardwareLength = 8 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] hardwareKey = new Object[1];
            decodeShifted(true, hardwareRotation, "", hardwareOffset, hardwareLength, hardwareKey);
            json.put(((String) hardwareKey[0]).intern(), hardware);

            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int manufacturerSeed = fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1;
            Object[] manufacturerKey = new Object[1];
            decodeXor("", manufacturerSeed, manufacturerKey);
            json.put(((String) manufacturerKey[0]).intern(), manufacturer);

            long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int modelSeed = 1 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1);
            Object[] modelKey = new Object[1];
            decodeXor("", modelSeed, modelKey);
            json.put(((String) modelKey[0]).intern(), model);

            float complexValue = TypedValue.complexToFloat(0);
            int productRotation = 5 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
            // Thread priority plus 20, shifted right by 6, adds to the base offset of 275.
            int productOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 275;
            int productLength = TextUtils.lastIndexOf("", '0', 0, 0) + 8;
            Object[] productKey = new Object[1];
            decodeShifted(true, productRotation, "", productOffset, productLength, productKey);
            json.put(((String) productKey[0]).intern(), product);

            int tagsRotation = 3 - ExpandableListView.getPackedPositionGroup(0L);
            int tagsOffset = 273 - Color.red(0);
            int tagsLength = Gravity.getAbsoluteGravity(0, 0) + 4;
            Object[] tagsKey = new Object[1];
            decodeShifted(true, tagsRotation, "", tagsOffset, tagsLength, tagsKey);
            json.put(((String) tagsKey[0]).intern(), tags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serializes after the try block, so this line runs whether or not a put failed.
        String result = json.toString();
        // Steps the accessor counters once per call, like the getters do.
        int counter = accessCounter + 61;
        accessCounterNext = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Backs create(). The parameter only tells this constructor apart from the no-arg one and is
     * never read.
     */
    public DeviceInfo(int ignored) {}
}
