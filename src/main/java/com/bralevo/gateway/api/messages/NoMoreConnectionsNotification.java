/*
 * Plain response that reports a connection refusal together with a countdown value. The
 * one-argument constructor and the setter both take the value in seconds, which suggests a seconds
 * unit. Its ID is final, unlike most sibling messages.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.ResponseMessage;

public class NoMoreConnectionsNotification extends ResponseMessage {

	private static final long serialVersionUID = 6969208194157194200L;
	public static final Integer ID = MessagesEnum.NoMoreConnectionsNotification.getId();

    /**
     * Defaults to 0 when the no-argument constructor is used.
     */
    public long countDown;

    /**
     * Default constructor
     */
    public NoMoreConnectionsNotification() {
        super(ID, 0);
    }

    /**
     * Parameterized constructor with multiple param
     *
     * @param countDownSec countDownSec
     */
    public NoMoreConnectionsNotification(long countDownSec) {
        super(ID, 0);
        // The field keeps the value as given, with no range check, so negative values pass
        // through.
        countDown = countDownSec;
    }

    /**
     * @return countDown countDown
     */
    public long getCountDown() {
        return countDown;
    }

    /**
     * Sets countDown
     *
     * @param countDownSec countDown
     */
    public void setCountDown(long countDownSec) {
        this.countDown = countDownSec;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // For a countdown of 30 this gives NoMoreConnectionsNotification [countDown=30, <parent
        // text>].
        sb.append("NoMoreConnectionsNotification").append(" [")
                .append("countDown").append("=").append(this.countDown).append(", ")
                .append(super.toString()).append("]");
        return sb.toString();
    }
}
