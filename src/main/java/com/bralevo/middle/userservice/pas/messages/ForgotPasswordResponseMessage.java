/*
 * Adds nothing to LoginResponseMessage; only its distinct type separates a forgot-password
 * response.
 */
package com.bralevo.middle.userservice.pas.messages;

public final class ForgotPasswordResponseMessage extends LoginResponseMessage {
}
