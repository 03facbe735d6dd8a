/*
 * Drives the add-money screen: the user picks a funding card and an amount, and that card is
 * charged to raise the balance. onCreate shows the stored balance and fetches the card list.
 * CardsCallback keeps the list and preselects the default card, or the first card when none is
 * flagged. Reload is enabled only while isValid holds, and this is checked again after each change
 * of amount or card. reload charges the selected card; ReloadCallback then saves the new balance
 * and navigates back, or shows the server's reload error.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.api.error.ReloadError;
import com.ixtevex.oper.api.response.ChargeCardResponse;
import com.ixtevex.oper.domain.Card;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.CardService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.AddMoneyView;
import com.ixtevex.oper.view.ErrorView;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddMoneyPresenter extends BasePresenter {
  private AddMoneyView addMoneyView;
  private CardService cardService;
  private UserService userService;

  private User user;
  private List<Card> cards;
  private Card selectedCard;

  /**
   * Amount to charge; it starts at 0, so reload stays disabled until setAmount supplies a positive
   * value.
   */
  private float amount;

  @Override
  public void onCreate() {
    user = userService.getUser();

    addMoneyView.showBalance(user.getBalance());

    addMoneyView.showProgress();
    cardService.getCardList(user.getAccessToken(), new CardsCallback(
        addMoneyView, getScreenNavigator(), getStringService()));
    // Evaluated before the card list arrives; with amount still 0 and no card chosen, this
    // disables reload.
    addMoneyView.enableReload(isValid());
  }

  /**
   * The button is disabled first so a second tap cannot send another charge while this one is
   * pending; ReloadCallback re-enables it in success and failure. selectedCard must be non-null
   * here, which isValid keeps true while the button is enabled.
   */
  public void reload() {
    addMoneyView.enableReload(false);
    cardService.chargeCard(user.getAccessToken(), selectedCard.getCardId(), amount, new ReloadCallback(
        addMoneyView, getScreenNavigator(), getStringService()));
  }

  public void addPayment() {
    getScreenNavigator().navigateToAddCardScreen();
  }

  /**
   * Passes the last fetched list, which stays null until CardsCallback has run.
   */
  public void changeFoundingSource() {
    addMoneyView.showCardDialog(cards, user.getAccessToken());
  }

  public void changeFoundingSource(Card card) {
    selectedCard = card;
    addMoneyView.showSelectedCard(getCardDescription(card));
    addMoneyView.enableReload(isValid());
  }

  /**
   * Builds the label from the card type and the masked account with every lowercase x removed; for
   * example, type VISA with mask xxxx1234 gives "VISA 1234".
   */
  private String getCardDescription(Card card) {
    return card.getCardType() + " "
        + card.getMaskedAccount().replace("x", "");
  }

  private boolean isValid() {
    return amount > 0 && selectedCard != null;
  }

  public void setAmount(float amount) {
    this.amount = amount;
    addMoneyView.enableReload(isValid());
  }

  private class CardsCallback extends BaseApiCallback<List<Card>> {
    public CardsCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
      super(errorView, screenNavigator, stringService);
    }

    @Override
    public void success(List<Card> cardList, Response response) {
      cards = cardList;
      addMoneyView.hideProgress();

      // A null or empty list shows the add-card prompt and leaves selectedCard as it was.
      if (cardList == null || (cardList != null && cardList.isEmpty())) {
        addMoneyView.showAddCard();
      } else {
        // The first card flagged default is chosen; if none is flagged and nothing was selected
        // before, the first card in the list is used.
        for (Card card : cardList) {
          if (card.isDefaultCard()) {
            selectedCard = card;
            break;
          }
        }

        if (selectedCard == null) {
          selectedCard = cardList.get(0);
        }

        addMoneyView.showSelectedCard(getCardDescription(selectedCard));
        addMoneyView.enableReload(isValid());
      }
    }
  }

  private class ReloadCallback extends BaseApiCallback<ChargeCardResponse> {
    public ReloadCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
      super(errorView, screenNavigator, stringService);
    }

    @Override
    public void success(ChargeCardResponse chargeCardResponse, Response response) {
      // The balance reported by the server replaces the local value and is persisted before the
      // screen closes.
      user.setBalance(chargeCardResponse.getBalanceAfter());
      user.save();

      addMoneyView.enableReload(true);
      getScreenNavigator().navigateBack();
    }

    @Override
    public void onValidationError(RetrofitError error) {
      // Parses the error body; a message, looked up by its status, is shown only when a status is
      // present.
      ReloadError reloadError = (ReloadError) error.getBodyAs(ReloadError.class);
      if (reloadError.getStatus() != null) {
        addMoneyView.showError(reloadError.getError(reloadError.getStatus()));
      }
    }

    @Override
    public void failure(RetrofitError error) {
      // Base error handling runs first, then the button is re-enabled so the user can retry.
      super.failure(error);
      addMoneyView.enableReload(true);
    }
  }

  public AddMoneyView getAddMoneyView() {
    return addMoneyView;
  }

  public void setAddMoneyView(AddMoneyView addMoneyView) {
    this.addMoneyView = addMoneyView;
  }

  public UserService getUserService() {
    return userService;
  }

  public void setUserService(UserService userService) {
    this.userService = userService;
  }

  public CardService getCardService() {
    return cardService;
  }

  public void setCardService(CardService cardService) {
    this.cardService = cardService;
  }
}
