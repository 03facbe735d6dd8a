/*
 * Submits a promotion code for the current user and reports the result. validate keeps submit
 * enabled only for non-empty input. submit shows progress and disables the button until the
 * callback answers. On success the results are shown. On a validation error the message is looked
 * up from the error body, first by its result and then by its code, and submit is enabled again.
 * Other failures go through the base callback handling, after which progress is hidden.
 */
package com.ixtevex.oper.presenter;

import android.text.TextUtils;

import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.api.error.PromoCodeError;
import com.ixtevex.oper.api.response.PromoCodeResponse;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.PromotionsService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.ErrorView;
import com.ixtevex.oper.view.PromotionsView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PromotionsPresenter extends BasePresenter {

    private PromotionsView promotionsView;

    private UserService userService;

    private PromotionsService promotionsService;

    private User user;

    @Override
    public void onCreate() {
        user = userService.getUser();
    }

    public void submit(String promoCode) {
        promotionsView.showProgress();
        // The button stays off during the request so the same code is not sent twice.
        promotionsView.enableSubmitButton(false);
        promotionsService.sendPromotionsCode(promoCode, user.getAccessToken(), new PromoCodeCallback(promotionsView, getScreenNavigator(), getStringService()));
    }

    public void validate(String promoCode) {
        // TextUtils.isEmpty treats null and the empty string alike, so both disable submit.
        promotionsView.enableSubmitButton(!TextUtils.isEmpty(promoCode));
    }

    private class PromoCodeCallback extends BaseApiCallback<PromoCodeResponse> {

        public PromoCodeCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        @Override
        public void success(PromoCodeResponse promoCodeResponse, Response response) {
            promotionsView.hideProgress();
            promotionsView.showResults(promoCodeResponse.getResults());
        }

        @Override
        public void onValidationError(RetrofitError retrofitError) {
            // The error body is parsed as a PromoCodeError to get a message keyed by result or
            // code.
            PromoCodeError promoCodeError = (PromoCodeError) retrofitError.getBodyAs(PromoCodeError.class);
            String errorDescription = promoCodeError.getError(promoCodeError.getResult());
            // Falls back to the code-based message when the result gives none.
            if (TextUtils.isEmpty(errorDescription)) {
                errorDescription = promoCodeError.getError(promoCodeError.getCode());
            }
            promotionsView.showError(errorDescription);
            promotionsView.enableSubmitButton(true);
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            // Base handling runs first, then progress is hidden.
            super.failure(retrofitError);
            promotionsView.hideProgress();
        }
    }

    public void setPromotionsView(PromotionsView promotionsView) {
        this.promotionsView = promotionsView;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setPromotionsService(PromotionsService promotionsService) {
        this.promotionsService = promotionsService;
    }
}
