/*
 * Holds one saved payment card, with read-only identity, type, masked number and holder, plus a
 * default flag the app may change in place.
 */
package com.ixtevex.oper.domain;

/**
 * A saved payment card. maskedAccount hides the digits with "x", e.g. "xxxxxxxxxxxx1234".
 */
public class Card {
    private String cardId;
    private String cardType;
    private String maskedAccount;
    private String cardHolderName;
    private boolean defaultCard;

    public String getCardId() {
        return cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getMaskedAccount() {
        return maskedAccount;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public boolean isDefaultCard() {
        return defaultCard;
    }

    /**
     * This changes only this object; nothing here saves the flag or clears it on other cards.
     */
    public void setDefaultCard(boolean defaultCard) {
        this.defaultCard = defaultCard;
    }
}
