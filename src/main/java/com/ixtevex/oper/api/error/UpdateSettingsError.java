/*
 * Error body of a settings update, with one message array for each of the five profile fields on
 * the settings form and one for image. getError joins an array into one space-separated line.
 */
package com.ixtevex.oper.api.error;

public class UpdateSettingsError extends BaseError {

    private String[] firstName;
    private String[] lastName;
    private String[] phone;
    private String[] gender;
    private String[] birthDate;
    private String[] image;

    public String[] getFirstName() {
        return firstName;
    }

    public String[] getLastName() {
        return lastName;
    }

    public String[] getPhone() {
        return phone;
    }

    public String[] getGender() {
        return gender;
    }

    public String[] getBirthDate() {
        return birthDate;
    }

    public String[] getImage() {
        return image;
    }

}
