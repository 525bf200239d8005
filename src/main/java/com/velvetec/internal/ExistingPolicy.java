package com.velvetec.internal;

/**
 * What beginUniqueWork does when unfinished work of the same name exists: REPLACE cancels it,
 * KEEP leaves it and drops the new work.
 */
public enum ExistingPolicy {
    REPLACE,
    KEEP
}
