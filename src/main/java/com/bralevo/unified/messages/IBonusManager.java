/*
 * Declares the bonus-message operations: sending a response to a rule message, showing message
 * details through a fragment manager, fetching a rule's game codes, and submitting a
 * pending-limits accept type.
 */
package com.bralevo.unified.messages;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IBonusManager {
    void sendBonusMessageResponse(@NotNull String ruleMessageId, @NotNull String response);

    void showMessageDetails(@Nullable Bundle extras, @NotNull FragmentManager manager);

    @Nullable
    Object requestBonusDetailsGameCodes(@Nullable String ruleIdx, @NotNull Continuation<? super List<String>> $completion);

    void sendAcceptPendingLimitsSubmitDialog(@NotNull String acceptType);
}
