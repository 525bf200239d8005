package com.velvetec.util;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.CipherBlock;
import com.velvetec.internal.DecodeCursor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class ProcessListReader {
    public static int tokenIndex;
    public static int tokenBase = 1;
    public static char[] keyChars;
    public static int keySeed;
    public static boolean useByteInput;
    public static boolean useCharInput;
    public static String resolvedName;
    public static int prevFlowState;
    public static int flowState;

    public static void initStatics() {
        useByteInput = true;
        keyChars = new char[]{};
        keySeed = 2027023228;
        useCharInput = true;
    }

    static {
        flowState = 1;
        initStatics();
        PointF.length(0.0F, 0.0F);
        if (!DependenciesNotFoundException.isEnabled()) {
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            int offset = 126 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
            Object[] out = new Object[1];
            decodeString(null, null, offset, "", out);
            resolvedName = ((String) out[0]).intern();
            prevFlowState = (flowState + 9) % 128;
        } else {
            flowState = (prevFlowState + 27) % 128;
            int offset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 127;
            Object[] out = new Object[1];
            decodeString(null, null, offset, "", out);
            resolvedName = ((String) out[0]).intern();
            int counter = prevFlowState + 103;
            flowState = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
        }
    }

    public static final class Entry implements Parcelable {
        public static int tokenIndex;
        public static int tokenBase = 1;
        public static int[] keyInts;
        public static int prevFlowState = 1;
        public static final Creator<Entry> CREATOR;
        public static int flowState;
        public String name;
        public int uid;
        public int widthCode;
        public int heightCode;
        public long sizeKb;
        public long capacityKb;
        public int attrA;
        public int attrB;
        public int attrC;
        public int attrD;
        public int attrE;
        public String extraA;
        public String extraB;
        public String extraC;
        public String extraD;
        public String extraE;
        public long timeoutA;
        public long timeoutB;

        static {
            initKeys();
            CREATOR = new Creator() {
                @Override
                public Object createFromParcel(Parcel parcel) {
                    return new Entry(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    return new Entry[i];
                }
            };
            flowState = (prevFlowState + 71) % 128;
        }

        public Entry(Parcel parcel, byte b) {
            this(parcel);
        }

        // Decodes an obfuscated string into out[0].
        public static void decodeString(int[] input, int length, Object[] out) {
            CipherBlock block = new CipherBlock();
            char[] quad = new char[4];
            char[] decoded = new char[input.length * 2];
            int[] keys = keyInts;
            if (keys != null) {
                int keyCount = keys.length;
                int[] unmasked = new int[keyCount];
                for (int j = 0; j < keyCount; j++) {
                    int counter = tokenBase + 7;
                    tokenIndex = counter % 128;
                    if (counter % 2 != 0) {
                        unmasked[j] = (int) (keys[j] % -4255595566256032949L);
                    } else {
                        unmasked[j] = (int) (keys[j] ^ 0xc4f116612d94f34bL);
                    }
                }
                keys = unmasked;
            }
            int keyCount = keys.length;
            int[] roundKeys = new int[keyCount];
            int[] source = keyInts;
            if (source != null) {
                int sourceLength = source.length;
                int[] unmasked = new int[sourceLength];
                for (int j = 0; j < sourceLength; j++) {
                    unmasked[j] = (int) (source[j] ^ 0xc4f116612d94f34bL);
                }
                source = unmasked;
            }
            System.arraycopy(source, 0, roundKeys, 0, keyCount);
            block.index = 0;
            tokenBase = (tokenIndex + 123) % 128;
            while (block.index < input.length) {
                tokenIndex = (tokenBase + 81) % 128;
                int position = block.index;
                int first = input[position];
                char c0 = quad[0] = (char) (first >> 16);
                char c1 = quad[1] = (char) first;
                char c2 = quad[2] = (char) (input[position + 1] >> 16);
                char c3 = quad[3] = (char) input[position + 1];
                block.left = (c0 << 16) + c1;
                block.right = (c2 << 16) + c3;
                CipherBlock.updateKeys(roundKeys);
                tokenBase = (tokenIndex + 97) % 128;
                for (int round = 0; round < 16; round++) {
                    int mixed = CipherBlock.roundFunction(block.left ^= roundKeys[round]) ^ block.right;
                    int previousLeft = block.left;
                    block.left = mixed;
                    block.right = previousLeft;
                }
                int left = block.left;
                int right = block.right;
                int newRight = left ^ roundKeys[16];
                block.right = newRight;
                int newLeft = right ^ roundKeys[17];
                block.left = newLeft;
                quad[0] = (char) (newLeft >>> 16);
                quad[1] = (char) newLeft;
                quad[2] = (char) (newRight >>> 16);
                quad[3] = (char) newRight;
                CipherBlock.updateKeys(roundKeys);
                int index = block.index;
                decoded[index * 2] = quad[0];
                decoded[index * 2 + 1] = quad[1];
                decoded[index * 2 + 2] = quad[2];
                decoded[index * 2 + 3] = quad[3];
                block.index = index + 2;
            }
            out[0] = new String(decoded, 0, length);
        }

        @Override
        public final int describeContents() {
            int counter = prevFlowState + 65;
            flowState = counter % 128;
            if (counter % 2 != 0) {
                int unused = 49 / 0;
            }
            return 0;
        }

        public final String resolveName() {
            if (this.name.matches(ProcessListReader.getResolvedName())) {
                String value = this.extraE;
                float complexValue = TypedValue.complexToFloat(0);
                int offset = 1 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
                Object[] out = new Object[1];
                decodeString(new int[]{}, offset, out);
                if (value.contains(((String) out[0]).intern())) {
                    String source = this.extraE;
                    int splitOffset = -TextUtils.lastIndexOf("", '0');
                    Object[] splitOut = new Object[1];
                    decodeString(new int[]{}, splitOffset, splitOut);
                    String first = source.split(((String) splitOut[0]).intern())[0];
                    flowState = (prevFlowState + 63) % 128;
                    return first;
                }
                return this.extraE;
            }
            int counter = prevFlowState + 99;
            flowState = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            return null;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            prevFlowState = (flowState + 63) % 128;
            parcel.writeString(this.name);
            parcel.writeInt(this.uid);
            parcel.writeInt(this.widthCode);
            parcel.writeInt(this.heightCode);
            parcel.writeLong(this.sizeKb);
            parcel.writeLong(this.capacityKb);
            parcel.writeInt(this.attrA);
            parcel.writeInt(this.attrB);
            parcel.writeInt(this.attrC);
            parcel.writeInt(this.attrD);
            parcel.writeInt(this.attrE);
            parcel.writeString(this.extraA);
            parcel.writeString(this.extraB);
            parcel.writeString(this.extraC);
            parcel.writeString(this.extraD);
            parcel.writeString(this.extraE);
            parcel.writeLong(this.timeoutA);
            parcel.writeLong(this.timeoutB);
            flowState = (prevFlowState + 15) % 128;
        }

        public Entry(String str, byte b) {
            this(str);
        }

        public Entry(String str) {
            int offset = 51 - AndroidCharacter.getMirror('0');
            Object[] out = new Object[1];
            decodeString(new int[]{}, offset, out);
            String[] split = str.split(((String) out[0]).intern());
            this.name = split[0];
            this.uid = android.os.Process.getUidForName(this.name);
            this.widthCode = Integer.parseInt(split[1]);
            this.heightCode = Integer.parseInt(split[2]);
            this.sizeKb = Integer.parseInt(split[3]) << 10;
            this.capacityKb = Integer.parseInt(split[4]) << 10;
            this.attrA = Integer.parseInt(split[5]);
            this.attrB = Integer.parseInt(split[6]);
            this.attrC = Integer.parseInt(split[7]);
            this.attrD = Integer.parseInt(split[8]);
            this.attrE = Integer.parseInt(split[9]);
            if (split.length == 16) {
                this.extraA = "";
                this.extraB = split[10];
                this.extraC = split[11];
                this.extraD = split[12];
                this.extraE = split[13];
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int splitOffsetA = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
                Object[] splitOutA = new Object[1];
                decodeString(new int[]{}, splitOffsetA, splitOutA);
                String valueA = split[14].split(((String) splitOutA[0]).intern())[1];
                int replaceOffsetA = 1 - KeyEvent.normalizeMetaState(0);
                Object[] replaceOutA = new Object[1];
                decodeString(new int[]{}, replaceOffsetA, replaceOutA);
                this.timeoutA = Integer.parseInt(valueA.replace(((String) replaceOutA[0]).intern(), "")) * 1000;
                int splitOffsetB = 1 - (ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] splitOutB = new Object[1];
                decodeString(new int[]{}, splitOffsetB, splitOutB);
                String valueB = split[15].split(((String) splitOutB[0]).intern())[1];
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int replaceOffsetB = -(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                Object[] replaceOutB = new Object[1];
                decodeString(new int[]{}, replaceOffsetB, replaceOutB);
                this.timeoutB = Integer.parseInt(valueB.replace(((String) replaceOutB[0]).intern(), "")) * 1000;
                return;
            }
            this.extraA = split[10];
            this.extraB = split[11];
            this.extraC = split[12];
            this.extraD = split[13];
            this.extraE = split[14];
            int splitOffsetA = Drawable.resolveOpacity(0, 0) + 1;
            Object[] splitOutA = new Object[1];
            decodeString(new int[]{}, splitOffsetA, splitOutA);
            String valueA = split[15].split(((String) splitOutA[0]).intern())[1];
            int replaceOffsetA = -TextUtils.lastIndexOf("", '0');
            Object[] replaceOutA = new Object[1];
            decodeString(new int[]{}, replaceOffsetA, replaceOutA);
            this.timeoutA = Integer.parseInt(valueA.replace(((String) replaceOutA[0]).intern(), "")) * 1000;
            int splitOffsetB = 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            Object[] splitOutB = new Object[1];
            decodeString(new int[]{}, splitOffsetB, splitOutB);
            String valueB = split[16].split(((String) splitOutB[0]).intern())[1];
            int replaceOffsetB = View.getDefaultSize(0, 0) + 1;
            Object[] replaceOutB = new Object[1];
            decodeString(new int[]{}, replaceOffsetB, replaceOutB);
            this.timeoutB = Integer.parseInt(valueB.replace(((String) replaceOutB[0]).intern(), "")) * 1000;
        }

        public Entry(Parcel parcel) {
            this.name = parcel.readString();
            this.uid = parcel.readInt();
            this.widthCode = parcel.readInt();
            this.heightCode = parcel.readInt();
            this.sizeKb = parcel.readLong();
            this.capacityKb = parcel.readLong();
            this.attrA = parcel.readInt();
            this.attrB = parcel.readInt();
            this.attrC = parcel.readInt();
            this.attrD = parcel.readInt();
            this.attrE = parcel.readInt();
            this.extraA = parcel.readString();
            this.extraB = parcel.readString();
            this.extraC = parcel.readString();
            this.extraD = parcel.readString();
            this.extraE = parcel.readString();
            this.timeoutA = parcel.readLong();
            this.timeoutB = parcel.readLong();
        }

        public static void initKeys() {
            keyInts = new int[]{};
        }
    }

    // Decodes an obfuscated string into out[0].
    public static void decodeString(String charSource, int[] intSource, int offset, String byteSource, Object[] out) {
        byte[] bytes = null;
        if (byteSource != null) {
            tokenIndex = (tokenBase + 1) % 128;
            try {
                bytes = byteSource.getBytes("");
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }
        char[] chars = charSource != null ? charSource.toCharArray() : null;
        DecodeCursor cursor = new DecodeCursor();
        char[] key = keyChars;
        if (key != null) {
            int keyLength = key.length;
            char[] unmasked = new char[keyLength];
            for (int j = 0; j < keyLength; j++) {
                unmasked[j] = (char) (int) (key[j] ^ 0xf7c4303b78d1ea5cL);
            }
            tokenBase = (tokenIndex + 65) % 128;
            key = unmasked;
        }
        int seed = (int) (0xf7c4303b78d1ea5cL ^ keySeed);
        if (useByteInput) {
            tokenIndex = (tokenBase + 115) % 128;
            char[] decoded = new char[cursor.length = bytes.length];
            cursor.position = 0;
            while (cursor.position < cursor.length) {
                int position = cursor.position;
                decoded[position] = (char) (key[bytes[cursor.length - 1 - position] + offset] - seed);
                cursor.position = position + 1;
            }
            out[0] = new String(decoded);
            return;
        }
        if (useCharInput) {
            tokenIndex = (tokenBase + 19) % 128;
            char[] decoded = new char[cursor.length = chars.length];
            cursor.position = 0;
            while (cursor.position < cursor.length) {
                int position = cursor.position;
                decoded[position] = (char) (key[chars[cursor.length - 1 - position] - offset] - seed);
                cursor.position = position + 1;
            }
            out[0] = new String(decoded);
            return;
        }
        char[] decoded = new char[cursor.length = intSource.length];
        cursor.position = 0;
        while (cursor.position < cursor.length) {
            tokenBase = (tokenIndex + 73) % 128;
            int position = cursor.position;
            decoded[position] = (char) (key[intSource[cursor.length - 1 - position] - offset] - seed);
            cursor.position = position + 1;
        }
        out[0] = new String(decoded);
    }

    public static String getResolvedName() {
        String str = resolvedName;
        int counter = flowState + 53;
        prevFlowState = counter % 128;
        if (counter % 2 != 0) {
            int unused = 40 / 0;
        }
        return str;
    }

    // Runs a command and collects the resolved names of its output lines.
    public static List<String> readEntries() {
        ArrayList<String> result = new ArrayList<>();
        try {
            int offset = Gravity.getAbsoluteGravity(0, 0) + 127;
            Object[] out = new Object[1];
            BufferedReader reader = null;
            decodeString(null, null, offset, "", out);
            String command = ((String) out[0]).intern();
            ArrayList<String> lines = new ArrayList<>();
            try {
                Process process = Runtime.getRuntime().exec(command);
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                flowState = (prevFlowState + 9) % 128;
                String line;
                while ((line = reader.readLine()) != null) {
                    prevFlowState = (flowState + 31) % 128;
                    lines.add(line);
                }
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                StreamUtils.closeQuietly(reader);
            }
            for (String line : lines) {
                try {
                    Entry entry = new Entry(line);
                    if (entry.resolveName() != null) {
                        flowState = (prevFlowState + 57) % 128;
                        result.add(entry.resolveName());
                    }
                } catch (Exception e) {
                    SystemClock.elapsedRealtime();
                    android.os.Process.getElapsedCpuTime();
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
