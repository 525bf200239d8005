package com.bralevo.leaderboards.common.types.domain;

/**
 * The product whose leaderboards a request lists.
 */
public enum Product {
    CASINO,
    BINGO,
    SPORTS
}
