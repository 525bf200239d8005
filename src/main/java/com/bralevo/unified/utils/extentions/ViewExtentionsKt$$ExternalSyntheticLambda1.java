/*
 * An accessibility command that forwards each perform call, with its view and arguments, to a
 * static function in ViewExtentionsKt. It returns that function's boolean as the command's result.
 */
package com.bralevo.unified.utils.extentions;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final /* synthetic */ class ViewExtentionsKt$$ExternalSyntheticLambda1 implements AccessibilityViewCommand {
    public /* synthetic */ ViewExtentionsKt$$ExternalSyntheticLambda1() {
    }

    public ViewExtentionsKt$$ExternalSyntheticLambda1(int marker) {
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // The returned boolean tells the accessibility framework whether the action was handled.
        return ViewExtentionsKt.replaceAccessibilityAction$lambda$9(view, commandArguments);
    }
}
