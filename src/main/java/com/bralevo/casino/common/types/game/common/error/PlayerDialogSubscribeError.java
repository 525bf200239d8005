/*
 * Extends BaseError with a correlationId string that is set after construction. The constructors
 * forward their codes to BaseError, the no-argument form using code 0, and toString prefixes the
 * BaseError text with the id.
 */
package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.system.common.types.api.error.BaseError;

public class PlayerDialogSubscribeError extends BaseError {
    public String correlationId;

    public PlayerDialogSubscribeError() {
        super(0);
    }

    public PlayerDialogSubscribeError(int code) {
        super(code);
    }

    // BaseError takes the two codes in the opposite order
    public PlayerDialogSubscribeError(int code, int subCode, String message) {
        super(subCode, code, message);
    }

    public String getCorrelationId() {
        return this.correlationId;
    }

    /**
     * correlationId stays null until set, in which case toString prints "correlationId=null".
     */
    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder sb = new StringBuilder("PlayerDialogSubscribeError{correlationId=");
        sb.append(this.correlationId);
        sb.append(", ");
        sb.append(super.toString());
        sb.append('}');
        return sb.toString();
    }
}
