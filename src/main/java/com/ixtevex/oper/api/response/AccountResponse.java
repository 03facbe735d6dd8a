/*
 * Holds the account as the server returns it: the profile fields the settings screen shows and the
 * two amounts. It has getters only, so the object is read-only once filled.
 */
package com.ixtevex.oper.api.response;

/**
 * The user's profile and amounts. birthDate comes as yyyy-MM-dd.
 */
public class AccountResponse {

    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String birthDate;
    private String gender;
    /**
     * Amounts are floats, which carry only about seven significant digits.
     */
    private float balance;
    private float rewards;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getGender() {
        return gender;
    }

    public float getBalance() {
        return balance;
    }

    public float getRewards() {
        return rewards;
    }
}
