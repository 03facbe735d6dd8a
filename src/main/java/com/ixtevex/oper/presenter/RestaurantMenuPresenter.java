/*
 * Loads one restaurant's menu and shows its categories as expandable sections, with the presenter
 * itself acting as the Retrofit callback. The constructor reads the user at once, so userService
 * must already hold a user with an access token. onCreate shows loading and starts the request,
 * and both success and failure hide loading again.
 */
package com.ixtevex.oper.presenter;

import com.bignerdranch.expandablerecyclerview.Model.ParentObject;
import com.ixtevex.oper.domain.Category;
import com.ixtevex.oper.domain.CategorySection;
import com.ixtevex.oper.domain.Menu;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.repository.MenuService;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.CartService;
import com.ixtevex.oper.view.RestaurantMenuView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RestaurantMenuPresenter extends BasePresenter implements Callback<List<Menu>> {

    private RestaurantMenuView restaurantMenuView;
    private MenuService menuService;
    private CartService cartService;
    private UserService userService;

    private User user;
    private int restaurantId;

    public RestaurantMenuPresenter(RestaurantMenuView restaurantMenuView, MenuService menuService,
                                   UserService userService, int restaurantId) {
        this.restaurantMenuView = restaurantMenuView;
        this.menuService = menuService;
        this.cartService = CartService.getInstance();
        this.userService = userService;
        this.user = userService.getUser();
        this.restaurantId = restaurantId;
    }

    @Override
    public void onCreate() {
        restaurantMenuView.showLoading();
        menuService.getMenu(restaurantId, user.getAccessToken(), this);
    }

    @Override
    public void success(List<Menu> menus, Response response) {
        // A null or empty response only hides loading, so the menu view is left as it was.
        if (menus != null && menus.size() > 0) {
            // Only the first menu is saved and displayed. Any further elements in the response are
            // ignored.
            menuService.saveToDatabase(menus.get(0));
            List<ParentObject> categorySections = new ArrayList<>();
            for (Category category : menus.get(0).getCategories()) {
                // Each Category is wrapped as a CategorySection, the ParentObject type the
                // expandable list expects.
                categorySections.add(new CategorySection(category));
            }
            restaurantMenuView.showMenu(categorySections);
        }
        restaurantMenuView.hideLoading();
    }

    @Override
    public void failure(RetrofitError error) {
        // Hides loading and shows a fixed error text.
        restaurantMenuView.hideLoading();
        restaurantMenuView.showError("Error");
    }
}
