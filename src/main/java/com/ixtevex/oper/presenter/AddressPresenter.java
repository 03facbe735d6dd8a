/*
 * Backs the address add-and-edit screen, with addressId choosing the mode. Saving geocodes the
 * entered address through the location service. SaveAddressListener then resolves the state,
 * copies the default flag and street1 from the submitted address, and either updates the address
 * (positive id) or stores a new one on the server. StoreAddressCallback caches the result locally
 * and returns to the address manager, or maps server validation errors onto the form fields. The
 * state dictionary is fetched at creation and serves both the state picker and the resolution of
 * geocoded states.
 */
package com.ixtevex.oper.presenter;

import android.text.TextUtils;

import com.ixtevex.oper.R;
import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.api.response.RemoveAddressResponse;
import com.ixtevex.oper.api.response.StoreAddressError;
import com.ixtevex.oper.api.response.StoreAddressResponse;
import com.ixtevex.oper.domain.Address;
import com.ixtevex.oper.domain.State;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.listener.AddressListener;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AddressesService;
import com.ixtevex.oper.service.DictionaryService;
import com.ixtevex.oper.service.LocationService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.AddressView;
import com.ixtevex.oper.view.ErrorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddressPresenter extends BasePresenter {
  private LocationService locationService;
  private UserService userService;
  private AddressesService addressesService;
  private DictionaryService dictionaryService;
  private AddressView addressView;
  private User user;

  private Address address;
  /**
   * Set through setAddressId before onCreate. onCreate treats any value other than -1 as edit
   * mode, but SaveAddressListener updates only ids above 0, so an id of 0 opens in edit mode yet
   * saves as a new address.
   */
  private int addressId;

  @Override
  public void onCreate() {
    user = userService.getUser();

    if (addressId != -1) {
      addressView.setEditMode(true);

      // This local variable shadows the field, which stays unset until updateAddress or
      // saveAddress runs.
      Address address = addressesService.getAddress(addressId);
      addressView.showAddress(address);
    } else {
      addressView.setEditMode(false);
    }

    // Paired with onStop, which stops the location service.
    locationService.onStart();

    // States are fetched on every creation; setState shows nothing until StateCallback has stored
    // them.
    dictionaryService.getStates(new StateCallback(
        addressView, getScreenNavigator(), getStringService()));
  }

  @Override
  public void onStop() {
    locationService.onStop();
  }

  /**
   * When location is unavailable, the view shows a settings error instead of requesting a fix.
   */
  public void getCurrentAddress() {
    if (locationService.isCurrentLocationAvailable()) {
      locationService.getCurrentLocation(new CurrentAddressListener());
    } else {
      addressView.showLocationSettingError();
    }
  }

  /**
   * The local copy is removed only after the server confirms, inside RemoveAddressCallback.
   */
  public void removeAddress() {
    addressesService.removeAddress(user.getAccessToken(), addressId, new RemoveAddressCallback(addressId));
  }

  /**
   * Takes the same path as saveAddress; whether to create or update is decided later from
   * addressId, not by which method was called.
   */
  public void updateAddress(Address address) {
    this.address = address;

    locationService.getLocationForAddress(new SaveAddressListener(), address);
  }

  public void saveAddress(Address address) {
    this.address = address;

    locationService.getLocationForAddress(new SaveAddressListener(), address);
  }

  public void setState() {
    if (dictionaryService.getStates() != null) {
      addressView.showStateDialog(dictionaryService.getStates());
    }
  }

  private class CurrentAddressListener implements AddressListener {
    @Override
    public void onAddressReceived(Address address) {
      addressView.showAddress(address);
    }

    @Override
    public void onAddressError(String error) {
      addressView.showError(error);
    }
  }

  private class SaveAddressListener implements AddressListener {
    @Override
    public void onAddressReceived(Address address) {
      // A latitude or longitude of exactly 0 counts as a failed geocode; for example, (0, 12.5)
      // shows the geocode error.
      if (address.getLatitude() != 0 && address.getLongitude() != 0) {
        if (dictionaryService.getStates() != null) {
          // Replaces the geocoded state value with the matching dictionary State; this is skipped
          // if the states have not arrived yet.
          address.setState(dictionaryService.getState(address.getState()));
        }
        // The default flag and street 2 come from the address the user submitted; the geocoded
        // result has no second street line.
        if (AddressPresenter.this.address != null) {
          address.setDefaultAddress(AddressPresenter.this.address.isDefaultAddress());
          address.setStreet1(AddressPresenter.this.address.getStreet1());
        }
        // Positive ids update the existing address; any other id stores a new one.
        if (AddressPresenter.this.addressId > 0) {
          AddressPresenter.this.addressesService.updateAddress(AddressPresenter.this.user.getAccessToken(),
              AddressPresenter.this.addressId, address, new StoreAddressCallback(
              AddressPresenter.this.addressView, address, getScreenNavigator(), getStringService()));
        } else {
          AddressPresenter.this.addressesService.storeAddress(AddressPresenter.this.user.getAccessToken(),
              address, new StoreAddressCallback(AddressPresenter.this.addressView, address,
              getScreenNavigator(), getStringService()));
        }
      } else {
        addressView.showError(getString(R.string.geocode_error));
      }
    }

    @Override
    public void onAddressError(String error) {
      addressView.showError(error);
    }
  }

  private class StateCallback extends BaseApiCallback<Map<String, String>> {
    public StateCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
      super(errorView, screenNavigator, stringService);
    }

    @Override
    public void success(Map<String, String> stateMap, Response response) {
      List<State> stateList = new ArrayList<>();

      // Keys that are null or empty are dropped, and each kept abbreviation is paired with its
      // display name from the map, in the map's iteration order.
      for (String stateAbbreviation : stateMap.keySet()) {
        if (! TextUtils.isEmpty(stateAbbreviation)) {
          State state = new State(stateAbbreviation, stateMap.get(stateAbbreviation));
          stateList.add(state);
        }
      }

      dictionaryService.setStates(stateList);
    }
  }

  private class StoreAddressCallback extends BaseApiCallback<StoreAddressResponse> {
    private Address address;

    public StoreAddressCallback(ErrorView errorView, Address address,
                                ScreenNavigator screenNavigator, StringService stringService) {
      super(errorView, screenNavigator, stringService);
      this.address = address;
    }

    @Override
    public void success(StoreAddressResponse storeAddressResponse, Response response) {
      // The server-assigned id is copied onto the address before it is cached locally.
      address.setId(storeAddressResponse.getId());

      // Existing local defaults are cleared before a new default address is stored.
      if (address.isDefaultAddress()) {
        addressesService.clearDefaultAddress();
      }

      addressesService.storeAddressToDb(address);

      getScreenNavigator().navigateToAddressManagerScreen();
    }

    @Override
    public void onValidationError(RetrofitError error) {
      // A field shows the server message when its error array is non-empty, and its error is
      // cleared otherwise, so messages from an earlier attempt do not linger.
      StoreAddressError errors = (StoreAddressError)error.getBodyAs(StoreAddressError.class);

      if (errors.getCity() != null && errors.getCity().length > 0) {
        addressView.setCityError(errors.getError(errors.getCity()));
      } else {
        addressView.setCityError(null);
      }
      if (errors.getStreet0() != null && errors.getStreet0().length > 0) {
        addressView.setStreet0Error(errors.getError(errors.getStreet0()));
      } else {
        addressView.setStreet0Error(null);
      }
      if (errors.getStreet1() != null && errors.getStreet1().length > 0) {
        addressView.setStreet1Error(errors.getError(errors.getStreet1()));
      } else {
        addressView.setStreet1Error(null);
      }
      if (errors.getState() != null && errors.getState().length > 0) {
        addressView.setStateError(errors.getError(errors.getState()));
      } else {
        addressView.setStateError(null);
      }
      if (errors.getZipCode() != null && errors.getZipCode().length > 0) {
        addressView.setZipError(errors.getError(errors.getZipCode()));
      } else {
        addressView.setZipError(null);
      }
    }
  }

  /**
   * A plain Retrofit callback, so failures bypass BaseApiCallback handling and show a fixed
   * message.
   */
  private class RemoveAddressCallback implements Callback<RemoveAddressResponse> {
    private int addressId;

    public RemoveAddressCallback(int addressId) {
      this.addressId = addressId;
    }

    @Override
    public void success(RemoveAddressResponse removeAddressResponse, Response response) {
      // Looks up the local copy by id so that it can be deleted from the database.
      Address address = addressesService.getAddress(addressId);
      addressesService.removeAddressFromDb(address);

      getScreenNavigator().navigateToAddressManagerScreen();
    }

    @Override
    public void failure(RetrofitError error) {
      addressView.showError("Error");
    }
  }


  public void setAddressView(AddressView addressView) {
    this.addressView = addressView;
  }

  public void setUserService(UserService userService) {
    this.userService = userService;
  }

  public void setLocationService(LocationService locationService) {
    this.locationService = locationService;
  }

  public void setAddressId(int addressId) {
    this.addressId = addressId;
  }

  public void setAddressesService(AddressesService addressesService) {
    this.addressesService = addressesService;
  }

  public void setDictionaryService(DictionaryService dictionaryService) {
    this.dictionaryService = dictionaryService;
  }
}
