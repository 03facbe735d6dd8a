/*
 * Profile settings contract: shows the user's fields and a photo file, sets an error per field,
 * toggles the update action and opens an SMS dialog, with error display but no progress methods.
 */
package com.ixtevex.oper.view;

import java.io.File;

public interface SettingsView extends ErrorView {

    void showSmsDialog();

    void showUserData(String firstName, String lastName, String birthDate,
                      String gender, String phone);

    void showPhoto(File photoFile);

    void setFirstNameError(String message);

    void setLastNameError(String message);

    void setBirthDateError(String message);

    void setPhoneError(String message);

    void setGenderError(String message);

    void enableUpdate(boolean enable);
}
