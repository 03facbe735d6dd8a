/*
 * Default failure handling for API calls: each case shows a message on the injected ErrorView, and
 * a 401 also sends the user to the login screen. success does nothing, so a subclass overrides it,
 * and any handler, when a call needs its result or a specific message.
 */
package com.ixtevex.oper.api.callback;

import com.ixtevex.oper.R;
import com.ixtevex.oper.api.error.AppVersionError;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.ErrorView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BaseApiCallback<T> extends AbstractOperApiCallback<T> {

    private ErrorView errorView;
    private ScreenNavigator screenNavigator;
    private StringService stringService;

    public BaseApiCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
        this.errorView = errorView;
        this.screenNavigator = screenNavigator;
        this.stringService = stringService;
    }

    @Override
    public void success(T response, Response response2) {
    }

    @Override
    public void onUnauthorized(RetrofitError error) {
        // The text comes from a string resource through StringService, while the other handlers
        // pass a literal.
        errorView.showError(stringService.getString(R.string.error_message));
        // Navigation follows the message, so an unauthorized call always ends on the login screen.
        screenNavigator.navigateToLoginScreen();
    }

    @Override
    public void onValidationError(RetrofitError error) {
        errorView.showError("Error");
    }

    @Override
    public void onAppVersionError(AppVersionError error) {
        // Passes the body's appVersion array to getError and shows whatever text that returns.
        errorView.showError(error.getError(error.getAppVersion()));
    }

    @Override
    public void onUnknownError(RetrofitError error) {
        errorView.showError("Error");
    }

    @Override
    public void onNetworkConnectionError() {
        errorView.showError("Error");
    }

}
