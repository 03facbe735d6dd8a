/*
 * Shows the user's sharing promo code and profit, which the server returns only once the phone
 * number is confirmed. onCreate reads the stored user and requests the code. If the phone is
 * unconfirmed, the view shows an SMS code dialog whose code goes to confirmPhoneNumber. A
 * successful confirmation requests the sharing code again, so the flow returns to the same handler
 * until the phone is confirmed. onCreate must run before confirmPhoneNumber, because both use the
 * user it loads.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.api.error.ConfirmPhoneNumberError;
import com.ixtevex.oper.api.response.SharingCodeResponse;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.ProfileService;
import com.ixtevex.oper.service.SharingService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.ErrorView;
import com.ixtevex.oper.view.FreeFoodView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class FreeFoodPresenter extends BasePresenter {

    private FreeFoodView freeFoodView;
    private SharingService sharingService;
    private UserService userService;
    private ProfileService profileService;
    /**
     * Loaded in onCreate, this user supplies the access token for every request.
     */
    private User user;

    @Override
    public void onCreate() {
        user = userService.getUser();

        // Progress is hidden only when a confirmed code arrives.
        freeFoodView.showProgress();
        sharingService.getSharingCode(user.getAccessToken(),
            new SharingCodeCallback(freeFoodView, getScreenNavigator(), getStringService()));
    }

    public void confirmPhoneNumber(String code) {
        profileService.confirmPhoneNumber(code, user.getAccessToken(),
                new ConfirmPhoneNumberCallback(freeFoodView, getScreenNavigator(),
                        getStringService()));
    }

    public void setFreeFoodView(FreeFoodView freeFoodView) {
        this.freeFoodView = freeFoodView;
    }

    public void setSharingService(SharingService sharingService) {
        this.sharingService = sharingService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setProfileService(ProfileService profileService) {
        this.profileService = profileService;
    }

    private class ConfirmPhoneNumberCallback extends BaseApiCallback {
        public ConfirmPhoneNumberCallback(ErrorView errorView, ScreenNavigator screenNavigator,
                StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        /**
         * Confirmation succeeded, so the sharing code is fetched again, and its callback now shows
         * the code instead of the dialog.
         */
        @Override
        public void success(Object o, Response response) {
            sharingService.getSharingCode(user.getAccessToken(),
                    new SharingCodeCallback(freeFoodView, getScreenNavigator(),
                            getStringService()));
        }

        @Override
        public void onValidationError(RetrofitError error) {
            ConfirmPhoneNumberError confirmPhoneNumberError = (ConfirmPhoneNumberError)
                    error.getBodyAs(ConfirmPhoneNumberError.class);
            // The code-field message is shown and the dialog reopened so that another code can be
            // entered.
            freeFoodView.showError(confirmPhoneNumberError.getError(
                    confirmPhoneNumberError.getCode()));
            freeFoodView.showSmsCodeDialog();
        }
    }

    private class SharingCodeCallback extends BaseApiCallback<SharingCodeResponse> {
        public SharingCodeCallback(ErrorView errorView, ScreenNavigator screenNavigator,
                StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        @Override
        public void success(SharingCodeResponse sharingCodeResponse, Response response) {
            // Only a confirmed phone unlocks the code, the profit and sharing. Otherwise the SMS
            // dialog is shown and progress stays visible.
            if (sharingCodeResponse.isPhoneConfirmed()) {
                freeFoodView.showPromoCode(sharingCodeResponse.getCode());
                freeFoodView.showProfit(sharingCodeResponse.getProfit());
                freeFoodView.hideProgress();
                freeFoodView.enableSharing(true);
            } else {
                freeFoodView.showSmsCodeDialog();
            }
        }
    }

}
