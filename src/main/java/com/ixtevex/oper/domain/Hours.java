package com.ixtevex.oper.domain;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One day of one of a restaurant's hour lists. Times are "HH:mmZ" strings such as "08:00-0500";
 * day is an English weekday name. restaurantId, type and position are set by RestaurantService and
 * together key the row.
 */
public class Hours extends BaseModel {

    int restaurantId;
    String type;
    int position;
    String day;
    String openTime1;
    String closeTime1;
    String openTime2;
    String closeTime2;

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    /**
     * "BUSINESS", "PICKUP", "CURBSIDE", "DINEIN" or "DELIVERY": the list the entry belongs to.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDay() {
        return day;
    }

    public String getOpenTime1() {
        return openTime1;
    }

    public String getCloseTime1() {
        return closeTime1;
    }

    public String getOpenTime2() {
        return openTime2;
    }

    public String getCloseTime2() {
        return closeTime2;
    }
}
