/*
 * Error body of a sign-up, with one message array for each form field, from first name to birth
 * date. getError gives null for a null array and "" for an empty one, so a field's two cases can
 * be told apart.
 */
package com.ixtevex.oper.api.error;

public class SignUpError extends BaseError {

    private String[] firstName;
    private String[] lastName;
    private String[] password;
    private String[] phone;
    private String[] email;
    private String[] gender;
    private String[] birthDate;

    public String[] getFirstName() {
        return firstName;
    }

    public String[] getLastName() {
        return lastName;
    }

    public String[] getPassword() {
        return password;
    }

    public String[] getPhone() {
        return phone;
    }

    public String[] getEmail() {
        return email;
    }

    public String[] getGender() {
        return gender;
    }

    public String[] getBirthDate() {
        return birthDate;
    }

}
