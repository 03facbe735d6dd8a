/*
 * Contract for paying by QR code: the code content, the amount, a tip dialog and the remaining
 * time.
 */
package com.ixtevex.oper.view;

public interface PayQRCodeView extends ErrorView {

    void showQRCode(String content);

    void setAmount(float amount);

    void showTipDialog();

    void setRemainingTime(String time);
}
