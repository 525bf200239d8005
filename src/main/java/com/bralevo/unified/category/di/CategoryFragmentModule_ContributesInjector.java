/*
 * Makes CategoryFragment injectable through Dagger's Android extension: the nested subcomponent's
 * factory is put into a class-keyed map, from which a DispatchingAndroidInjector takes it when
 * injecting the fragment.
 */
package com.bralevo.unified.category.di;

import com.bralevo.unified.category.CategoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = CategoryFragmentModule_ContributesInjector.CategoryFragmentSubcomponent.class
)
public abstract class CategoryFragmentModule_ContributesInjector {
  /**
   * The key is the fragment's exact class, so subclasses need their own binding.
   */
  @Binds
  @IntoMap
  @ClassKey(CategoryFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CategoryFragmentSubcomponent.Factory builder);

  /**
   * Dagger builds one instance of this subcomponent per injected fragment.
   */
  @Subcomponent
  public interface CategoryFragmentSubcomponent extends AndroidInjector<CategoryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CategoryFragment> {}
  }
}
