/*
 * Callback to remove a card, given a card id string, an integer index and a SwipeLayout.
 */
package com.ixtevex.oper.listener;

import com.daimajia.swipe.SwipeLayout;

public interface OnRemoveCardListener {
    void onRemoveCard(String cardId, int cardIndex, SwipeLayout layout);
}
