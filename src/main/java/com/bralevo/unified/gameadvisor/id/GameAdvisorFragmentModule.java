package com.bralevo.unified.gameadvisor.id;

import com.bralevo.unified.gameadvisor.GameAdvisorFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface GameAdvisorFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    GameAdvisorFragment contributesInjector();
}
