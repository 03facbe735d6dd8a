/*
 * Screen contract for reloading a balance: shows the balance, offers a card choice or adding a
 * card, and toggles reloading.
 */
package com.ixtevex.oper.view;

import com.ixtevex.oper.domain.Card;

import java.util.List;

public interface AddMoneyView extends ProgressView, ErrorView {
    void showBalance(float balance);

    void showCardDialog(List<Card> cards, String accessToken);

    void showSelectedCard(String name);

    void showAddCard();

    void enableReload(boolean enabled);
}
