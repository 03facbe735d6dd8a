/*
 * Lets the user key a tip amount one digit at a time and returns it to the screen that opened this
 * one. onCreate reads the caller's class name, payment token and payment amount from the intent.
 * Each digit or delete tap updates an AmountFormatter, redraws its formatted text and re-runs
 * checkAmount. onSet starts the caller's activity with the tip and, when present, the payment
 * data.
 */
package com.ixtevex.oper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.service.AmountFormatter;

public class TipActivity extends ToolbarActivity {
    @Bind(R.id.amount) TextView amountTextView;
    @Bind(R.id.set_button) Button setButton;
    @Bind(R.id.delete) ImageButton deleteButton;

    private AmountFormatter amountFormater = new AmountFormatter();
    private String referer;
    private String token;
    /**
     * Holds -1 when the intent has no payment amount, and onSet then leaves the token and amount
     * off the reply.
     */
    private float amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip);
        // Expected to be a fully qualified class name, because onSet loads it with Class.forName.
        referer = getIntent().getStringExtra(Constants.TIP_REFERER);
        token = getIntent().getStringExtra(Constants.PAY_TOKEN);
        amount = getIntent().getFloatExtra(Constants.PAY_AMOUNT, -1);
    }

    @Override
    public void initUI() {
        super.initUI();
        // checkAmount touches bound views, so it runs here, after binding, and not in onCreate.
        checkAmount();
    }

    @OnClick({R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine})
    public void onDigit(Button button) {
        amountFormater.addDigit(button.getText().toString());
        amountTextView.setText(amountFormater.getFormatedAmount());
        checkAmount();
    }

    @OnClick(R.id.delete)
    public void onDelete() {
        amountFormater.removeDigit();
        amountTextView.setText(amountFormater.getFormatedAmount());
        checkAmount();
    }

    @OnClick(R.id.set_button)
    public void onSet(View view) {
        Class<Activity> returnActivity = null;
        try {
            // If the class cannot be found, the screen logs and closes without returning any tip.
            returnActivity = (Class<Activity>) Class.forName(referer);
        } catch (ClassNotFoundException e) {
            Log.d("Tip Screen", "Referer not found");
            finish();
            return;
        }
        Intent intent = new Intent(TipActivity.this, returnActivity);
        // A zero tip is not sent, so the caller receives no TIP_AMOUNT extra at all.
        if(amountFormater.getFloatAmount() > 0) {
            intent.putExtra(Constants.TIP_AMOUNT, amountFormater.getFloatAmount());
        }
        if(amount > 0) {
            intent.putExtra(Constants.PAY_TOKEN, token);
            intent.putExtra(Constants.PAY_AMOUNT, amount);
        }
        // With CLEAR_TOP, if the caller is already in the task, the activities above it, including
        // this one, are removed and it receives the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.cancel_button)
    public void onCancel(View view) {
        // Cancel returns to the referer as it was, with no tip.
        finish();
    }

    /**
     * Relies on the formatter writing a zero amount as exactly "$0.00". In that case the set
     * button is disabled and delete is hidden, and any other text enables both.
     */
    private void checkAmount() {
        if("$0.00".equals(amountFormater.getFormatedAmount())) {
            setButton.setEnabled(false);
            deleteButton.setVisibility(View.INVISIBLE);
        } else {
            setButton.setEnabled(true);
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

}
