/*
 * Turns a failed Retrofit call into one handler call chosen by HTTP status, so subclasses react to
 * each case without inspecting RetrofitError themselves. When a response exists, 401, 422 and 426
 * each have their own hook, and any other status goes to onUnknownError. With no response, only a
 * NETWORK failure is reported. success is left for subclasses to implement.
 */
package com.ixtevex.oper.api.callback;

import com.ixtevex.oper.api.error.AppVersionError;

import retrofit.Callback;
import retrofit.RetrofitError;

public abstract class AbstractOperApiCallback<T> implements Callback<T> {

    @Override
    public void failure(RetrofitError error) {
        // A null error, or one that has no response and whose kind is not NETWORK (a conversion or
        // unexpected error), reaches no handler at all.
        if (error != null && error.getResponse() != null) {
            switch (error.getResponse().getStatus()) {
                case 401:
                    onUnauthorized(error);
                    break;
                case 422:
                    onValidationError(error);
                    break;
                case 426:
                    // For 426 the body is parsed into AppVersionError, so the hook receives the
                    // typed body instead of the raw RetrofitError.
                    AppVersionError appVersionError = (AppVersionError) error.getBodyAs(AppVersionError.class);
                    onAppVersionError(appVersionError);
                    break;
                default:
                    onUnknownError(error);
                    break;
            }
        } else if (error != null && error.getKind().equals(RetrofitError.Kind.NETWORK))
            onNetworkConnectionError();
    }

    public abstract void onUnauthorized(RetrofitError error);

    public abstract void onValidationError(RetrofitError error);

    public abstract void onAppVersionError(AppVersionError error);

    public abstract void onUnknownError(RetrofitError error);

    public abstract void onNetworkConnectionError();

}
