/*
 * Lists the user's saved addresses and prefers the local database copy. onCreate shows cached
 * addresses at once when any exist, and fetches them from the server otherwise. refreshAddresses
 * always fetches from the server. AddressesCallback shows the fetched list, hides progress and
 * hands the list to the service for storage, so the next visit can read the cache.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.domain.Address;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AddressesService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.AddressManagerView;
import com.ixtevex.oper.view.ErrorView;

import java.util.List;

import retrofit.client.Response;

public class AddressManagerPresenter extends BasePresenter {
  private AddressesService addressesService;
  private AddressManagerView addressManagerView;
  private UserService userService;

  private User user;

  @Override
  public void onCreate() {
    addressManagerView.showProgress();
    user = userService.getUser();

    // A null or empty cache triggers a network fetch, and progress stays visible until the
    // callback hides it.
    List<Address> addressList = addressesService.getAddressesListFromDb();

    if (addressList != null && addressList.size() > 0) {
      addressManagerView.showAddresses(addressList);
      addressManagerView.hideProgress();
    } else {
      addressesService.getAddressesList(user.getAccessToken(), new AddressesCallback(
          addressManagerView, false, getScreenNavigator(), getStringService()));
    }
  }

  /**
   * Uses the user loaded in onCreate, so it must not be called before onCreate.
   */
  public void refreshAddresses() {
    addressesService.getAddressesList(user.getAccessToken(), new AddressesCallback(
        addressManagerView, true, getScreenNavigator(), getStringService()));
  }

  public void addAddress() {
    getScreenNavigator().navigateToAddressScreen();
  }

  /**
   * Success handling is the same for a first load and a refresh.
   */
  public class AddressesCallback extends BaseApiCallback<List<Address>> {
    private boolean refresh;

    public AddressesCallback(ErrorView errorView, boolean refresh,
                             ScreenNavigator screenNavigator, StringService stringService) {
      super(errorView, screenNavigator, stringService);
      this.refresh = refresh;
    }

    @Override
    public void success(List<Address> addresses, Response response) {
      // The list is displayed before it is stored, so the screen does not wait on the database
      // write.
      addressManagerView.showAddresses(addresses);
      addressManagerView.hideProgress();

      // Once stored, the next onCreate finds a non-empty cache and skips the network.
      addressesService.storeAddressesToDb(addresses);
    }
  }

  public AddressManagerView getAddressManagerView() {
    return addressManagerView;
  }

  public void setAddressManagerView(AddressManagerView addressManagerView) {
    this.addressManagerView = addressManagerView;
  }

  public UserService getUserService() {
    return userService;
  }

  public void setUserService(UserService userService) {
    this.userService = userService;
  }

  public AddressesService getAddressesService() {
    return addressesService;
  }

  public void setAddressesService(AddressesService addressesService) {
    this.addressesService = addressesService;
  }
}
