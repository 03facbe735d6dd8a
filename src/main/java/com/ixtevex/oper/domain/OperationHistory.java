/*
 * Holds one balance operation record, stored as a row by OperationHistory$Adapter and also filled
 * from JSON through Gson. Fields have plain getters and setters with no checks; before and after
 * pairs for balance, redeem and reward sit beside the amounts redeem, reward, tip, value and
 * total. The two nested enums give the kind and status and are saved by constant name.
 */
package com.ixtevex.oper.domain;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class OperationHistory extends BaseModel {
    /**
     * Stays 0 until the row is inserted; the adapter then writes the generated key back and treats
     * any positive value as already stored.
     */
    private int id;
    private float balanceBefore;
    private float balanceAfter;
    /**
     * Kept as a plain string as received; no date parsing happens here.
     */
    private String createdAt;
    private OperationType kind;
    private String locationName;
    private float redeem;
    private float redeemAfter;
    private float redeemBefore;
    private float reward;
    private float rewardBefore;
    private float rewardAfter;
    /**
     * Gson reads and writes this field under the JSON key status rather than operationStatus.
     */
    @SerializedName("status")
    private OperationStatus operationStatus;
    private float tip;
    private float value;
    private float total;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getBalanceBefore() {
        return balanceBefore;
    }

    public void setBalanceBefore(float balanceBefore) {
        this.balanceBefore = balanceBefore;
    }

    public float getBalanceAfter() {
        return balanceAfter;
    }

    public void setBalanceAfter(float balanceAfter) {
        this.balanceAfter = balanceAfter;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public OperationType getKind() {
        return kind;
    }

    public void setKind(OperationType kind) {
        this.kind = kind;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public float getRedeem() {
        return redeem;
    }

    public void setRedeem(float redeem) {
        this.redeem = redeem;
    }

    public float getRedeemAfter() {
        return redeemAfter;
    }

    public void setRedeemAfter(float redeemAfter) {
        this.redeemAfter = redeemAfter;
    }

    public float getRedeemBefore() {
        return redeemBefore;
    }

    public void setRedeemBefore(float redeemBefore) {
        this.redeemBefore = redeemBefore;
    }

    public float getReward() {
        return reward;
    }

    public void setReward(float reward) {
        this.reward = reward;
    }

    public float getRewardBefore() {
        return rewardBefore;
    }

    public void setRewardBefore(float rewardBefore) {
        this.rewardBefore = rewardBefore;
    }

    public float getRewardAfter() {
        return rewardAfter;
    }

    public void setRewardAfter(float rewardAfter) {
        this.rewardAfter = rewardAfter;
    }

    public OperationStatus getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(OperationStatus operationStatus) {
        this.operationStatus = operationStatus;
    }

    public float getTip() {
        return tip;
    }

    public void setTip(float tip) {
        this.tip = tip;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of the data fields for logging, with locationName in quotes.
        return "OperationHistory{" +
                "balanceBefore=" + balanceBefore +
                ", balanceAfter=" + balanceAfter +
                ", createdAt=" + createdAt +
                ", kind=" + kind +
                ", locationName='" + locationName + '\'' +
                ", redeem=" + redeem +
                ", redeemAfter=" + redeemAfter +
                ", redeemBefore=" + redeemBefore +
                ", reward=" + reward +
                ", rewardBefore=" + rewardBefore +
                ", rewardAfter=" + rewardAfter +
                ", operationStatus=" + operationStatus +
                ", tip=" + tip +
                ", value=" + value +
                '}';
    }

    /**
     * Constant names are what the kind column holds, so renaming one breaks reading rows saved
     * under the old name.
     */
    public enum OperationType {
        Recharge, Order, Promotion;
    }

    /**
     * Stored by name in the operationStatus column and matched by name from JSON, so names must
     * stay as they are.
     */
    public enum OperationStatus {
        Pending, Approved, Declined, Expired;
    }
}
