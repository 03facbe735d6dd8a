package com.ixtevex.oper.view;

import com.ixtevex.oper.domain.Card;

import java.util.List;

/**
 * A card list with a default card id, plus progress and error display.
 */
public interface CardManagerView extends ProgressView, ErrorView {

    void showCards(List<Card> cards, String defaultCardId);

    void removeCard(int position);

    void setDefaultCard();
}
