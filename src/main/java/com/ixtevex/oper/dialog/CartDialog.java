/*
 * Shows a title-less confirmation dialog built from dialog_cart and forwards the user's choice to
 * a CartListener. That listener must be set with setCartListener before any button is pressed or
 * the dialog is cancelled.
 */
package com.ixtevex.oper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.ixtevex.oper.R;
import com.ixtevex.oper.listener.CartListener;

/**
 * Asks whether to clear a cart that holds items of another restaurant. Cancel, and closing the
 * dialog with back, report onCancel.
 */
public class CartDialog extends Dialog {

    private CartListener cartListener;

    public CartDialog(Context context) {
        super(context);
        this.init();
    }

    private void init() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_cart);

        this.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss, unlike cancel, does not fire the cancel listener, so confirming reports
                // only onClearCart and never onCancel as well.
                CartDialog.this.dismiss();
                cartListener.onClearCart();
            }
        });
        this.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel goes through the OnCancelListener below, so the cancel button and back
                // share one onCancel path.
                CartDialog.this.cancel();
            }
        });
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cartListener.onCancel();
            }
        });
    }

    public void setCartListener(CartListener cartListener) {
        this.cartListener = cartListener;
    }
}
