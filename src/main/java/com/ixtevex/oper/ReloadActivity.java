/*
 * Keypad screen for choosing a reload amount. onCreate creates a new AmountFormatter and wires a
 * ToolbarPresenter, so the amount starts fresh each time the activity is created. Each digit or
 * delete press updates the formatter, rewrites the label and calls checkAmount again. onReload
 * starts AddMoneyActivity with the amount as a float extra under Constants.ADD_AMOUNT.
 */
package com.ixtevex.oper;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.ToolbarPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AmountFormatter;

public class ReloadActivity extends ToolbarActivity {
    private AmountFormatter amountFormatter;

    @Bind(R.id.amount)
    TextView amountTextView;

    @Bind(R.id.reload_button)
    Button reloadButton;

    @Bind(R.id.delete)
    ImageButton deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reload);

        UserService userService = new UserService();
        // The formatter is the only screen state kept in a field; the user service and navigator
        // are needed only by the toolbar presenter, so they stay local.
        amountFormatter = new AmountFormatter();
        ScreenNavigator screenNavigator = new ScreenNavigator(this);

        ToolbarPresenter toolbarPresenter = new ToolbarPresenter();
        toolbarPresenter.setToolbarView(this);
        toolbarPresenter.setUserService(userService);
        toolbarPresenter.setScreenNavigator(screenNavigator);
        setToolbarPresenter(toolbarPresenter);
    }

    @Override
    public void initUI(){
        super.initUI();
        // Only the button states are set here; the amount label keeps the text from the layout
        // until the first digit or delete press.
        checkAmount();
    }

    @OnClick(
            {
                    R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
                    R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.zero
            })
    public void onDigit(Button button){
        // The digit comes from the button's label, so each keypad button's text must be the single
        // digit it stands for.
        amountFormatter.addDigit(button.getText().toString());
        amountTextView.setText(amountFormatter.getFormatedAmount());
        checkAmount();
    }

    @OnClick(R.id.delete)
    public void onDelete(){
        amountFormatter.removeDigit();
        amountTextView.setText(amountFormatter.getFormatedAmount());
        checkAmount();
    }

    @OnClick(R.id.reload_button)
    public void onReload() {
        Intent addMoneyActivityIntent = new Intent(this, AddMoneyActivity.class);
        addMoneyActivityIntent.putExtra(Constants.ADD_AMOUNT, amountFormatter.getFloatAmount());
        // With CLEAR_TOP, an AddMoneyActivity already in the task is brought to the front and the
        // activities above it are closed, instead of a second copy being stacked.
        addMoneyActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(addMoneyActivityIntent);
    }

    private void checkAmount(){
        // At zero the reload button is disabled, so a tap cannot start AddMoneyActivity with an
        // amount of 0. The delete button is hidden at the same time, since there is nothing to
        // remove.
        if (amountFormatter.getFloatAmount() == 0){
            reloadButton.setEnabled(false);
            deleteButton.setVisibility(ImageButton.INVISIBLE);
        }else{
            reloadButton.setEnabled(true);
            deleteButton.setVisibility(ImageButton.VISIBLE);
        }
    }
}
