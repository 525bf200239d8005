/*
 * Adds nothing to LoginResponseMessage; only its distinct type separates a change-password
 * response.
 */
package com.bralevo.middle.userservice.pas.messages;

public final class ChangePasswordResponseMessage extends LoginResponseMessage {
}
