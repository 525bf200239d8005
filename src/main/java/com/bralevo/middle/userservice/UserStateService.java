/*
 * Source of user state, offered both as a current snapshot and as a Flow that collectors can
 * follow for changes.
 */
package com.bralevo.middle.userservice;

import com.bralevo.unified.commons.model.UserState;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Provides user state updates
 */
public interface UserStateService {

    @NotNull
    UserState getUserState();

    @NotNull
    Flow<UserState> getUserStateFlow();
}
