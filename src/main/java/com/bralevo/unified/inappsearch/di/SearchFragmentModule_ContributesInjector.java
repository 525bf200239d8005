package com.bralevo.unified.inappsearch.di;

import com.bralevo.unified.inappsearch.SearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module for contributing an injector for {@link SearchFragment}.
 *
 * <p>This allows {@link DispatchingAndroidInjector}'s {@link Map}-based multibindings to know about
 * {@link SearchFragment}.
 */
@dagger.Module(subcomponents = {SearchFragmentModule_ContributesInjector.SearchFragmentSubcomponent.class})
public abstract class SearchFragmentModule_ContributesInjector {

  // Registers the factory in the injector map keyed by SearchFragment class; a second binding with
  // the same key would be a duplicate map key error.
  @Binds
  @IntoMap
  @ClassKey(SearchFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
          SearchFragmentSubcomponent.Factory builder);
  /** Subcomponent for {@link SearchFragment}. */
  @Subcomponent
  public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    /**
     * Dagger builds this factory and uses it to create a subcomponent for each fragment it
     * injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchFragment> {}
  }
}
