/*
 * Contributes an injector for GameDetailsActivity and brings in the modules of the screens the
 * activity hosts, so all of their bindings reach the component that installs this module.
 */
package com.bralevo.unified.gamedetails.di;

import com.bralevo.unified.externalpage.di.ExternalPageFragmentModule;
import com.bralevo.unified.gamedetails.GameDetailsActivity;
import com.bralevo.unified.inappsearch.di.SearchFragmentModule;
import com.bralevo.unified.login.di.AutoLoginFragmentModule;
import com.bralevo.unified.submenu.di.SubmenuContainerModule;
import com.bralevo.unified.submenu.di.SubmenuFragmentModule;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

/**
 * The included modules join the installing component, not the activity subcomponent that
 * contributesInjector creates, so they don't see bindings that are scoped to that subcomponent.
 */
@dagger.Module(
        includes = {
                ExternalPageFragmentModule.class,
                GameDetailsFragmentModule.class,
                SearchFragmentModule.class,
                SubmenuFragmentModule.class,
                SubmenuContainerModule.class,
                AutoLoginFragmentModule.class,
        }
)
public interface GameDetailsActivityModule {
    @NotNull
    @ContributesAndroidInjector
    GameDetailsActivity contributesInjector();
}
