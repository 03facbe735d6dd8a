/*
 * Promotions screen contract that toggles its submit button and shows a result text.
 */
package com.ixtevex.oper.view;

public interface PromotionsView extends ProgressView, ErrorView {

    void enableSubmitButton(boolean enable);

    void showResults(String result);
}
