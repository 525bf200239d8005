/*
 * Shared bingo constants, with NO_TIME fixed at zero and a stateless singleton.
 */
package com.bralevo.middle.bingolobby;

import org.jetbrains.annotations.NotNull;

public final class BingoConstants {

  public static final long NO_TIME = 0;

  @NotNull public static final BingoConstants INSTANCE = new BingoConstants();
}
