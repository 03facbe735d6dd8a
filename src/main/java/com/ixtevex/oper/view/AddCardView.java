package com.ixtevex.oper.view;

public interface AddCardView extends ProgressView, ErrorView {

    /**
     * Receives the checkout url together with the success and fail urls.
     */
    void showHostedCheckout(String url, String successUrl, String failUrl);
}
