/*
 * Updates the signed-in user's profile and confirms phone numbers through the remote API. Each
 * call passes the app version fixed at construction, and results arrive through callbacks.
 */
package com.ixtevex.oper.service;

import com.ixtevex.oper.api.ProfileApi;
import com.ixtevex.oper.api.response.UpdateSettingsResponse;
import com.ixtevex.oper.domain.Constants;

import java.io.File;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class ProfileService {
    private ProfileApi profileApi;
    private String appVersion;

    public ProfileService(String appVersion) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .setLogLevel(RestAdapter.LogLevel.NONE).build();
        this.profileApi = restAdapter.create(ProfileApi.class);
        this.appVersion = appVersion;
    }

    public void updateUser(String firstName, String lastName, String phone, String gender, String birthDate,
                           File photoFile, String accessToken, Callback<UpdateSettingsResponse> callback){
        // Every field is wrapped as a TypedString and the photo as a TypedFile, the part types
        // Retrofit uses for multipart bodies. The photo is always labelled image/png, whatever its
        // real format. The access token and app version travel as parts of the same request.
        profileApi.updateUser(new TypedString(firstName), new TypedString(lastName),
                new TypedString(phone), new TypedString(gender), new TypedString(birthDate),
                new TypedString(accessToken), new TypedString(appVersion),
                new TypedFile("image/png", photoFile), callback);
    }

    public void confirmPhoneNumber(String code, String accessToken, Callback<Object> callback) {
        profileApi.confirmPhoneNumber(code, accessToken, appVersion, callback);
    }


}
