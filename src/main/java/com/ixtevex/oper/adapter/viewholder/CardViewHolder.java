/*
 * Card row holder. It shows the masked account, the card holder's name and an icon that Picasso
 * loads from a URL. A tap on the row hands the bound Card to the dialog's OnCardListener. The card
 * is read when the tap happens, so setCard must be called during binding for the tap to report the
 * right card.
 */
package com.ixtevex.oper.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtevex.oper.R;
import com.ixtevex.oper.dialog.CardDialog;
import com.ixtevex.oper.domain.Card;
import com.squareup.picasso.Picasso;

public class CardViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until setCard is called. The click handler passes whatever value this field holds when
     * the row is tapped.
     */
    private Card card;

    private final ImageView icon;
    private final TextView maskedAccountTextView;
    private final TextView cardHolderNameTextView;

    public CardViewHolder(View view, final CardDialog.OnCardListener onCardListener) {
        super(view);
        icon = (ImageView) itemView.findViewById(R.id.card_ico);
        maskedAccountTextView = (TextView) itemView.findViewById(R.id.card_masked_account);
        cardHolderNameTextView = (TextView) itemView.findViewById(R.id.card_holder_name);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCardListener.onCardSelected(card);
            }
        });
    }

    public void setMaskedAccount(String maskedAccount) {
        maskedAccountTextView.setText(maskedAccount);
    }

    public void setCardHolderName(String cardHolderName) {
        cardHolderNameTextView.setText(cardHolderName);
    }

    /**
     * Picasso loads the image asynchronously into the icon. Starting a new load into the same
     * ImageView, as happens when a holder is rebound, replaces any earlier request for it.
     */
    public void setIcon(Context context, String cardUrl) {
        Picasso
                .with(context)
                .load(cardUrl)
                .into(icon);
    }

    public void setCard(Card card) {
        this.card = card;
    }
}
