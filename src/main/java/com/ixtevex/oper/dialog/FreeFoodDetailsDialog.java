/*
 * Shows a title-less dialog whose description is built from a string resource and a profit amount,
 * with an OK button that dismisses it.
 */
package com.ixtevex.oper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixtevex.oper.R;
import com.ixtevex.oper.listener.SmsCodeListener;

import java.util.Locale;

public class FreeFoodDetailsDialog extends Dialog {

    private TextView dialogDesc;
    private Button ok;
    private SmsCodeListener smsCodeListener;

    public FreeFoodDetailsDialog(Context context) {
        super(context);
        this.init();
    }

    public FreeFoodDetailsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.init();
    }

    protected FreeFoodDetailsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.init();
    }


    private void init() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_free_food_details);
        this.dialogDesc = (TextView)this.findViewById(R.id.dialog_desc);

        this.ok = (Button)this.findViewById(R.id.ok_button);
        // The OK button only closes the dialog; nothing else happens on click.
        this.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FreeFoodDetailsDialog.this.dismiss();
            }
        });
    }

    public void setProfit(float profit) {
        String profitString = "$$";

        // Only positive amounts are formatted, e.g. 3.5 becomes "$3.50"; zero, negative and NaN
        // profits keep the "$$" placeholder.
        if(profit > 0) {
            // Locale.US keeps the decimal separator a period whatever the device locale is.
            profitString = String.format(Locale.US, "$%.2f", profit);
        }

        // Every "##" in the free_food_details string is replaced by the profit text before it is
        // shown.
        String details = getContext().getResources().getString(R.string.free_food_details).replace("##", profitString);
        this.dialogDesc.setText(details);

    }


}
