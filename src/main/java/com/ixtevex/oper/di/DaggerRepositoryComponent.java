/*
 * Builds the repository component. The builder supplies a RepositoryModule, initialize wraps its
 * two factory methods in scoped providers, and the accessors hand out the cached instances. Each
 * component keeps its own providers, so separate components create separate services.
 */
package com.ixtevex.oper.di;

import com.ixtevex.oper.repository.MenuService;
import com.ixtevex.oper.service.RestaurantService;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerRepositoryComponent implements RepositoryComponent {
  private Provider<MenuService> provideMenuRepositoryProvider;

  private Provider<RestaurantService> provideRestaurantRepositoryProvider;

  private DaggerRepositoryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static RepositoryComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    // ScopedProvider calls the factory once and returns that same MenuService on every later get,
    // which gives the singleton scope.
    this.provideMenuRepositoryProvider =
        ScopedProvider.create(RepositoryModule_ProvideMenuRepositoryFactory.create(builder.repositoryModule));

    this.provideRestaurantRepositoryProvider =
        ScopedProvider.create(RepositoryModule_ProvideRestaurantRepositoryFactory.create(builder.repositoryModule));
  }

  @Override
  public MenuService menuRepo() {
    return provideMenuRepositoryProvider.get();
  }

  @Override
  public RestaurantService restaurantRepo() {
    return provideRestaurantRepositoryProvider.get();
  }

  public static final class Builder {
    private RepositoryModule repositoryModule;

    private Builder() {}

    public RepositoryComponent build() {
      // Without an explicit module the builder falls back to a default RepositoryModule, so
      // create() needs no setup.
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      return new DaggerRepositoryComponent(this);
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      // A null module is rejected here instead of being quietly replaced by the default in build.
      if (repositoryModule == null) {
        throw new NullPointerException("repositoryModule");
      }
      this.repositoryModule = repositoryModule;
      return this;
    }
  }
}
