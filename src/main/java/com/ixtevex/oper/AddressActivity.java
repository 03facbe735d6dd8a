/*
 * Shows an address form and hands all decisions to an AddressPresenter. onCreate builds the
 * services and gives them to the presenter together with the address id from the launching intent.
 * initUI then starts the presenter. The presenter drives the screen through the AddressView
 * methods: it fills the fields, switches between the save and edit buttons, marks field errors and
 * opens the state picker. The click handlers read the form into a fresh Address and pass it back
 * to the presenter to save, update or remove.
 */
package com.ixtevex.oper;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.dialog.StateDialog;
import com.ixtevex.oper.domain.Address;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.State;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.AddressPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AddressesService;
import com.ixtevex.oper.service.DictionaryService;
import com.ixtevex.oper.service.LocationService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.util.FontCache;
import com.ixtevex.oper.view.AddressView;

import java.util.List;

public class AddressActivity extends ToolbarActivity implements AddressView{

    /**
     * Created in onCreate and used by initUI, onStop and every click handler, so none of them may
     * run before onCreate.
     */
    private AddressPresenter addressPresenter;

    @Bind(R.id.screen_layout) View screen;
    @Bind(R.id.street0) EditText street0EditText;
    @Bind(R.id.street1) EditText street1EditText;
    @Bind(R.id.city) EditText cityEditText;
    @Bind(R.id.state) EditText stateEditText;
    @Bind(R.id.zip) EditText zipEditText;
    @Bind(R.id.default_address) CheckBox defaultAddressCheckBox;
    @Bind(R.id.save_address_button) Button saveAddressButton;
    @Bind(R.id.edit_address_layout) View editAddressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        Intent intent = getIntent();
        // Yields -1 when the intent carries no ADDRESS_ID.
        // AddressManagerActivity.onAddressListener puts a real id there. The presenter receives
        // the raw value, and the meaning of -1 is decided there.
        int addressId = intent.getIntExtra(Constants.ADDRESS_ID, -1);

        LocationService locationService = new LocationService(this);
        UserService userService = new UserService();
        // AddressesService and DictionaryService are both built with the app version taken from
        // OperApplication.
        AddressesService addressesService = new AddressesService(getOperApplication().getAppVersion());
        DictionaryService dictionaryService = new DictionaryService(getOperApplication().getAppVersion());
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        StringService stringService = new StringService(this);

        // Every collaborator and the address id are set here, ahead of addressPresenter.onCreate
        // in initUI.
        addressPresenter = new AddressPresenter();
        addressPresenter.setAddressView(this);
        addressPresenter.setUserService(userService);
        addressPresenter.setAddressesService(addressesService);
        addressPresenter.setLocationService(locationService);
        addressPresenter.setDictionaryService(dictionaryService);
        addressPresenter.setStringService(stringService);
        addressPresenter.setScreenNavigator(screenNavigator);
        addressPresenter.setAddressId(addressId);

    }

    @Override public void initUI() {
        super.initUI();
        // The checkbox label gets the bundled bold font through FontCache before the presenter may
        // fill the form.
        defaultAddressCheckBox.setTypeface(FontCache.getTypeface("ZonaPro-Bold.otf", this));
        // The presenter starts only after view setup, because it can call back into showAddress or
        // setEditMode, which touch the bound fields.
        addressPresenter.onCreate();
    }

    @Override public void showProgress() {

    }

    @Override public void hideProgress() {

    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override protected void onStop() {
        super.onStop();
        addressPresenter.onStop();
    }

    @Override
    public void setEditMode(boolean isEditMode) {

        // true shows the edit layout and hides save; false does the reverse, so exactly one of the
        // two is visible.
        if (isEditMode) {
            editAddressLayout.setVisibility(View.VISIBLE);
            saveAddressButton.setVisibility(View.GONE);

        } else {
            editAddressLayout.setVisibility(View.GONE);
            saveAddressButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * TextView.setError(null) clears the marker, so the presenter can pass null to remove an error
     * it set earlier.
     */
    @Override public void setStreet0Error(String error) {
        street0EditText.setError(error);
    }

    @Override public void setStreet1Error(String error) {
        street1EditText.setError(error);
    }

    @Override public void setCityError(String error) {
        cityEditText.setError(error);
    }

    @Override public void setStateError(String error) {
        stateEditText.setError(error);
    }

    @Override public void setZipError(String error) {
        zipEditText.setError(error);
    }

    @Override public void showAddress(Address address) {
        // A null address leaves the form untouched, keeping anything already typed.
        if(address != null) {
            street0EditText.setText(address.getStreet0());
            street1EditText.setText(address.getStreet1());
            cityEditText.setText(address.getCity());
            stateEditText.setText(address.getState());
            zipEditText.setText(address.getZipCode());
            defaultAddressCheckBox.setChecked(address.getDefaultAddress());
        }
    }

    @Override public void showError(String message) {
        Snackbar.make(screen, message, Snackbar.LENGTH_LONG).show();
    }

    @OnClick(R.id.use_current_loc) public void getCurrentAddress() {
        addressPresenter.getCurrentAddress();
    }

    /**
     * Tapping the state field asks the presenter instead of relying on typing; showStateDialog is
     * the view call that opens the picker.
     */
    @OnClick(R.id.state) public void getState() {
        addressPresenter.setState();
    }

    @Override 
    public void showStateDialog(List<State> stateList) {

        // dialog is final so the anonymous listener can dismiss it. A pick writes the state's
        // abbreviation, not its name, into the field, and getAddress later reads that field as the
        // state.
        final StateDialog dialog = new StateDialog(this);
        dialog.setOnStateListener(new StateDialog.OnStateListener() {
            @Override public void onStateSelected(State state) {
                stateEditText.setText(state.getAbbreviation());
                dialog.dismiss();
            }
        });

        dialog.setStateList(stateList);
        dialog.show();
    }

    @Override public void showLocationSettingError() {

        // The Snackbar action opens the system location-source settings screen, where the user can
        // enable a provider.
        Snackbar.make(screen, getString(R.string.enable_location_provider), Snackbar.LENGTH_LONG)
                .setAction(R.string.settings, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                })
                .show();
    }

    @OnClick(R.id.save_address_button) public void onSaveAddress(View view) {

        // getAddress sets no id on the Address, so for update the presenter relies on the id given
        // to it in onCreate.
        Address address = getAddress();
        addressPresenter.saveAddress(address);
    }

    @OnClick(R.id.remove_address_button) public void onRemoveAddress(View view) {
        addressPresenter.removeAddress();
    }

    @OnClick(R.id.update_address_button) public void onUpdateAddress(View view) {

        Address address = getAddress();
        addressPresenter.updateAddress(address);
    }

    /**
     * Builds a new Address from the current form. Empty fields become "" rather than null, and
     * text is passed untrimmed, so " 12345 " reaches the presenter as typed.
     */
    private Address getAddress() {
        Address address = new Address();

        address.setCity(cityEditText.getText().toString());
        address.setStreet0(street0EditText.getText().toString());
        address.setStreet1(street1EditText.getText().toString());
        address.setState(stateEditText.getText().toString());
        address.setZipCode(zipEditText.getText().toString());
        address.setDefaultAddress(defaultAddressCheckBox.isChecked());

        return address;
    }
}
