/*
 * Contract for showing an error message, shared by the screen contracts that extend it.
 */
package com.ixtevex.oper.view;

public interface ErrorView {

    void showError(String message);
}
