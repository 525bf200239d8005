/*
 * Fixed set of three submit dialog constants; their ordinals follow declaration order.
 */
package com.bralevo.ums.common.types;

public enum SubmitDialogType {
    BonusConfirmationSubmitDialog,
    AcceptPendingLimitsSubmitDialog,
    PanicButtonSubmitDialog;
}
