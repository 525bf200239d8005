package com.bralevo.unified.gameadvisor.id;

import com.bralevo.unified.gameadvisor.GameAdvisorActivity;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module(
        includes = {
                GameAdvisorFragmentModule.class,
        }
)
public interface GameAdvisorActivityModule {
    @NotNull
    @ContributesAndroidInjector
    GameAdvisorActivity contributesInjector();
}
