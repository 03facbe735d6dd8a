/*
 * Holds the profile after an update. It has the same fields as AccountResponse except email, plus
 * phoneConfirmed. birthDate is a plain String, and no format is enforced here.
 */
package com.ixtevex.oper.api.response;

/**
 * The profile as stored after an update. phoneConfirmed false means the phone still needs its
 * SMS code.
 */
public class UpdateSettingsResponse {

    private String firstName;
    private String lastName;
    private String phone;
    private String gender;
    private String birthDate;
    private float balance;
    private float rewards;
    private boolean phoneConfirmed;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public float getBalance() {
        return balance;
    }

    public float getRewards() {
        return rewards;
    }

    public boolean isPhoneConfirmed() {
        return phoneConfirmed;
    }
}
