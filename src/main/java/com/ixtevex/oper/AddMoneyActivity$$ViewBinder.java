/*
 * Connects an AddMoneyActivity to its layout: it looks up each required view by id, stores it in
 * the matching field, and routes clicks on the reload, other-amount, no-card, change-source and
 * five preset amount buttons to the activity's handlers. The superclass binder runs first so the
 * toolbar views are bound too. The five preset buttons are looked up twice, once for their click
 * handlers and again to build the amountButtons list. unbind nulls every field set here and calls
 * the superclass to clear the toolbar fields.
 */
package com.ixtevex.oper;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class AddMoneyActivity$$ViewBinder<T extends AddMoneyActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.balance_amount, "field 'balanceAmountTextView'");
    target.balanceAmountTextView = finder.castView(view, R.id.balance_amount, "field 'balanceAmountTextView'");
    view = finder.findRequiredView(source, R.id.add_money_balance_amount, "field 'addMoneyBalanceAmountTextView'");
    target.addMoneyBalanceAmountTextView = finder.castView(view, R.id.add_money_balance_amount, "field 'addMoneyBalanceAmountTextView'");
    // The description names both the field and the handler, so a missing reload_button reports
    // which binding failed; findRequiredView throws rather than returning null.
    view = finder.findRequiredView(source, R.id.reload_button, "field 'reloadButton' and method 'onReloadButton'");
    target.reloadButton = finder.castView(view, R.id.reload_button, "field 'reloadButton'");
    // DebouncingOnClickListener drops further clicks until the main thread runs a re-enable task
    // it posts after the first one, so a quick double tap calls onReloadButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onReloadButton();
      }
    });
    view = finder.findRequiredView(source, R.id.other_button, "field 'otherButton' and method 'onOtherAmountButton'");
    target.otherButton = finder.castView(view, R.id.other_button, "field 'otherButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onOtherAmountButton();
      }
    });
    view = finder.findRequiredView(source, R.id.card_layout, "field 'cardLayout'");
    // cardLayout and noCardLayout are stored with no cast, matching their plain View field types.
    target.cardLayout = view;
    view = finder.findRequiredView(source, R.id.no_card_layout, "field 'noCardLayout' and method 'addPayment'");
    // The whole no-card area is clickable and leads to addPayment.
    target.noCardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addPayment();
      }
    });
    view = finder.findRequiredView(source, R.id.card_name, "field 'cardName'");
    target.cardName = finder.castView(view, R.id.card_name, "field 'cardName'");
    // The change-source text both fills changeFoundingSource and triggers the no-argument
    // changeFoundingSource handler.
    view = finder.findRequiredView(source, R.id.change_founding_source, "field 'changeFoundingSource' and method 'changeFoundingSource'");
    target.changeFoundingSource = finder.castView(view, R.id.change_founding_source, "field 'changeFoundingSource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeFoundingSource();
      }
    });
    view = finder.findRequiredView(source, R.id.cards_progress_bar, "field 'cardsProgressBar'");
    target.cardsProgressBar = finder.castView(view, R.id.cards_progress_bar, "field 'cardsProgressBar'");
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
    target.screen = view;
    // The five preset buttons share one handler; castParam casts the clicked view to Button so the
    // handler can read its label, and names the handler if the cast fails.
    view = finder.findRequiredView(source, R.id.twenty_dollar_button, "method 'onChangeAmountButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onChangeAmountButton(finder.<Button>castParam(p0, "doClick", 0, "onChangeAmountButton", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.twenty_five_dollar_button, "method 'onChangeAmountButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onChangeAmountButton(finder.<Button>castParam(p0, "doClick", 0, "onChangeAmountButton", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.fifty_dollar_button, "method 'onChangeAmountButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onChangeAmountButton(finder.<Button>castParam(p0, "doClick", 0, "onChangeAmountButton", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.seventy_five_dollar_button, "method 'onChangeAmountButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onChangeAmountButton(finder.<Button>castParam(p0, "doClick", 0, "onChangeAmountButton", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.hundred_dollar_button, "method 'onChangeAmountButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onChangeAmountButton(finder.<Button>castParam(p0, "doClick", 0, "onChangeAmountButton", 0));
      }
    });
    // Finder.listOf collects the same five buttons in this fixed order into amountButtons, which
    // the activity loops over to reset their colours.
    target.amountButtons = Finder.listOf(
        finder.<Button>findRequiredView(source, R.id.twenty_dollar_button, "field 'amountButtons'"), 
        finder.<Button>findRequiredView(source, R.id.twenty_five_dollar_button, "field 'amountButtons'"), 
        finder.<Button>findRequiredView(source, R.id.fifty_dollar_button, "field 'amountButtons'"), 
        finder.<Button>findRequiredView(source, R.id.seventy_five_dollar_button, "field 'amountButtons'"), 
        finder.<Button>findRequiredView(source, R.id.hundred_dollar_button, "field 'amountButtons'")
    );
  }

  /**
   * Nulls every field bound above so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.balanceAmountTextView = null;
    target.addMoneyBalanceAmountTextView = null;
    target.reloadButton = null;
    target.otherButton = null;
    target.cardLayout = null;
    target.noCardLayout = null;
    target.cardName = null;
    target.changeFoundingSource = null;
    target.cardsProgressBar = null;
    target.screen = null;
    target.amountButtons = null;
  }
}
