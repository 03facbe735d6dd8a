/*
 * Supplies a MenuService to Dagger by delegating to RepositoryModule.provideMenuRepository. The
 * static create method builds the factory around one module, and each get call asks that module
 * again rather than keeping a result.
 */
package com.ixtevex.oper.di;

import com.ixtevex.oper.repository.MenuService;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideMenuRepositoryFactory implements Factory<MenuService> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideMenuRepositoryFactory(RepositoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MenuService get() {
    MenuService provided = module.provideMenuRepository();
    // A null result fails here, when the service is injected, rather than later wherever the
    // MenuService is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MenuService> create(RepositoryModule module) {
    return new RepositoryModule_ProvideMenuRepositoryFactory(module);
  }
}
