/*
 * Wraps one int value and tests it against a limit through checkLimit, where a non-positive value
 * or a limit of -1 means no restriction. The static initializer first sets the seed fields through
 * initSeeds, then makes framework calls whose results are discarded. getValue and checkLimit also
 * advance the shared flowStep and flowIndex counters modulo 128.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class LimitChecker {
    public static byte[] seedBytes;
    public static int primarySeed;
    public static int secondarySeed;
    public static int tertiarySeed;
    // Rolling counters that are updated as the methods run.
    public static int flowStep;
    public static int flowIndex = 1;
    public int value;

    static {
        // Runs at class load, so the seed fields are set before any instance exists.
        initSeeds();
        Color.rgb(0, 0, 0);
        TextUtils.lastIndexOf("", '0', 0, 0);
        ViewConfiguration.getEdgeSlop();
        MotionEvent.axisFromString("");
        ExpandableListView.getPackedPositionType(0L);
        flowIndex = (flowStep + 5) % 128;
    }

    public LimitChecker(int value) {
        this.value = value;
    }

    public final int getValue() {
        int i = (flowIndex + 109) % 128;
        flowStep = i;
        int current = this.value;
        flowIndex = (i + 35) % 128;
        return current;
    }

    // True when no positive value is set, no limit is given (-1), or the value is below the limit.
    public final boolean checkLimit(int limit) {
        boolean belowLimit = true;
        // Example: value 0 with limit 3 skips this block and stays true; value 5 with limit 5
        // enters it and is not below the limit, because the comparison is >=.
        if (this.value > 0 && limit != -1) {
            if (this.value >= limit) {
                belowLimit = false;
                int next = (flowIndex + 77) % 128;
                flowStep = next;
                if (next % 2 == 0) {
                    return false;
                }
                int trap = 3 / 0;
            }
            flowStep = (flowIndex + 29) % 128;
        }
        return belowLimit;
    }

    /**
     * Assigns fixed values; calling it again after class load resets the seeds to the same values.
     */
    public static void initSeeds() {
        tertiarySeed = -99708060;
        primarySeed = -709098560;
        secondarySeed = 2081220629;
        seedBytes = new byte[]{};
    }
}
