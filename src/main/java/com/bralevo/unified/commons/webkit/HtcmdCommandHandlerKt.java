/*
 * Empty class with no members.
 */
package com.bralevo.unified.commons.webkit;

public final class HtcmdCommandHandlerKt {
}
