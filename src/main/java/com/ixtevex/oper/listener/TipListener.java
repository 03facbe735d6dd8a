/*
 * Two callbacks with no arguments: one for a tip, one for cancelling.
 */
package com.ixtevex.oper.listener;

public interface TipListener {
    void onTip();
    void onCancel();
}
