/*
 * Holds the stored session for DBFlow. User$Adapter reads and writes the fields directly, while
 * the rest of the app goes through the getters and setters. The three amounts are floats, stored
 * in REAL columns, so they come back with float precision.
 */
package com.ixtevex.oper.domain;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The session row: UserService stores it under userId 1. It holds the access token, the profile
 * copied from the account response, the balance and rewards, and the amount set to redeem.
 */
public class User extends BaseModel {

    /**
     * The key column. It has a setter but no getter, and a row saved under another id is a
     * separate row.
     */
    int userId;
    /**
     * Null when no one is signed in. AccountJobsTest reads it as null after a log-out and after a
     * failed log-in.
     */
    String accessToken;
    String firstName;
    String lastName;
    String email;
    String phone;
    /**
     * MM/dd/yyyy, as MainPresenter converts it.
     */
    String birthDate;
    String gender;
    float balance;
    float rewards;
    float redeem;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * A setter only changes this object. The table sees the change once the model is saved.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getRewards() {
        return rewards;
    }

    public void setRewards(float rewards) {
        this.rewards = rewards;
    }

    public float getRedeem() {
        return redeem;
    }

    public void setRedeem(float redeem) {
        this.redeem = redeem;
    }
}
