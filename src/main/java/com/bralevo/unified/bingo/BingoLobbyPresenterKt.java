/*
 * Holds one public constant, 3, named as an attempt count for games info.
 */
package com.bralevo.unified.bingo;

public final class BingoLobbyPresenterKt {
    public static final int GET_BINGO_GAMES_INFO_ATTEMPTS = 3;
}
