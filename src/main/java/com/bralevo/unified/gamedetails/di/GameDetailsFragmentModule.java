package com.bralevo.unified.gamedetails.di;

import com.bralevo.unified.gamedetails.GameDetailsFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface GameDetailsFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    GameDetailsFragment contributesInjector();
}
