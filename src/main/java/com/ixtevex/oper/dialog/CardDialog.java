/*
 * Shows a title-less dialog listing payment cards in a vertical RecyclerView. The setters only
 * store values, and setCardList creates the adapter with the listener, app version and access
 * token held at that moment.
 */
package com.ixtevex.oper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.TextView;

import com.ixtevex.oper.R;
import com.ixtevex.oper.adapter.CardsAdapter;
import com.ixtevex.oper.domain.Card;

import java.util.List;

public class CardDialog extends Dialog {

    private Context context;
    /**
     * Stored until setCardList forwards it, together with accessToken, to the adapter.
     */
    private String appVersion;
    private String accessToken;
    private TextView dialogTitle;
    private RecyclerView cardsView;
    private List<Card> cardList;
    private OnCardListener onCardListener;

    public CardDialog(Context context) {
        super(context);
        this.context = context;
        this.init();
    }

    public CardDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.init();
    }

    protected CardDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.init();
    }

    private void init() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Requesting no title has to happen before setContentView adds the layout.
        this.setContentView(R.layout.dialog_cards);
        this.dialogTitle = (TextView)this.findViewById(R.id.dialog_title);
        this.cardsView = (RecyclerView)this.findViewById(R.id.cards_list);
        this.cardsView.setLayoutManager(new LinearLayoutManager(this.context));
    }

    public void setOnCardListener(OnCardListener onCardListener) {
        this.onCardListener = onCardListener;
    }

    /**
     * The listener, appVersion and accessToken must all be set before this call; values set later
     * are not seen by the current adapter, and unset ones reach it as null. Each call builds a new
     * adapter.
     */
    public void setCardList(List<Card> cardList) {
        this.cardList = cardList;
        CardsAdapter cardsAdapter = new CardsAdapter(this.context, cardList, this.onCardListener);
        cardsAdapter.setAppVersion(this.appVersion);
        cardsAdapter.setAccessToken(this.accessToken);
        this.cardsView.setAdapter(cardsAdapter);
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Implemented by callers and handed to CardsAdapter through setCardList.
     */
    public interface OnCardListener {
        void onCardSelected(Card card);
    }
}
