/*
 * Drives the profile settings screen: onCreate loads the stored user and shows its fields, and
 * each edit goes through validate, which keeps the typed values and turns the update button on
 * only when something differs. update sends those kept values plus an avatar file through
 * ProfileService. The avatar is the temporary file when setPhotoChanged(true) was called and the
 * saved one otherwise. UpdateCallback copies the server's answer into the presenter fields and the
 * user, saves the user and asks for an SMS code when the phone is unconfirmed, and
 * confirmPhoneNumber sends that code. onCreate must run before validate, update or
 * confirmPhoneNumber, since they read the user it loads.
 */
package com.ixtevex.oper.presenter;

import android.util.Log;

import com.ixtevex.oper.R;
import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.api.error.UpdateSettingsError;
import com.ixtevex.oper.api.response.UpdateSettingsResponse;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.ImageService;
import com.ixtevex.oper.service.ProfileService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.ErrorView;
import com.ixtevex.oper.view.SettingsView;

import java.io.File;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SettingsPresenter extends BasePresenter {
    private ProfileService profileService;
    private SettingsView settingsView;
    private UserService userService;
    private User user;
    private ImageService imageService;

    /**
     * Values from the last validate call; update sends them, and a successful update replaces them
     * with the server's values.
     */
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String gender;
    private String birthDate;
    /**
     * Makes getPhotoPath choose the temporary avatar over the saved one; it is cleared after a
     * successful update.
     */
    private boolean photoChanged;

    public void onCreate() {
        user = userService.getUser();
        settingsView.showUserData(user.getFirstName(), user.getLastName(), user.getBirthDate(), user.getGender(), user.getPhone());

        // A leftover temporary avatar is deleted unless the photo is flagged as changed, so
        // setPhotoChanged(true) must come before onCreate to keep a freshly cropped image.
        File tmpAvatar = new File(imageService.getTmpAvatarPath());
        if (!photoChanged && tmpAvatar.exists()) {
            Log.d(this.getClass().getName(), "Deleting tmp avatar");
            tmpAvatar.delete();
        }
    }

    public void validate(String firstName, String lastName, String phoneNumber, String gender, String birthDate) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.gender = gender;
        this.birthDate = birthDate;

        // The arguments must not be null, since equals is called on them; a null stored value
        // compares as changed. Example: only the phone differs, so this is false and the button is
        // enabled whatever the avatar state.
        boolean allFieldsAreUnchanged = firstName.equals(user.getFirstName()) &&
                lastName.equals(user.getLastName()) &&
                phoneNumber.equals(user.getPhone()) &&
                gender.equals(user.getGender()) &&
                birthDate.equals(user.getBirthDate());

        // The button stays off only when all five fields match and the image service reports no
        // avatar change.
        settingsView.enableUpdate(!(allFieldsAreUnchanged && !imageService.isAvatarChanged()));
    }

    public void update() {
        // Disabling first stops a second tap from sending a duplicate request; the callback turns
        // the button back on in success and in failure.
        settingsView.enableUpdate(false);

        // Sends the values kept by validate, so validate must have run since onCreate; the photo
        // File is built from the path whether or not such a file exists.
        profileService.updateUser(firstName, lastName, phoneNumber, gender, birthDate, new File(getPhotoPath()),
                user.getAccessToken(), new UpdateCallback(settingsView, getScreenNavigator(), getStringService()));
    }

    public void confirmPhoneNumber(String code) {
        profileService.confirmPhoneNumber(code, user.getAccessToken(), new ConfirmPhoneNumberCallback(settingsView, getScreenNavigator(), getStringService()));
    }

    public void showAvatar() {
        File photoFile = new File(getPhotoPath());

        if (photoFile.exists()) {
            settingsView.showPhoto(photoFile);
        }
    }

    public void cropImage(String filename) {
        if (filename == null)
            filename = imageService.getTmpAvatarPath();

        File newAvatar = new File(filename);
        // The crop screen opens only for an existing file; otherwise a missing-file message is
        // shown.
        if (newAvatar.exists())
            getScreenNavigator().navigateToPhotoCropScreen(filename);
        else
            settingsView.showError(getString(R.string.missing_file));
    }

    private String getPhotoPath() {
        return photoChanged ? imageService.getTmpAvatarPath() : imageService.getAvatarPath();
    }

    public String getTmpAvatarPath() {
        return imageService.getTmpAvatarPath();
    }

    public void setSettingsView(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setProfileService(ProfileService profileService) {
        this.profileService = profileService;
    }

    public void setImageService(ImageService imageService) {
        this.imageService = imageService;
    }

    public void setPhotoChanged(boolean photoChanged) {
        this.photoChanged = photoChanged;
    }

    private class UpdateCallback extends BaseApiCallback<UpdateSettingsResponse> {
        public UpdateCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        @Override
        public void success(UpdateSettingsResponse updateSettingsResponse, Response response) {
            imageService.swapAvatars();
            // The new photo is now the saved avatar, which the next update uploads.
            photoChanged = false;

            // Server values replace what was typed, so the presenter fields, the user and its
            // saved copy hold the same data; balance and rewards are refreshed too.
            firstName = updateSettingsResponse.getFirstName();
            lastName = updateSettingsResponse.getLastName();
            phoneNumber = updateSettingsResponse.getPhone();
            gender = updateSettingsResponse.getGender();
            birthDate = updateSettingsResponse.getBirthDate();

            user.setFirstName(firstName);
            user.setLastName(lastName);
            user.setPhone(phoneNumber);
            user.setGender(gender);
            user.setBirthDate(birthDate);
            user.setBalance(updateSettingsResponse.getBalance());
            user.setRewards(updateSettingsResponse.getRewards());

            userService.saveUser(user);

            // An unconfirmed phone opens the SMS dialog, whose code goes to confirmPhoneNumber.
            if (!updateSettingsResponse.isPhoneConfirmed()) {
                settingsView.showSmsDialog();
            }
            settingsView.enableUpdate(true);
        }

        @Override
        public void onValidationError(RetrofitError error) {

            // Base handling runs first; then each field error is shown on its field, and a field
            // without an error gets null, which clears a message left from an earlier attempt.
            super.onValidationError(error);
            UpdateSettingsError updateSettingsError = (UpdateSettingsError) error.getBodyAs(UpdateSettingsError.class);

            if (updateSettingsError.getFirstName() != null)
                settingsView.setFirstNameError(updateSettingsError.getError(updateSettingsError.getFirstName()));
            else
                settingsView.setFirstNameError(null);

            if (updateSettingsError.getLastName() != null)
                settingsView.setLastNameError(updateSettingsError.getError(updateSettingsError.getLastName()));
            else
                settingsView.setLastNameError(null);

            if (updateSettingsError.getPhone() != null)
                settingsView.setPhoneError(updateSettingsError.getError(updateSettingsError.getPhone()));
            else
                settingsView.setPhoneError(null);

            if (updateSettingsError.getGender() != null)
                settingsView.setGenderError(updateSettingsError.getError(updateSettingsError.getGender()));
            else
                settingsView.setGenderError(null);

            if (updateSettingsError.getBirthDate() != null)
                settingsView.setBirthDateError(updateSettingsError.getError(updateSettingsError.getBirthDate()));
            else
                settingsView.setBirthDateError(null);

            // The image has no input field, so its error goes to the general error display and
            // nothing here clears it.
            if (updateSettingsError.getImage() != null)
                settingsView.showError(updateSettingsError.getError(updateSettingsError.getImage()));

        }

        @Override
        public void failure(RetrofitError error) {
            super.failure(error);
            // Turns the button back on so the user can retry.
            settingsView.enableUpdate(true);
        }
    }

    /**
     * Raw-typed callback; all error handling is left to BaseApiCallback.
     */
    private class ConfirmPhoneNumberCallback extends BaseApiCallback {
        public ConfirmPhoneNumberCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        // Nothing to do once the phone number is confirmed
        @Override
        public void success(Object o, Response response) {
        }
    }
}
