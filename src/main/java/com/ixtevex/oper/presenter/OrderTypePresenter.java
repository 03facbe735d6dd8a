/*
 * Lets the user choose between takeout and delivery and shows which address delivery will use. On
 * creation it takes the locally stored default address if there is one and records its id in
 * CartService. Otherwise it fetches the address list from the server, and AddressesCallback picks
 * the default from it. The chosen order type and delivery address id are written to CartService,
 * where the confirmation screen reads them. changeAddress offers the stored addresses and
 * setAddress applies the one picked.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.domain.Address;
import com.ixtevex.oper.domain.OrderType;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AddressesService;
import com.ixtevex.oper.service.CartService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.util.StringUtils;
import com.ixtevex.oper.view.ErrorView;
import com.ixtevex.oper.view.OrderTypeView;

import java.util.List;

import retrofit.client.Response;

public class OrderTypePresenter extends BasePresenter {

    private OrderTypeView orderTypeView;

    private UserService userService;
    private AddressesService addressesService;
    private CartService cartService;
    private ToolbarPresenter toolbarPresenter;

    private User user;

    @Override
    public void onCreate() {
        super.onCreate();
        user = userService.getUser();
        // A local default avoids a network request; the toolbar is refreshed on both paths.
        Address defaultAddress = addressesService.getDefaultAddress();
        if (defaultAddress != null) {
            cartService.setDeliveryAddressId(defaultAddress.getId());
            orderTypeView.showDeliveryAddress(getAddressFirstLine(defaultAddress), getAddressSecondLine(defaultAddress));
        } else {
            addressesService.getAddressesList(user.getAccessToken(), new AddressesCallback(orderTypeView, getScreenNavigator(), getStringService()));
        }
        toolbarPresenter.updateUserToolbar();
    }

    public void navigateToTakeOutRestaurant() {
        // The type is stored before navigating so later screens, such as order confirmation, can
        // tell takeout from delivery.
        cartService.setOrderType(OrderType.TAKEOUT);
        getScreenNavigator().navigateToRestaurantsScreen(OrderType.TAKEOUT);
    }

    public void navigateToDeliveryRestaurant() {
        cartService.setOrderType(OrderType.DELIVERY);
        getScreenNavigator().navigateToRestaurantsScreen(OrderType.DELIVERY);
    }

    public void navigateToAddressManager() {
        getScreenNavigator().navigateToAddressManagerScreen();
    }

    public void changeAddress() {
        // Reads only the local copy, which AddressesCallback fills when the server list has a
        // default.
        List<Address> addressList = addressesService.getAddressesListFromDb();
        orderTypeView.showAddressesDialog(addressList);
    }

    /**
     * The id must exist locally.
     */
    public void setAddress(int addressId) {
        cartService.setDeliveryAddressId(addressId);

        Address address = addressesService.getAddress(addressId);
        orderTypeView.showDeliveryAddress(getAddressFirstLine(address), getAddressSecondLine(address));
    }

    /**
     * Joins the two street lines and skips empty ones: "1 Main St" and "Apt 2" give "1 Main St Apt
     * 2". With only the first line, the result keeps a trailing space.
     */
    private String getAddressFirstLine(Address address) {
        StringBuilder addressFirstLine = new StringBuilder();
        if (!StringUtils.isEmpty(address.getStreet0())) {
            addressFirstLine.append(address.getStreet0()).append(" ");
        }
        if (!StringUtils.isEmpty(address.getStreet1())) {
            addressFirstLine.append(address.getStreet1());
        }
        return addressFirstLine.toString();
    }

    /**
     * Writes city, state and zip without checks, for example "Springfield, IL 62701".
     */
    private String getAddressSecondLine(Address address) {
        StringBuilder addressSecondLine = new StringBuilder();
        addressSecondLine
                .append(address.getCity()).append(", ")
                .append(address.getState())
                .append(" ").append(address.getZipCode());
        return addressSecondLine.toString();
    }

    public void setOrderTypeView(OrderTypeView orderTypeView) {
        this.orderTypeView = orderTypeView;
    }

    public void setAddressesService(AddressesService addressesService) {
        this.addressesService = addressesService;
    }

    public void setToolbarPresenter(ToolbarPresenter toolbarPresenter) {
        this.toolbarPresenter = toolbarPresenter;
    }

    public void setCartService(CartService cartService) {
        this.cartService = cartService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    /**
     * Uses the first address flagged as default. When none is flagged, or the list is null or
     * empty, the view shows that no delivery address is set.
     */
    public class AddressesCallback extends BaseApiCallback<List<Address>> {

        public AddressesCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        @Override
        public void success(List<Address> addresses, Response response) {
            if (addresses != null && !addresses.isEmpty()) {
                Address defaultAddress = null;
                for (Address address : addresses) {
                    if (address.isDefaultAddress()) {
                        defaultAddress = address;
                        break;
                    }
                }
                if (defaultAddress != null) {
                    cartService.setDeliveryAddressId(defaultAddress.getId());
                    orderTypeView.showDeliveryAddress(getAddressFirstLine(defaultAddress), getAddressSecondLine(defaultAddress));
                    // The list is saved locally only when a default was found, so the next
                    // onCreate can read it without a request.
                    addressesService.storeAddressesToDb(addresses);
                } else {
                    orderTypeView.showNoDeliveryAddress();
                }
            } else {
                orderTypeView.showNoDeliveryAddress();
            }
        }
    }
}
