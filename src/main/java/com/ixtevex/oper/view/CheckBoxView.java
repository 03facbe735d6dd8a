/*
 * Contract for one checkbox modifier row, which can also report whether it is checked.
 */
package com.ixtevex.oper.view;

public interface CheckBoxView {

    void setName(String name);

    void setPrice(float price);

    boolean isChecked();

    void setChecked(boolean checked);

    void setValid(boolean valid);
}
