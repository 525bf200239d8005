package com.bralevo.game.obsolete.middleware;

import android.content.Context;

import com.bralevo.game.obsolete.ObsoleteGamesDatabase;
import com.bralevo.unified.commons.model.GameInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Records every games directory of a technology in ObsoleteGamesDatabase, so later steps can tell
 * which games were already installed.
 */
public final class SaveObsoleteGamesMiddleware extends ObsoleteGamesMiddleware {

    @NotNull
    public static final SaveObsoleteGamesMiddleware INSTANCE = new SaveObsoleteGamesMiddleware();

    public SaveObsoleteGamesMiddleware() {
        // Both constructors pass 0 to the parent and the int argument is ignored, so every
        // instance is built the same way as INSTANCE.
        super(0);
    }

    public SaveObsoleteGamesMiddleware(int i) {
        super(0);
    }

    @Override
    @Nullable
    public Object checkCurrent(@NotNull final GameInfo.GameTechnology technology, @NotNull final Context context, @NotNull final Continuation<? super Unit> continuation) {
        final List<File> gamesDirectories = ObsoleteGamesMiddlewareExtensionsKt.getGamesDirectories(technology, context);
        // A null directory list counts as empty, so the database is still called, with no entries.
        final List<File> directories = gamesDirectories == null ? Collections.<File>emptyList() : gamesDirectories;
        // Each games directory name is stored together with its technology
        final List<Pair<String, GameInfo.GameTechnology>> entries = new ArrayList<>(directories.size());
        for (File file : directories) {
            // Only the directory name is stored, not its full path, so entries from different
            // parents with the same name look alike.
            entries.add(new Pair<>(file.getName(), technology));
        }
        final Object result = ObsoleteGamesDatabase.INSTANCE.add(entries, continuation);
        // Pass the suspension marker up so the caller suspends too; any other result means the add
        // finished, and the method completes with Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
