package com.bralevo.unified.gamemanagement.auto.di;

import com.bralevo.unified.gamemanagement.auto.GameManagementAutoFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface GameManagementAutoFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    GameManagementAutoFragment contributesInjector();
}
