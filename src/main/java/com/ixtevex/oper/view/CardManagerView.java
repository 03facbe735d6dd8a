package com.ixtevex.oper.view;

import com.ixtevex.oper.domain.Card;

import java.util.List;

/**
 * A card list with the access token its rows use, plus progress and error display.
 */
public interface CardManagerView extends ProgressView, ErrorView {

    void showCards(List<Card> cards, String accessToken);

    void removeCard(int position);

    void setDefaultCard();
}
