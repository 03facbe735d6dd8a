/*
 * Links the remote restaurant list with the local DBFlow tables. getRestaurant with a token
 * fetches restaurants over Retrofit, using a Gson set up so DBFlow model classes parse directly
 * and dates follow the year-month-day hour:minute:second pattern. saveToDatabase prepares their
 * nested hour lists and queues one batch save. getRestaurant by id and getRestaurants read back
 * only from local storage.
 */
package com.ixtevex.oper.service;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixtevex.oper.api.RestaurantApi;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.Hours;
import com.ixtevex.oper.domain.Restaurant;
import com.ixtevex.oper.domain.RestaurantOrder;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Comparator;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class RestaurantService {

    private RestaurantApi restaurantApi;
    private String appVersion;

    /**
     * Always throws, so no instance can exist without the app version that the remote call needs.
     */
    public RestaurantService() {
        throw new RuntimeException("appVersion required");
    }

    public RestaurantService(String appVersion) {

        //Hack For dbFlow combined with retrofit
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Skips any field whose declared type is DBFlow's ModelAdapter, so the
                        // adapter held by model classes is neither filled from nor written to
                        // JSON.
                        return f.getDeclaredClass().equals(ModelAdapter.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // No whole class is excluded; filtering is per field only.
                        return false;
                    }
                }).create();

        // Create adapter
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        // Uses the custom Gson above, so responses deserialize straight into Restaurant models.
        this.restaurantApi = restAdapter.create(RestaurantApi.class);
        this.appVersion = appVersion;
    }

    /**
     * Returns at once and the parsed list reaches the callback; nothing is stored locally until
     * the caller passes that list to saveToDatabase.
     */
    public void getRestaurant(String accessToken, Callback<List<Restaurant>> callback) {
        restaurantApi.getRestaurants(accessToken, appVersion, callback);
    }

    private Comparator<? super Restaurant> getComparator(RestaurantOrder order) {
        if (order == RestaurantOrder.DISTANCE) {
            return new Comparator<Restaurant>() {
                @Override
                public int compare(Restaurant lhs, Restaurant rhs) {
                    // compares by name length
                    return lhs.getName().length() - rhs.getName().length();
                }
            };
        } else {
            return new Comparator<Restaurant>() {
                @Override
                public int compare(Restaurant lhs, Restaurant rhs) {
                    int res = String.CASE_INSENSITIVE_ORDER.compare(lhs.getName(), rhs.getName());
                    if (res == 0) {
                        res = lhs.getName().compareTo(rhs.getName());
                    }
                    return res;
                }
            };
        }
    }

    public void saveToDatabase(List<Restaurant> restaurants) {
        long start = System.currentTimeMillis();
        int index;
        for (Restaurant restaurant : restaurants) {
            // Each of the five hour lists is handled alike: a null list is skipped, and each entry
            // gets the restaurant id, a type constant naming its list, and its list position. For
            // example, three pickup entries get type PICKUP and positions 0, 1 and 2.
            if (restaurant.getBusinessHours() != null) {
                // index restarts at zero for every list, so positions count within one list, not
                // across the restaurant.
                index = 0;
                for (Hours hour : restaurant.getBusinessHours()) {
                    hour.setRestaurantId(restaurant.getId());
                    hour.setType(Constants.BUSINESS);
                    hour.setPosition(index++);
                }
            }

            if (restaurant.getPickupHours() != null) {
                index = 0;
                for (Hours hour : restaurant.getPickupHours()) {
                    hour.setRestaurantId(restaurant.getId());
                    hour.setType(Constants.PICKUP);
                    hour.setPosition(index++);
                }
            }

            if (restaurant.getCurbsideHours() != null) {
                index = 0;
                for (Hours hour : restaurant.getCurbsideHours()) {
                    hour.setRestaurantId(restaurant.getId());
                    hour.setType(Constants.CURBSIDE);
                    hour.setPosition(index++);
                }
            }

            if (restaurant.getDineinHours() != null) {
                index = 0;
                for (Hours hour : restaurant.getDineinHours()) {
                    hour.setRestaurantId(restaurant.getId());
                    hour.setType(Constants.DINEIN);
                    hour.setPosition(index++);
                }
            }

            if (restaurant.getDeliveryHours() != null) {
                index = 0;
                for (Hours hour : restaurant.getDeliveryHours()) {
                    hour.setRestaurantId(restaurant.getId());
                    hour.setType(Constants.DELIVERY);
                    hour.setPosition(index++);
                }
            }
        }

        // This timing covers only the in-memory stamping above, not the database write.
        long end = System.currentTimeMillis();
        System.out.println("Restaurand modified in " + (end - start) + "milis");

        long saveStart = System.currentTimeMillis();

        // The save is queued on DBFlow's TransactionManager rather than run here, so this method
        // returns before rows are written, and reads made straight afterwards may not see them.
        SaveModelTransaction transaction = new SaveModelTransaction<>(ProcessModelInfo.withModels(restaurants));
        transaction.setChangeListener(new ProcessModelTransaction.OnProcessProgressChangeListener() {
            @Override
            public void onProcessProgressChange(long current, long total, Object obj) {
                // Progress is reported per model; the elapsed time since saveStart is printed
                // once, when current reaches total, e.g. at 12 of 12.
                if (current == total) {

                    long end = System.currentTimeMillis();
                    System.out.println("Restaurand saved in " + (end - saveStart) + "milis");
                }
            }
        });
        TransactionManager.getInstance().addTransaction(transaction);
    }

    /**
     * Reads one Restaurant by primary key from the local table, reflecting only what has already
     * been saved.
     */
    public Restaurant getRestaurant(int restaurantId) {
        return new Select()
                .from(Restaurant.class)
                .byIds(restaurantId)
                .querySingle();
    }

    public List<Restaurant> getRestaurants() {
        return new Select().
                from(Restaurant.class).queryList();
    }
}
