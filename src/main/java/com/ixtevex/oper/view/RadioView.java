/*
 * Contract for one radio modifier row: its name, its price, and its checked and validity marks.
 */
package com.ixtevex.oper.view;

public interface RadioView {

    void setName(String name);

    void setPrice(float price);

    void setChecked(boolean checked);

    void setValid(boolean valid);
}
