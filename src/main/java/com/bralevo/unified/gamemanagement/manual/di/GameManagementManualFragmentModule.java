package com.bralevo.unified.gamemanagement.manual.di;

import com.bralevo.unified.gamemanagement.manual.GameManagementManualFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface GameManagementManualFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    GameManagementManualFragment contributesInjector();
}
