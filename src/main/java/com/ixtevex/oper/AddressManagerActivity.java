/*
 * Lists addresses through an AddressManagerPresenter, which onCreate builds and gives its
 * services. Each onResume calls the presenter's onCreate, so the list loads on first show and
 * again whenever the screen returns to the front. A swipe calls refreshAddresses. Results come
 * back through showAddresses, which installs a new adapter, or through showError; both stop the
 * refresh spinner. The adapter is given this activity as its listener, and onAddressListener opens
 * AddressActivity for the id it receives.
 */
package com.ixtevex.oper;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.adapter.AddressAdapter;
import com.ixtevex.oper.domain.Address;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.listener.OnAddressListener;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.AddressManagerPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AddressesService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.AddressManagerView;

import java.util.List;

public class AddressManagerActivity extends ToolbarActivity implements AddressManagerView, OnAddressListener {

    @Bind(R.id.address_list) RecyclerView recyclerView;
    @Bind(R.id.addresses_refresh_layout) SwipeRefreshLayout addressesRefreshLayout;
    @Bind(R.id.screen_layout) View screen;

    private AddressManagerPresenter addressManagerPresenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);

        AddressesService addressesService = new AddressesService(getOperApplication().getAppVersion());
        UserService userService = new UserService();
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        StringService stringService = new StringService(this);

        addressManagerPresenter = new AddressManagerPresenter();
        addressManagerPresenter.setAddressManagerView(this);
        addressManagerPresenter.setUserService(userService);
        addressManagerPresenter.setAddressesService(addressesService);
        addressManagerPresenter.setScreenNavigator(screenNavigator);
        addressManagerPresenter.setStringService(stringService);
    }

    @Override public void initUI() {
        super.initUI();

        // The list needs a layout manager before any adapter set in showAddresses can draw rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressesRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                addressManagerPresenter.refreshAddresses();
            }
        });
    }

    @Override public void showProgress() {

    }

    @Override public void hideProgress() {

    }

    @Override protected void onResume() {
        super.onResume();
        // Runs on every resume, not once, so an address saved or removed in AddressActivity shows
        // up when the user comes back here.
        addressManagerPresenter.onCreate();
    }

    @OnClick(R.id.fab) public void addAddress() {
        addressManagerPresenter.addAddress();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    /**
     * Home is handled as a back press and reports true. Any other item goes to the superclass, and
     * its result is returned.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    /**
     * The id goes into the extra that AddressActivity.onCreate reads with -1 as its default.
     */
    @Override public void onAddressListener(int addressId) {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra(Constants.ADDRESS_ID, addressId);
        startActivity(intent);
    }

    @Override public void showAddresses(List<Address> addresses) {

        // A new adapter is built for each result, so the list shows exactly the latest addresses;
        // this activity serves as both context and row listener.
        recyclerView.setAdapter(new AddressAdapter(this, addresses, this));
        // This call also answers the initial load, when no refresh is running, so the spinner is
        // stopped only if active.
        if(addressesRefreshLayout.isRefreshing()) {
            addressesRefreshLayout.setRefreshing(false);
        }
    }

    @Override public void showError(String message) {
        // A failed pull-to-refresh ends here, so its spinner is stopped too.
        addressesRefreshLayout.setRefreshing(false);
        Snackbar.make(screen, message, Snackbar.LENGTH_LONG).show();
    }
}
