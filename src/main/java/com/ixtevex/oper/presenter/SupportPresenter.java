/*
 * Sends a support message: validate enables submit for any non-empty text, and submit disables it,
 * shows progress and sends the text with the user's access token. SupportCallback shows the
 * returned results, or the errors. onCreate must run before submit because it loads the user.
 */
package com.ixtevex.oper.presenter;

import android.text.TextUtils;

import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.api.error.SupportError;
import com.ixtevex.oper.api.response.SupportResponse;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.service.SupportService;
import com.ixtevex.oper.view.ErrorView;
import com.ixtevex.oper.view.SupportView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SupportPresenter extends BasePresenter {
    private SupportService supportService;
    private SupportView supportView;
    private UserService userService;
    private User user;

    /**
     * Caches the stored user; submit reads its access token.
     */
    public void onCreate() {
        user = userService.getUser();
    }

    public void validate(String content) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so text of only spaces
        // still enables the button.
        supportView.enableSubmitButton(!TextUtils.isEmpty(content));
    }

    public void submit(String content) {
        // Progress and a disabled button prevent a second send while the request is pending.
        supportView.showProgress();
        supportView.enableSubmitButton(false);
        supportService.sendSupportFeedback(content, user.getAccessToken(), new SupportCallback(supportView, getScreenNavigator(), getStringService()));
    }

    public void setSupportView(SupportView supportView) {
        this.supportView = supportView;
    }

    public void setSupportService(SupportService supportService) {
        this.supportService = supportService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    private class SupportCallback extends BaseApiCallback<SupportResponse> {

        public SupportCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        @Override
        public void success(SupportResponse supportResponse, Response response) {
            // Submit stays disabled after success until validate runs again.
            supportView.hideProgress();
            supportView.showResults(supportResponse.getResults());
        }

        @Override
        public void onValidationError(RetrofitError error) {

            // The error body is read as SupportError; only its content entry is tied to an input
            // field.
            SupportError supportError = (SupportError) error.getBodyAs(SupportError.class);

            // A content error re-enables submit so the text can be edited and resent. Any other
            // validation error hides the progress and shows a general message; failure then
            // re-enables submit.
            if (supportError.getContent() != null) {
                supportView.hideProgress();
                supportView.enableSubmitButton(true);
                supportView.showContentError(supportError.getError(supportError.getContent()));
            } else {
                supportView.hideProgress();
                supportView.showError("Unknown Error");
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // After any failure the base handling runs, then the message can be sent again.
            super.failure(error);
            supportView.hideProgress();
            supportView.enableSubmitButton(true);
        }
    }
}
