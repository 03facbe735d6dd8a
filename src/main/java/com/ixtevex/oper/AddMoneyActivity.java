/*
 * Runs the add-money screen, where the user picks a reload amount and a funding card and starts
 * the reload. onCreate builds services and wires two presenters: one for the toolbar, handed to
 * the superclass, and an AddMoneyPresenter for this screen. initUI then seeds an amount passed in
 * the intent and starts the presenter. Button handlers forward user choices to the presenter,
 * which calls back through the AddMoneyView methods to show the chosen card or the add-card
 * prompt, the balance, progress, errors and a card-choice dialog.
 */
package com.ixtevex.oper;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.dialog.CardDialog;
import com.ixtevex.oper.domain.Card;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.AddMoneyPresenter;
import com.ixtevex.oper.presenter.ToolbarPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.CardService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.AddMoneyView;

import java.util.List;
import java.util.Locale;

public class AddMoneyActivity extends ToolbarActivity implements AddMoneyView {

    @Bind(R.id.balance_amount)
    TextView balanceAmountTextView;
    @Bind(R.id.add_money_balance_amount)
    TextView addMoneyBalanceAmountTextView;
    @Bind(R.id.reload_button)
    Button reloadButton;
    @Bind(R.id.other_button)
    Button otherButton;
    @Bind(R.id.card_layout)
    View cardLayout;
    @Bind(R.id.no_card_layout)
    View noCardLayout;
    @Bind(R.id.card_name)
    TextView cardName;
    @Bind(R.id.change_founding_source)
    TextView changeFoundingSource;
    @Bind(R.id.cards_progress_bar)
    ProgressBar cardsProgressBar;
    @Bind(R.id.screen_layout)
    View screen;
    @Bind({R.id.twenty_dollar_button, R.id.twenty_five_dollar_button, R.id.fifty_dollar_button, R.id.seventy_five_dollar_button, R.id.hundred_dollar_button})
    List<Button> amountButtons;

    private AddMoneyPresenter addMoneyPresenter;
    private ToolbarPresenter toolbarPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);

        CardService cardService = new CardService(getOperApplication().getAppVersion());
        UserService userService = new UserService();
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        StringService stringService = new StringService(this);

        toolbarPresenter = new ToolbarPresenter();
        toolbarPresenter.setToolbarView(this);
        toolbarPresenter.setUserService(userService);
        toolbarPresenter.setScreenNavigator(screenNavigator);

        // Hands the toolbar presenter to ToolbarActivity; both presenters share the same
        // UserService and ScreenNavigator instances.
        setToolbarPresenter(toolbarPresenter);

        addMoneyPresenter = new AddMoneyPresenter();
        addMoneyPresenter.setAddMoneyView(this);
        addMoneyPresenter.setCardService(cardService);
        addMoneyPresenter.setUserService(userService);
        addMoneyPresenter.setScreenNavigator(screenNavigator);
        addMoneyPresenter.setStringService(stringService);
    }

    @Override
    public void initUI() {
        super.initUI();

        // A missing ADD_AMOUNT extra yields the -1 default, and zero or negative amounts are
        // ignored too, leaving the presenter's amount and the other button's label untouched.
        float amount =  getIntent().getFloatExtra(Constants.ADD_AMOUNT, -1);

        if (amount > 0) {
            // Locale.US keeps a dot as the decimal mark whatever the device locale; 12.5 shows as
            // $12.50.
            otherButton.setText(String.format(Locale.US, "$%.2f", amount));
            addMoneyPresenter.setAmount(amount);
        }

        // OR-ing the flag adds underlining while keeping the text's other paint flags.
        changeFoundingSource.setPaintFlags(changeFoundingSource.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Runs after the amount is set, so the presenter starts with the preset amount when one
        // came in the intent.
        addMoneyPresenter.onCreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @OnClick(R.id.other_button)
    void onOtherAmountButton() {
        // Opens ReloadActivity; the presenter is not given any amount here.
        startActivity(ReloadActivity.class);
    }

    @OnClick({R.id.twenty_dollar_button, R.id.twenty_five_dollar_button, R.id.fifty_dollar_button,
            R.id.seventy_five_dollar_button, R.id.hundred_dollar_button})
    void onChangeAmountButton(Button button) {
        // Every preset is reset to light gray first, so only the pressed button ends up white.
        int lightGray = getResources().getColor(R.color.light_gray);
        for (Button b : amountButtons) {
            b.setTextColor(lightGray);
        }
        button.setTextColor(getResources().getColor(android.R.color.white));

        // The amount comes from the button's label with the dollar sign removed, so a label of $25
        // gives 25.0; a label that is not a number once $ is removed makes parseFloat throw
        // NumberFormatException.
        float reloadAmount = Float.parseFloat(button.getText().toString().replace("$", ""));
        addMoneyPresenter.setAmount(reloadAmount);
    }

    @OnClick(R.id.reload_button)
    void onReloadButton() {
        addMoneyPresenter.reload();
    }

    @OnClick(R.id.no_card_layout)
    public void addPayment() {
        addMoneyPresenter.addPayment();
    }

    @OnClick(R.id.change_founding_source)
    public void changeFoundingSource() {
        addMoneyPresenter.changeFoundingSource();
    }

    @Override
    public void showSelectedCard(String name) {
        cardName.setText(name);
        cardLayout.setVisibility(View.VISIBLE);
        noCardLayout.setVisibility(View.GONE);
    }

    @Override
    public void showBalance(float balance) {
        addMoneyBalanceAmountTextView.setText(String.format(Locale.US, "$%.2f", balance));
    }

    @Override
    public void showAddCard() {
        cardLayout.setVisibility(View.GONE);
        noCardLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCardDialog(List<Card> cards, String accessToken) {
        final CardDialog dialog = new CardDialog(this);
        // Choosing a card passes it to the presenter's one-argument changeFoundingSource, not the
        // no-argument one the link calls, then closes the dialog.
        dialog.setOnCardListener(new CardDialog.OnCardListener() {
            @Override
            public void onCardSelected(Card card) {
                addMoneyPresenter.changeFoundingSource(card);
                dialog.dismiss();
            }
        });
        // The token, app version and card list are all set before show.
        dialog.setAccessToken(accessToken);
        dialog.setAppVersion(getOperApplication().getAppVersion());
        dialog.setCardList(cards);
        dialog.show();
    }

    @Override
    public void enableReload(boolean enable) {
        // Switches the reload button on or off at the presenter's request; the preset and
        // other-amount buttons stay enabled either way.
        reloadButton.setEnabled(enable);
    }

    @Override
    public void showError(String error) {
        Snackbar.make(screen, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        cardsProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        cardsProgressBar.setVisibility(View.GONE);
    }
}
