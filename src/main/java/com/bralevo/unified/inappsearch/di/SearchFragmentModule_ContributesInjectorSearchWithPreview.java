/*
 * Dagger generates the subcomponent named in the module annotation as a child of whichever
 * component installs this module. The @Binds @IntoMap method then places that subcomponent's
 * Factory into the map of AndroidInjector factories, under SearchWithGamesPreviewFragment's class.
 */
package com.bralevo.unified.inappsearch.di;

import com.bralevo.unified.inappsearch.SearchWithGamesPreviewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module for contributing an injector for {@link SearchWithGamesPreviewFragment}.
 *
 * <p>This allows {@link DispatchingAndroidInjector}'s {@link Map}-based multibindings to know about
 * {@link SearchWithGamesPreviewFragment}.
 */
@dagger.Module(
        subcomponents = {
          SearchFragmentModule_ContributesInjectorSearchWithPreview
                  .SearchWithGamesPreviewFragmentSubcomponent.class
        })
public abstract class SearchFragmentModule_ContributesInjectorSearchWithPreview {

  // Binding the subcomponent's own Factory as the map value is what links the class key to an
  // injector for this fragment type.
  @Binds
  @IntoMap
  @ClassKey(SearchWithGamesPreviewFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
          SearchWithGamesPreviewFragmentSubcomponent.Factory builder);
  /** Subcomponent for {@link SearchWithGamesPreviewFragment}. */
  @Subcomponent
  public interface SearchWithGamesPreviewFragmentSubcomponent
          extends AndroidInjector<SearchWithGamesPreviewFragment> {
    /**
     * Dagger generates the implementation, which takes a fragment instance and returns an injector
     * for it; the interface itself declares no methods.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchWithGamesPreviewFragment> {}
  }
}
