/*
 * Lists payment cards in a RecyclerView, one CardViewHolder per card, each wired to the
 * CardDialog.OnCardListener given at construction. On bind it builds a card-logo image URL from
 * the card type plus the app version and access token held in the adapter. The holder then loads
 * that URL and shows the masked account and cardholder name.
 */
package com.ixtevex.oper.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevex.oper.R;
import com.ixtevex.oper.adapter.viewholder.CardViewHolder;
import com.ixtevex.oper.dialog.CardDialog;
import com.ixtevex.oper.domain.Card;
import com.ixtevex.oper.domain.Constants;

import java.util.List;

public class CardsAdapter extends RecyclerView.Adapter<CardViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<Card> cardList;
    private CardDialog.OnCardListener onCardListener;
    private String appVersion;
    private String accessToken;

    public CardsAdapter(Context context, List<Card> cardList, CardDialog.OnCardListener onCardListener) {
        this.cardList = cardList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.onCardListener = onCardListener;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.card_item, parent, false);
        return new CardViewHolder(view, onCardListener);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        Card card = cardList.get(position);
        StringBuilder logoUrl = new StringBuilder();
        // Only the card type is URL-encoded; the version and token go in as they are. If a setter
        // has not run, StringBuilder appends the text "null" for that parameter, so call both
        // setters before the first bind.
        logoUrl.append(Constants.API_URL).append("v1/cards/image?")
                .append("type=").append(Uri.encode(card.getCardType())).append("&")
                .append("appVersion=").append(appVersion).append("&")
                .append("accessToken=").append(accessToken);

        holder.setIcon(context, logoUrl.toString());
        holder.setMaskedAccount(card.getMaskedAccount());
        holder.setCardHolderName(card.getCardHolderName());
        // The holder keeps the Card object itself, presumably so its listener can pass it back on
        // a click.
        holder.setCard(card);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when cards are added or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
