/*
 * Dagger module asking dagger.android for an injector for GameSectionDetailsFragment, so the
 * fragment can receive its dependencies.
 */
package com.bralevo.unified.main.gamelist.sectiondetails.di;

import com.bralevo.unified.main.gamelist.sectiondetails.GameSectionDetailsFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface GameSectionDetailsFragmentModule {

    @ContributesAndroidInjector
    @NotNull GameSectionDetailsFragment contributesInjector();

}
