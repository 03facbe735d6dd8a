/*
 * Shows a title-less dialog from dialog_sms_code. It hands the typed code to an SmsCodeListener on
 * confirm and reports cancellation otherwise. setSmsCodeListener must be called before the user
 * can act.
 */
package com.ixtevex.oper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.ixtevex.oper.R;
import com.ixtevex.oper.listener.SmsCodeListener;

/**
 * Asks for the code sent by SMS to confirm the phone number. Cancel, and closing the dialog with
 * back, report onCancel.
 */
public class SmsCodeDialog extends Dialog {

    private EditText smsCode;
    private SmsCodeListener smsCodeListener;

    public SmsCodeDialog(Context context) {
        super(context);
        this.init();
    }

    private void init() {
        // requestWindowFeature has to come before setContentView, since Android rejects window
        // features requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_sms_code);
        // The field is looked up once here, so the confirm handler reads the current text without
        // finding the view again.
        this.smsCode = (EditText)this.findViewById(R.id.sms_code);

        this.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmsCodeDialog.this.dismiss();
                // The text is passed on as typed, possibly empty, with no trimming or check here.
                // Dismissing first keeps the cancel listener from firing too.
                smsCodeListener.onConfirm(smsCode.getText().toString());
            }
        });
        this.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmsCodeDialog.this.cancel();
            }
        });
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                smsCodeListener.onCancel();
            }
        });
    }

    public void setSmsCodeListener(SmsCodeListener smsCodeListener) {
        this.smsCodeListener = smsCodeListener;
    }
}
