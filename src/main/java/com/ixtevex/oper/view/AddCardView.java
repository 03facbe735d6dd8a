package com.ixtevex.oper.view;

public interface AddCardView extends ProgressView, ErrorView {

    /**
     * Receives the checkout page together with the complete and cancel urls.
     */
    void showHostedCheckout(String webPage, String completeUrl, String cancelUrl);
}
