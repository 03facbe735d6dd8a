package com.ixtevex.oper.domain;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A row of the Restaurant table, filled from GET /v1/locations. The five hour lists come with the
 * JSON; a restaurant read from the table loads each list from the Hours table on its first call.
 */
public class Restaurant extends BaseModel {

    int id;
    String name;
    String street;
    /**
     * The second display line under the street.
     */
    String address;
    String city;
    String state;
    double latitude;
    double longtitude;
    /**
     * Lower case, as the search matches it against a lower-cased query.
     */
    String searchDescription;
    boolean pickup;
    boolean delivery;
    boolean dineIn;

    List<Hours> businessHours;
    List<Hours> pickupHours;
    List<Hours> curbsideHours;
    List<Hours> dineinHours;
    List<Hours> deliveryHours;

    /**
     * Miles from the user, set by the presenters; not stored.
     */
    double distance;

    /**
     * Also saves the hour lists, whose entries RestaurantService has stamped with this id, their
     * type and position.
     */
    @Override
    public void save() {
        super.save();
        for (List<Hours> hours : Arrays.asList(businessHours, pickupHours, curbsideHours, dineinHours,
                deliveryHours)) {
            if (hours != null) {
                for (Hours hour : hours) {
                    hour.save();
                }
            }
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public String getSearchDescription() {
        return searchDescription;
    }

    public boolean isPickup() {
        return pickup;
    }

    public boolean isDelivery() {
        return delivery;
    }

    public boolean isDineIn() {
        return dineIn;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public List<Hours> getBusinessHours() {
        if (businessHours == null) {
            businessHours = getHours(Constants.BUSINESS);
        }
        return businessHours;
    }

    public List<Hours> getPickupHours() {
        if (pickupHours == null) {
            pickupHours = getHours(Constants.PICKUP);
        }
        return pickupHours;
    }

    public List<Hours> getCurbsideHours() {
        if (curbsideHours == null) {
            curbsideHours = getHours(Constants.CURBSIDE);
        }
        return curbsideHours;
    }

    public List<Hours> getDineinHours() {
        if (dineinHours == null) {
            dineinHours = getHours(Constants.DINEIN);
        }
        return dineinHours;
    }

    public List<Hours> getDeliveryHours() {
        if (deliveryHours == null) {
            deliveryHours = getHours(Constants.DELIVERY);
        }
        return deliveryHours;
    }

    /**
     * Reads one stored list of this restaurant, in the order it had in the JSON.
     */
    private List<Hours> getHours(String type) {
        List<Hours> hours = new Select()
                .from(Hours.class)
                .where(Condition.column(Hours$Table.RESTAURANTID).is(id),
                        Condition.column(Hours$Table.TYPE).is(type))
                .queryList();
        Collections.sort(hours, (left, right) -> left.position - right.position);
        return hours;
    }
}
