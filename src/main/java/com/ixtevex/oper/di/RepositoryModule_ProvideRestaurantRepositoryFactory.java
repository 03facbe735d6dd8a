/*
 * Supplies a RestaurantService to Dagger through RepositoryModule.provideRestaurantRepository. The
 * static create method builds the factory around one module, which is asked anew on every get.
 */
package com.ixtevex.oper.di;

import com.ixtevex.oper.service.RestaurantService;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideRestaurantRepositoryFactory implements Factory<RestaurantService> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideRestaurantRepositoryFactory(RepositoryModule module) {
    // This check runs only when Java assertions are enabled; otherwise a null module shows up as a
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public RestaurantService get() {
    RestaurantService provided = module.provideRestaurantRepository();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestaurantService> create(RepositoryModule module) {
    return new RepositoryModule_ProvideRestaurantRepositoryFactory(module);
  }
}
