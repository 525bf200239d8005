/*
 * Stub user state source that always reports one fixed state: logged-in flag true, the other flag
 * false, two empty strings and two empty maps.
 */
package com.bralevo.middle.userservice;

import com.bralevo.unified.commons.model.UserState;

import java.util.Collections;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.jetbrains.annotations.NotNull;

/**
 * Stub {@link UserStateService} with a fixed user state.
 */
public final class MockUserStateService implements UserStateService {

    @NotNull
    public final Flow<UserState> userStateFlow;

    public MockUserStateService() {
        // The flow is built from this one snapshot, so it emits once and completes.
        UserState userState = getUserState();
        userStateFlow = FlowKt.flowOf(userState);
    }

    @Override
    @NotNull
    public UserState getUserState() {
        // Builds a new object on every call, so later calls never return the instance the flow
        // emitted.
        return new UserState(true, false, "", "", Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    @NotNull
    public Flow<UserState> getUserStateFlow() {
        return userStateFlow;
    }
}
