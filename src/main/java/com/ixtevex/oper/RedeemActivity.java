/*
 * Screen for entering an amount to redeem. onCreate reads the current user, loads any stored
 * positive redeem value into an AmountFormatter, and wires a ToolbarPresenter. The digit and
 * delete handlers take the clicked View, update the formatter and refresh the label. onRedeem
 * writes the formatter's amount back to the same user object, saves it and navigates to the main
 * screen.
 */
package com.ixtevex.oper;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.ToolbarPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AmountFormatter;

public class RedeemActivity extends ToolbarActivity {
    private UserService userService;

    private AmountFormatter amountFormatter;

    private ScreenNavigator screenNavigator;

    @Bind(R.id.amount)
    TextView amountTextView;

    @Bind(R.id.redeem_button)
    Button redeemButton;

    @Bind(R.id.delete)
    ImageButton deleteButton;

    private ToolbarPresenter toolbarPresenter;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);

        userService = new UserService();
        amountFormatter = new AmountFormatter();
        screenNavigator = new ScreenNavigator(this);

        // The user is read once here and reused by onRedeem; it is not read again afterwards.
        user = userService.getUser();

        toolbarPresenter = new ToolbarPresenter();
        toolbarPresenter.setToolbarView(this);
        toolbarPresenter.setUserService(userService);
        toolbarPresenter.setScreenNavigator(screenNavigator);
        setToolbarPresenter(toolbarPresenter);

        float redeem = user.getRedeem();
        // A stored value of zero or less leaves the formatter at its starting amount.
        if(redeem > 0){
            amountFormatter.setAmount(redeem);
        }
    }

    @Override
    public void initUI(){
        super.initUI();
        checkAmount();
        // checkAmount and the label both read the same formatter state, so the delete button and
        // the text always reflect the same amount.
        amountTextView.setText(amountFormatter.getFormatedAmount());
    }

    public void onClick(View v){
        // The cast assumes the clicked view is a Button whose label is the digit to append.
        Button button = (Button)v;
        amountFormatter.addDigit(button.getText().toString());
        amountTextView.setText(amountFormatter.getFormatedAmount());
        checkAmount();
    }

    public void onDelete(View v){
        amountFormatter.removeDigit();
        amountTextView.setText(amountFormatter.getFormatedAmount());
        checkAmount();
    }

    @OnClick(R.id.redeem_button)
    public void onRedeem(){
        // Whatever amount the formatter holds is saved, zero included; this method does no check
        // of its own.
        float amount = amountFormatter.getFloatAmount();

        user.setRedeem(amount);
        userService.saveUser(user);
        screenNavigator.navigateToMainScreenClear();
    }

    private void checkAmount(){
        // The check compares against the formatted string "$0.00", so it depends on the formatter
        // producing exactly that text for zero. INVISIBLE hides the button while keeping its
        // space.
        if ("$0.00".equals(amountFormatter.getFormatedAmount())){
            deleteButton.setVisibility(ImageButton.INVISIBLE);
        }else{
            deleteButton.setVisibility(ImageButton.VISIBLE);
        }
    }
}
