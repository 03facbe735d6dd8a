/*
 * Stores one redeem amount for a user id, persisted by Redeem$Adapter with userId as primary key,
 * so at most one row exists per userId.
 */
package com.ixtevex.oper.domain;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Redeem extends BaseModel {

    private int userId;
    private float redeem;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public float getRedeem() {
        return redeem;
    }

    public void setRedeem(float redeem) {
        this.redeem = redeem;
    }

    @Override
    public String toString() {
        return "Redeem{" +
                "userId=" + userId +
                ", redeem=" + redeem +
                '}';
    }
}
