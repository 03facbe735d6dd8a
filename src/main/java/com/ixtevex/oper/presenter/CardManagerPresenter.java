/*
 * Manages the saved-card list: loading it, removing cards and choosing the default card. onCreate
 * and refreshCards fetch the list. CardListCallback keeps the list in cardList and, when no card
 * is flagged default, asks the server to make the first card the default. DefaultCardCallback then
 * flags only the matching card in cardList and redraws the list. RemoveCardCallback finds the
 * removed card's index in cardList and tells the view to remove that row. Every request uses the
 * user loaded in onCreate.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.api.response.DefaultCardResponse;
import com.ixtevex.oper.api.response.RemoveCardResponse;
import com.ixtevex.oper.domain.Card;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.CardService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.CardManagerView;
import com.ixtevex.oper.view.ErrorView;

import java.util.List;

import retrofit.client.Response;

public class CardManagerPresenter extends BasePresenter {
  private UserService userService;
  private CardService cardService;
  private CardManagerView cardManagerView;

  /**
   * The last fetched list, shared by all the callbacks; it is null until the first fetch succeeds.
   */
  private List<Card> cardList;
  private User user;

  @Override
  public void onCreate() {
    cardManagerView.showProgress();

    user = userService.getUser();
    cardService.getCardList(user.getAccessToken(), new CardListCallback(
        cardManagerView, getScreenNavigator(), getStringService()));
  }

  public void addCard() {
    getScreenNavigator().navigateToAddCardScreen();
  }

  /**
   * The position is the view row at request time; once the server confirms, the view removes the
   * row that then holds the card.
   */
  public void removeCard(String cardId, int position) {
    // The row to remove is located later, by cardId, in the callback, using cardList as it stands
    // when the server answers.
    cardService.removeCard(user.getAccessToken(), cardId,
        new RemoveCardCallback(cardManagerView, cardId, getScreenNavigator(), getStringService()));
  }

  public void refreshCards() {
    cardService.getCardList(user.getAccessToken(),
        new CardListCallback(cardManagerView, getScreenNavigator(), getStringService()));
  }

  /**
   * The view is redrawn in DefaultCardCallback, after the server answers.
   */
  public void setDefault(Card card) {
    cardService.setDefaultCard(user.getAccessToken(), card.getCardId(),
        new DefaultCardCallback(cardManagerView, getScreenNavigator(), getStringService()));
  }

  private class DefaultCardCallback extends BaseApiCallback<DefaultCardResponse> {
    public DefaultCardCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
      super(errorView, screenNavigator, stringService);
    }

    @Override
    public void success(DefaultCardResponse card, Response response) {
      if (cardList != null && ! cardList.isEmpty()) {
        for (Card c : cardList) {
          // Exactly the card whose id matches the response ends up flagged; for example, ids [a,
          // b, c] with response b give false, true, false.
          if (c.getCardId().equals(card.getId())) {
            c.setDefaultCard(true);
          } else {
            c.setDefaultCard(false);
          }
        }
      }

      cardManagerView.showCards(cardList, user.getAccessToken());
    }
  }

  private class RemoveCardCallback extends BaseApiCallback<RemoveCardResponse> {
    private String cardId;

    public RemoveCardCallback(ErrorView errorView, String cardId, ScreenNavigator screenNavigator, StringService stringService) {
      super(errorView, screenNavigator, stringService);
      this.cardId = cardId;
    }

    @Override
    public void success(RemoveCardResponse removeCardResponse, Response response) {
      // The view's adapter holds cardList itself, so removing the row removes the card from it.
      for (int position = 0; position < cardList.size(); position++) {
        // Stops at the first match; if the id is no longer in cardList, no row is removed.
        if (cardList.get(position).getCardId().equals(cardId)) {
          cardManagerView.removeCard(position);
          break;
        }
      }
    }
  }

  private class CardListCallback extends BaseApiCallback<List<Card>> {
    public CardListCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
      super(errorView, screenNavigator, stringService);
    }

    @Override
    public void success(List<Card> cards, Response response) {
      cardList = cards;

      // A null or empty list skips default handling but is still passed to the view.
      if (cards != null && ! cards.isEmpty()) {
        Card defaultCard = null;
        for (Card card : cards) {
          if (card.isDefaultCard()) {
            defaultCard = card;
            break;
          }
        }

        // When no card is flagged default, the first card is made default on the server, and
        // DefaultCardCallback later updates the flags and redraws.
        if (defaultCard == null) {
          defaultCard = cards.get(0);
          setDefault(defaultCard);
        }
      }

      // Shown immediately, before any default request returns, so the first card appears without
      // its default flag until that callback redraws.
      cardManagerView.showCards(cards, user.getAccessToken());
      cardManagerView.hideProgress();
    }
  }

  public CardManagerView getCardManagerView() {
    return cardManagerView;
  }

  public void setCardManagerView(CardManagerView cardManagerView) {
    this.cardManagerView = cardManagerView;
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
