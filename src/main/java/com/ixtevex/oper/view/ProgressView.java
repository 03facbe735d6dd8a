/*
 * Contract for showing and hiding a progress indicator, shared by the screen contracts that extend
 * it.
 */
package com.ixtevex.oper.view;

public interface ProgressView {

    void showProgress();

    void hideProgress();
}
