/*
 * Lists saved cards in swipe-to-reveal rows built on BaseSwipeAdapter. generateView inflates a row
 * once and wires its swipe animation and delete button, and fillValues binds a card to that row
 * each time it is shown. fillValues also tags the delete button with the current position, which
 * the click handler reads to look up the card id. It then hands the id, position and SwipeLayout
 * to the OnRemoveCardListener. The caller is expected to call removeCard to drop the card and
 * redraw.
 */
package com.ixtevex.oper.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.ixtevex.oper.R;
import com.ixtevex.oper.domain.Card;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.listener.OnRemoveCardListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CardsManagerAdapter extends BaseSwipeAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Card> cardList;
    private OnRemoveCardListener onRemoveCardListener;
    private String appVersion;
    private String accessToken;

    public CardsManagerAdapter(Context context, List<Card> cardList) {
        this.cardList = cardList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup viewGroup) {
        // Inflated with no parent, so the layout's root is not attached here; the swipe adapter
        // places the returned view.
        final View v = inflater.inflate(R.layout.cards_manager_item, null);
        final SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                // When a row is swiped open, the trash icon plays a Tada animation lasting 500 ms
                // after a 100 ms delay.
                YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.trash));
            }
        });

        Button deleteCardButton = (Button) v.findViewById(R.id.delete_card);
        deleteCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card id is read at click time, using the position fillValues last tagged.
                int itemPosition = (Integer) v.getTag();
                String cardId = getItem(itemPosition).getCardId();
                // onRemoveCardListener must be set before any delete click, as it is called
                // without a null check.
                onRemoveCardListener.onRemoveCard(cardId, itemPosition, swipeLayout);
            }
        });
        return v;
    }

    @Override
    public void fillValues(final int position, final View view) {
        ImageView icon = (ImageView) view.findViewById(R.id.card_ico);
        TextView maskedAccount = (TextView) view.findViewById(R.id.card_masked_account);
        TextView cardHolderName = (TextView) view.findViewById(R.id.card_holder_name);
        ImageView cardDefault = (ImageView) view.findViewById(R.id.card_default);

        Card cardInfo = getItem(position);
        // Re-tagging on every bind keeps the tag in step with a reused row, so a click after
        // scrolling or removal finds the card now shown.
        view.findViewById(R.id.delete_card).setTag(position);
        // icon
        StringBuilder logoUrl = new StringBuilder();
        // Same logo URL as CardsAdapter: encoded card type, then the raw app version and access
        // token, which print as "null" if their setters were not called.
        logoUrl.append(Constants.API_URL).append("v1/cards/image?")
                .append("type=").append(Uri.encode(cardInfo.getCardType())).append("&")
                .append("appVersion=").append(appVersion).append("&")
                .append("accessToken=").append(accessToken);

        // Picasso loads the image off the main thread and sets it into the icon when it arrives.
        Picasso.with(context).load(logoUrl.toString()).into(icon);
        // masked account
        maskedAccount.setText(cardInfo.getMaskedAccount());
        // cardholder name
        cardHolderName.setText(cardInfo.getCardHolderName());
        // if default card set default ico
        if (cardInfo.isDefaultCard()) {
            // GONE rather than INVISIBLE, so the default marker takes no space on other cards.
            cardDefault.setVisibility(View.VISIBLE);
        } else {
            cardDefault.setVisibility(View.GONE);
        }
    }

    public void removeCard(int position) {
        // Removing shifts later cards down by one, and notifyDataSetChanged rebinds all rows so
        // their position tags match again.
        cardList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cardList.size();
    }

    @Override
    public Card getItem(int position) {
        return cardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public OnRemoveCardListener getOnRemoveCardListener() {
        return onRemoveCardListener;
    }

    public void setOnRemoveCardListener(OnRemoveCardListener onRemoveCardListener) {
        this.onRemoveCardListener = onRemoveCardListener;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
