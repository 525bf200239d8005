/*
 * Registers BingoLobbyFragment with Dagger's Android injection: the nested subcomponent's factory
 * is bound into a map under the fragment's class, so a DispatchingAndroidInjector can find it when
 * the fragment asks to be injected.
 */
package com.bralevo.unified.bingo.di;

import com.bralevo.unified.bingo.BingoLobbyFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent.class
)
public abstract class BingoLobbyFragmentModule_ContributesInjector {
  /**
   * Only the fragment's exact runtime class matches this key.
   */
  @Binds
  @IntoMap
  @ClassKey(BingoLobbyFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BingoLobbyFragmentSubcomponent.Factory builder);

  /**
   * A new subcomponent is created for each fragment injected.
   */
  @Subcomponent
  public interface BingoLobbyFragmentSubcomponent extends AndroidInjector<BingoLobbyFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BingoLobbyFragment> {}
  }
}
