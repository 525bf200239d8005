package com.bralevo.unified.bingo.di;

import com.bralevo.unified.bingo.BingoLobbyFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface BingoLobbyFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    BingoLobbyFragment contributesInjector();
}
