/*
 * Lets the user choose take-out or delivery and the delivery address. onCreate creates the
 * services and a ToolbarPresenter and an OrderTypePresenter; the toolbar presenter is also handed
 * to the order-type presenter. initUI starts the order-type presenter. Clicks go to that
 * presenter, which answers through the OrderTypeView methods here: a delivery address, the
 * empty-address panel, an address picker dialog or an error message.
 */
package com.ixtevex.oper;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.dialog.AddressDialog;
import com.ixtevex.oper.domain.Address;
import com.ixtevex.oper.listener.OnAddressListener;
import com.ixtevex.oper.listener.OnNewAddressListener;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.OrderTypePresenter;
import com.ixtevex.oper.presenter.ToolbarPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AddressesService;
import com.ixtevex.oper.service.CartService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.OrderTypeView;

import java.util.List;

/**
 * Serves as the OrderTypeView for orderTypePresenter and only toggles widgets or shows dialogs in
 * response to its calls.
 */
public class OrderTypeActivity extends ToolbarActivity implements OrderTypeView {

    @Bind(R.id.no_address_layout)
    View noAddressLayout;

    @Bind(R.id.address_layout)
    View addressLayout;

    @Bind(R.id.delivery_address1)
    TextView deliveryAddress1View;

    @Bind(R.id.delivery_address2)
    TextView deliveryAddress2View;

    @Bind(R.id.screen_layout)
    View screen;

    /**
     * Assigned in onCreate; initUI, the click handlers and the dialog listeners all use it.
     */
    private OrderTypePresenter orderTypePresenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id bound for this activity, since each is looked up as
        // required.
        setContentView(R.layout.activity_order_type);

        ScreenNavigator screenNavigator = new ScreenNavigator(this);

        AddressesService addressesService = new AddressesService(
                getOperApplication().getAppVersion());
        UserService userService = new UserService();
        CartService cartService = CartService.getInstance();
        StringService stringService = new StringService(this);

        ToolbarPresenter toolbarPresenter = new ToolbarPresenter();
        toolbarPresenter.setToolbarView(this);
        toolbarPresenter.setUserService(userService);
        toolbarPresenter.setScreenNavigator(screenNavigator);
        setToolbarPresenter(toolbarPresenter);

        orderTypePresenter = new OrderTypePresenter();
        orderTypePresenter.setOrderTypeView(this);
        orderTypePresenter.setAddressesService(addressesService);
        orderTypePresenter.setUserService(userService);
        orderTypePresenter.setScreenNavigator(screenNavigator);
        // The order-type presenter receives the same toolbar presenter that is registered with the
        // base activity, so both refer to one instance.
        orderTypePresenter.setToolbarPresenter(toolbarPresenter);
        orderTypePresenter.setCartService(cartService);
        orderTypePresenter.setStringService(stringService);
    }

    @Override public void initUI() {
        super.initUI();
        // Called after the base setup, so the presenter's first view calls can reach the bound
        // widgets.
        orderTypePresenter.onCreate();
    }

    @OnClick(R.id.take_out_button) public void navigateToTakeOutRestaurant() {
        orderTypePresenter.navigateToTakeOutRestaurant();
    }

    @OnClick(R.id.delivery_button) public void navigateToDeliveryRestaurant() {
        orderTypePresenter.navigateToDeliveryRestaurant();
    }

    @OnClick(R.id.address_layout) public void onChangeAddress() {
        orderTypePresenter.changeAddress();
    }

    @OnClick(R.id.no_address_layout) public void onNoAddress() {
        orderTypePresenter.navigateToAddressManager();
    }

    /**
     * Shows the two address lines and swaps the panels; INVISIBLE keeps the hidden panel's space
     * in the layout.
     */
    @Override
    public void showDeliveryAddress(String address1, String address2) {
        deliveryAddress1View.setText(address1);
        deliveryAddress2View.setText(address2);

        noAddressLayout.setVisibility(View.INVISIBLE);
        addressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of showDeliveryAddress: the no-address panel becomes visible and the address
     * panel invisible.
     */
    @Override public void showNoDeliveryAddress() {
        noAddressLayout.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * A new dialog is built on each call. Each listener reports to the presenter and then
     * dismisses it, so picking an address or asking for a new one closes the dialog. addressDialog
     * is final so the anonymous listeners can capture it.
     */
    @Override public void showAddressesDialog(List<Address> addressList) {
        final AddressDialog addressDialog = new AddressDialog(this);
        addressDialog.setOnAddressListener(new OnAddressListener() {
            @Override public void onAddressListener(int addressId) {
                orderTypePresenter.setAddress(addressId);
                addressDialog.dismiss();
            }
        });
        addressDialog.setOnNewAddressListener(new OnNewAddressListener() {
            @Override public void onNewAddress() {
                orderTypePresenter.navigateToAddressManager();
                addressDialog.dismiss();
            }
        });
        addressDialog.setAddressList(addressList);
        addressDialog.show();
    }

    /**
     * Shown on the screen root bound from screen_layout, for the long Snackbar duration.
     */
    @Override public void showError(String message) {
        Snackbar.make(screen, message, Snackbar.LENGTH_LONG).show();
    }
}
