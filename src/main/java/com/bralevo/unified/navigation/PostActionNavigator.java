/*
 * Single-method contract that hands the implementer a no-argument Kotlin action returning Unit to
 * run.
 */
package com.bralevo.unified.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface PostActionNavigator {

    void postAction(@NotNull Function0<Unit> action);

}
