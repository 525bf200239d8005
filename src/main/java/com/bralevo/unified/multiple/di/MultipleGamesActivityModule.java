/*
 * Dagger module requesting an injector subcomponent for MultipleGamesActivity; unlike the chat and
 * inbox activity modules it includes no fragment module.
 */
package com.bralevo.unified.multiple.di;

import com.bralevo.unified.multiple.MultipleGamesActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@Module
public interface MultipleGamesActivityModule {

    @ContributesAndroidInjector
    @NotNull
    MultipleGamesActivity contributesInjector();
}
