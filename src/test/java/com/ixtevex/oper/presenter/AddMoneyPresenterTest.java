/*
 * Drives AddMoneyPresenter against a view that records what it is told: card names and messages go
 * into shown, and reload's state into reloadEnabled. The presenter gets the card, user and string
 * services, so its cards come from the server for the signed-in account.
 */
package com.ixtevex.oper.presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtevex.oper.JobTest;
import com.ixtevex.oper.domain.Card;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.CardService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.AddMoneyView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Add money's rules: reload is enabled only with an amount above 0 and a card, and the default
 * card is pre-selected.
 */
public class AddMoneyPresenterTest extends JobTest {

  private final List<String> shown = new ArrayList<>();
  /**
   * Starts true, so a false proves the presenter turned reload off.
   */
  private boolean reloadEnabled = true;

  @Test
  public void reloadNeedsAnAmountAndACard() {
    signIn();
    AddMoneyPresenter presenter = presenter();
    // An amount alone, set before onCreate, does not enable reload.
    presenter.setAmount(20f);
    presenter.onCreate();
    assertFalse(reloadEnabled);
    // With no cards, the view is asked to add one, and reload is still off after that answer.
    waitUntil(() -> shown.contains("add a card"));
    assertFalse(reloadEnabled);

    signIn();
    addCard("4111111111111111");
    addCard("5555555555554444");
    // The second card's id from the server's card list, made the default below.
    String second = cards().get(1).getAsJsonObject().get("cardId").getAsString();
    post("v1/cards/" + second + "/default", "accessToken=" + accessToken());
    presenter = presenter();
    presenter.onCreate();
    // The default card is pre-selected even though it was added second.
    waitUntil(() -> shown.contains("MASTERCARD 4444"));
    // A card without an amount on this presenter leaves reload off.
    assertFalse(reloadEnabled);
    presenter.setAmount(25f);
    assertTrue(reloadEnabled);
    // Zero counts as no amount.
    presenter.setAmount(0f);
    assertFalse(reloadEnabled);
  }

  private AddMoneyPresenter presenter() {
    // Clears shown, so each presenter's messages start from empty.
    shown.clear();
    AddMoneyPresenter presenter = new AddMoneyPresenter();
    presenter.setAddMoneyView(new AddMoneyView() {
      @Override public void showBalance(float balance) {
      }

      @Override public void showCardDialog(List<Card> cards, String accessToken) {
      }

      @Override public void showSelectedCard(String name) {
        shown.add(name);
      }

      @Override public void showAddCard() {
        shown.add("add a card");
      }

      @Override public void enableReload(boolean enabled) {
        reloadEnabled = enabled;
      }

      @Override public void showError(String message) {
        shown.add(message);
      }

      @Override public void showProgress() {
      }

      @Override public void hideProgress() {
      }
    });
    presenter.setCardService(new CardService("1.0"));
    presenter.setUserService(new UserService());
    presenter.setStringService(new StringService(RuntimeEnvironment.getApplication()));
    return presenter;
  }
}
