/*
 * Fetches ads and their images from the REST API, saves ad rows through DBFlow, and clears cached
 * images of ads that are no longer listed. The remote calls forward the access token and app
 * version to the Retrofit proxy and answer through callbacks. invalidate compares the saved ads
 * with a fresh list and relies on an ImageCache supplied through setImageCache before it runs.
 */
package com.ixtevex.oper.service;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixtevex.oper.api.AdsApi;
import com.ixtevex.oper.domain.Ad;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.util.ImageCache;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class AdsService {


    /**
     * Set only through setImageCache; invalidate dereferences it, so it must be set before
     * invalidate is called whenever a saved ad is missing from the current list.
     */
    private ImageCache imageCache;
    private AdsApi adsApi;
    private String appVersion;

    public AdsService(String appVersion){
        // No date format is set here, so any Date fields use Gson's default handling, and
        // ModelAdapter-typed fields are excluded as in the other services.
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getDeclaredClass().equals(ModelAdapter.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
        // No log level is set here, unlike the other services, so this adapter keeps Retrofit's
        // default.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .setConverter(new GsonConverter(gson))
                .build();
        adsApi = restAdapter.create(AdsApi.class);
        this.appVersion = appVersion;
    }

    public void getAds(String accessToken, Callback<List<Ad>> callback){
        adsApi.getAds(accessToken, appVersion, callback);
    }

    public void getAdImage(String imageToken, String accessToken, Callback<Response> callback){
        // The raw Response is returned, so the caller reads the image bytes from its body.
        adsApi.getAdImage(imageToken, accessToken, appVersion, callback);
    }

    public void getAdImage(String imageToken, int maxWidth, int maxHeight, String accessToken, Callback<Response> callback){
        // Overload that also sends the maximum width and height for the image.
        adsApi.getAdImage(imageToken, maxWidth, maxHeight, accessToken, appVersion, callback);
    }

    /**
     * Reads saved ads from the db
     * @return List of ads saved to the db.
     */
    public List<Ad> getAdsFromDb(){
        return new Select().from(Ad.class).queryList();
    }

    /**
     * Removes the cached images of saved ads that are not in the given list
     * @param currentAds List of the most recent ads retrieved from the server.
     */
    public void invalidate(List<Ad> currentAds){
        List<Ad> savedAds = getAdsFromDb();
        for(Ad ad : savedAds){
            // contains relies on Ad.equals, so an ad matches only under whatever equality Ad
            // defines; for example, a saved ad whose token is dropped from currentAds has its
            // image invalidated.
            if(!currentAds.contains(ad)){
                imageCache.invalidate(ad.getToken());
            }
        }
    }

    /**
     * Save a list of ads to the db
     * @param ads List of ads to be stored to the db
     */
    public void saveToDb(List<Ad> ads){
        // The save is queued instead of run at once, so getAdsFromDb may not show these ads right
        // after this call returns.
        SaveModelTransaction<Ad> saveModelTransaction = new SaveModelTransaction<Ad>(ProcessModelInfo.withModels(ads));
        TransactionManager.getInstance().addTransaction(saveModelTransaction);
    }

    public void setImageCache(ImageCache imageCache) {
        this.imageCache = imageCache;
    }
}
