/*
 * Callbacks to confirm with a code string or to cancel.
 */
package com.ixtevex.oper.listener;

public interface SmsCodeListener {
    void onConfirm(String code);
    void onCancel();
}
