/*
 * Process-wide switch: block sets a static volatile flag, release clears it, and
 * shouldSkipBonusAndRealityCheck reads it, so INSTANCE and any other instance share one state
 * whose changes other threads see.
 */
package com.bralevo.unified.notifications;

import org.jetbrains.annotations.NotNull;

public final class ServerNotificationBlocker {

    @NotNull
    public static final ServerNotificationBlocker INSTANCE = new ServerNotificationBlocker();

    public static volatile boolean bonusMessagesAndRealityCheckBlocked = false;

    public ServerNotificationBlocker() {
    }

    public final void blockBonusAndRealityCheckMessages() {
        bonusMessagesAndRealityCheckBlocked = true;
    }

    public final void releaseBonusAndRealityCheckMessages() {
        bonusMessagesAndRealityCheckBlocked = false;
    }

    public final boolean shouldSkipBonusAndRealityCheck() {
        return bonusMessagesAndRealityCheckBlocked;
    }
}
