/*
 * Sets up injection for AccountCheckFragment. A Dagger subcomponent is declared for the fragment,
 * and its factory goes into a map keyed by the fragment class. Dagger Android reads that map to
 * build the subcomponent and inject the fragment.
 */
package com.bralevo.unified.login.di;

import com.bralevo.unified.login.accountcheck.AccountCheckFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AccountCheckFragmentModule_ContributesInjector.AccountCheckFragmentSubcomponent.class)
public abstract class AccountCheckFragmentModule_ContributesInjector {
  /**
   * If this entry is missing, injecting the fragment fails because no factory is found for its
   * class.
   */
  @Binds
  @IntoMap
  @ClassKey(AccountCheckFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AccountCheckFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AccountCheckFragmentSubcomponent extends AndroidInjector<AccountCheckFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AccountCheckFragment> {}
  }
}
