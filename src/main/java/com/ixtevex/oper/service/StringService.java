/*
 * Supplies UI strings that server-downloaded translations can override. updateStrings fetches
 * translations by device type, and with the default callback stores them through DBFlow. getString
 * maps an Android string resource to its entry name, looks that name up in the local table and
 * falls back to the bundled resource. The Context is needed for every resource lookup.
 */
package com.ixtevex.oper.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixtevex.oper.api.StringApi;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.StringTranslation;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class StringService {

    /**
     * Sent as the device type parameter of every translation request.
     */
    private static final String DEVICE_TYPE = "POSSidekick";

    private StringApi stringApi;
    private Context context;

    public StringService(Context context) {

        //Hack For dbFlow combined with retrofit
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Skips fields declared as DBFlow's ModelAdapter, so StringTranslation
                        // models parse straight from the response without Gson touching that
                        // adapter.
                        return f.getDeclaredClass().equals(ModelAdapter.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                }).create();

        // Create adapter
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        this.context = context;
        this.stringApi = restAdapter.create(StringApi.class);

    }

    public String getString(int stringId) {
        // Example: for a resource entry named welcome, the row with id welcome is used if its
        // translation is non-empty. A missing row, or a null or empty translation, falls back to
        // the app's own string.
        String stringEntryName = context.getResources().getResourceEntryName(stringId);
        StringTranslation stringTranslation = getStringFromDb(stringEntryName);
        return stringTranslation != null && !TextUtils.isEmpty(stringTranslation.getTranslation()) ?
                stringTranslation.getTranslation() : context.getResources().getString(stringId);
    }

    /**
     * Only starts the download; with a caller-supplied callback nothing is saved unless that
     * callback calls saveStringsToDb.
     */
    public void updateStrings(Callback<List<StringTranslation>> callback) {
        stringApi.getStrings(DEVICE_TYPE, callback);
    }

    public void updateStrings() {
        // StringTranslations saves a non-empty result and only logs on failure.
        updateStrings(new StringTranslations());
    }

    public void saveStringsToDb(List<StringTranslation> strings) {
        Log.d(getClass().getName(), "saving string translations to database: " + strings);
        // Queued on DBFlow's TransactionManager, so getString may keep returning older values
        // until the save has run.
        SaveModelTransaction stringTransaction = new SaveModelTransaction<>(ProcessModelInfo.withModels(strings));
        TransactionManager.getInstance().addTransaction(stringTransaction);
    }

    public StringTranslation getStringFromDb(String query) {
        // Primary-key lookup; getString passes the resource entry name as the key.
        return new Select()
                .from(StringTranslation.class)
                .byIds(query)
                .querySingle();
    }

    private class StringTranslations implements Callback<List<StringTranslation>> {

        @Override
        public void success(List<StringTranslation> stringTranslations, Response response) {
            // Null or empty results are ignored, so earlier stored translations stay in place.
            if (stringTranslations != null && stringTranslations.size() > 0) {
                saveStringsToDb(stringTranslations);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            Log.d(getClass().getName(), "Unable to download translations");
        }
    }
}
