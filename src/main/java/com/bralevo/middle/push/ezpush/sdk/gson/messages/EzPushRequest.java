/*
 * Base type for push request messages, with a nested mutable holder for a hardware id and an
 * application id.
 */
package com.bralevo.middle.push.ezpush.sdk.gson.messages;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class EzPushRequest {

    /**
     * Both fields are public and also have accessors, so either path changes the same value.
     */
    public static final class Id {
        @Nullable public String hwid;
        @Nullable public String applicationId;

        @Nullable
        public final String getHwid() {
            return this.hwid;
        }

        public final void setHwid(@Nullable String hwid) {
            this.hwid = hwid;
        }

        @Nullable
        public final String getApplicationId() {
            return this.applicationId;
        }

        public final void setApplicationId(@Nullable String applicationId) {
            this.applicationId = applicationId;
        }

        @NotNull
        @Override
        public String toString() {
            // Null fields print as 'null' inside the quotes, e.g. hwid='null'.
            return "Id{hwid='" + this.hwid + "', applicationId='" + this.applicationId + "'}";
        }
    }
}
