package com.bralevo.unified.inappsearch.di;

import com.bralevo.unified.inappsearch.SearchFragment;
import com.bralevo.unified.inappsearch.SearchWithGamesPreviewFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface SearchFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    SearchFragment contributesInjector();

    @NotNull
    @ContributesAndroidInjector
    SearchWithGamesPreviewFragment contributesInjectorSearchWithPreview();
}
