/*
 * Contract for app version and update checks, written as Kotlin suspend functions plus a Flow of
 * update events. Each suspend method takes a Continuation and returns either its result or a
 * suspension marker, so Java callers must drive it through coroutine machinery. The int codes name
 * four update kinds and are repeated in Companion for Kotlin-style access. The five nested checked
 * exceptions are empty, so only their types can tell outcomes apart.
 */
package com.bralevo.middle.update;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Updates control.
 */
public interface UpdateManager {

    /**
     * Codes run from 1 to 4; Companion repeats the same values, so change both together.
     */
    int UPDATE_TYPE_FORCE = 1;
    int UPDATE_TYPE_OPTIONAL = 2;
    int UPDATE_TYPE_GOOGLE_PLAY_FORCE = 3;
    int UPDATE_TYPE_GOOGLE_PLAY_OPTIONAL = 4;

    /**
     * Kept only in source and declares no members, so it checks nothing at compile or run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface UpdateType {
    }

    /**
     * @return flow of update events
     */
    @NotNull
    Flow<UpdateEvent> update();

    /**
     * @return true if update is running right now
     */
    boolean isUpdateActive();

    /**
     * Checks the app version
     */
    @Nullable
    Object checkAppVersion(@NotNull Continuation<? super Unit> continuation);

    /**
     * Completes with a boxed Boolean through the continuation; the returned Object may be the
     * suspension marker rather than the result.
     */
    @Nullable
    Object checkAppWasUpdated(@NotNull Continuation<? super Boolean> continuation);


    /**
     * Clean images cache
     */
    @Nullable
    Object checkImagesCache(@NotNull Continuation<? super Unit> continuation);

    /**
     * Completes with Unit, so any outcome other than plain success can reach the caller only as a
     * thrown exception.
     */
    @Nullable
    Object checkUpdates(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object checkApplicationUpdate(@NotNull Continuation<? super Unit> continuation);

    /**
     * Created once, when the interface itself is initialized.
     */
    @NotNull
    Companion COMPANION = Companion.$$INSTANCE;

    final class Companion {
        /**
         * Eager singleton, though the public constructor still allows other instances.
         */
        public static final Companion $$INSTANCE = new Companion();

        public static final int UPDATE_TYPE_FORCE = 1;
        public static final int UPDATE_TYPE_OPTIONAL = 2;
        public static final int UPDATE_TYPE_GOOGLE_PLAY_FORCE = 3;
        public static final int UPDATE_TYPE_GOOGLE_PLAY_OPTIONAL = 4;

        public Companion() {
        }
    }

    /**
     * Carries no message or cause; only its type has meaning.
     */
    final class ForceUpdateAvailableException extends Exception {
        public ForceUpdateAvailableException() {

        }
    }

    final class OptionalUpdateAvailableException extends Exception {
        public OptionalUpdateAvailableException() {

        }

    }

    final class NoUpdateAvailableException extends Exception {
        public NoUpdateAvailableException() {

        }
    }

    final class GooglePlayForceUpdateAvailableException extends Exception {
        public GooglePlayForceUpdateAvailableException() {

        }
    }

    final class GooglePlayOptionalUpdateAvailableException extends Exception {
        public GooglePlayOptionalUpdateAvailableException() {

        }
    }
}
