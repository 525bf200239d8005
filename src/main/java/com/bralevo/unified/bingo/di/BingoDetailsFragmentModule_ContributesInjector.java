/*
 * Makes BingoDetailsFragment injectable through Dagger's Android extension: the factory of the
 * nested subcomponent goes into a map keyed by the fragment's class, and a
 * DispatchingAndroidInjector picks it up from there.
 */
package com.bralevo.unified.bingo.di;

import com.bralevo.unified.bingo.BingoDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent.class
)
public abstract class BingoDetailsFragmentModule_ContributesInjector {
  /**
   * The lookup goes by exact class, so a subclass of BingoDetailsFragment would not match this
   * key.
   */
  @Binds
  @IntoMap
  @ClassKey(BingoDetailsFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BingoDetailsFragmentSubcomponent.Factory builder);

  /**
   * Each injection creates its own instance of this subcomponent.
   */
  @Subcomponent
  public interface BingoDetailsFragmentSubcomponent extends AndroidInjector<BingoDetailsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BingoDetailsFragment> {}
  }
}
