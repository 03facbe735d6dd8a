/*
 * Screen contract for one address: shows it, offers a list of states to pick from, sets an error
 * per field, reports a location setting problem and toggles edit mode.
 */
package com.ixtevex.oper.view;

import com.ixtevex.oper.domain.Address;
import com.ixtevex.oper.domain.State;

import java.util.List;

public interface AddressView extends ProgressView, ErrorView {

    void showAddress(Address address);

    void showStateDialog(List<State> states);

    void setStreet0Error(String message);

    void setStreet1Error(String message);

    void setCityError(String message);

    void setZipError(String message);

    void setStateError(String message);

    void showLocationSettingError();

    void setEditMode(boolean edit);
}
