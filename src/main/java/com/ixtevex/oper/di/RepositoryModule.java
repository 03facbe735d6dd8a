/*
 * Supplies one MenuService and one RestaurantService per component, both singleton-scoped so each
 * is built once.
 */
package com.ixtevex.oper.di;

import com.ixtevex.oper.repository.MenuService;
import com.ixtevex.oper.service.RestaurantService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class RepositoryModule {
    @Provides
    @Singleton
    MenuService provideMenuRepository() {
        // MenuService is always built with the fixed version string shown.
        return new MenuService("1.0.0");
    }

    @Provides @Singleton
    RestaurantService provideRestaurantRepository() {
        return new RestaurantService();
    }
}
