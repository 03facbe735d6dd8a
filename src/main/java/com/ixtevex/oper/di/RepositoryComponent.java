/*
 * Declares the singleton-scoped component that exposes the menu and restaurant services supplied
 * by RepositoryModule.
 */
package com.ixtevex.oper.di;

import com.ixtevex.oper.repository.MenuService;
import com.ixtevex.oper.service.RestaurantService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = RepositoryModule.class)
public interface RepositoryComponent {
    MenuService menuRepo();
    RestaurantService restaurantRepo();
}
