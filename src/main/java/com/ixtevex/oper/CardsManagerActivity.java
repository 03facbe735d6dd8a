/*
 * Shows cards through a CardManagerPresenter built in onCreate with card, user, navigation and
 * string services. initUI wires row taps to making a card the default and swipe-to-refresh to
 * refreshCards, then starts the presenter. The presenter answers through showCards, which installs
 * a fresh adapter, and through removeCard and setDefaultCard, which act on that adapter, or
 * through showError. A swipe-to-remove travels from the adapter into onRemoveCard and on to the
 * presenter.
 */
package com.ixtevex.oper;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;
import com.ixtevex.oper.adapter.CardsManagerAdapter;
import com.ixtevex.oper.domain.Card;
import com.ixtevex.oper.listener.OnRemoveCardListener;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.CardManagerPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.CardService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.CardManagerView;

import java.util.List;

public class CardsManagerActivity extends ToolbarActivity implements CardManagerView, OnRemoveCardListener {

    @Bind(R.id.card_list_view) ListView cardListView;
    @Bind(R.id.cards_progress_bar) ProgressBar cardsProgressBar;
    @Bind(R.id.cards_refresh_layout) SwipeRefreshLayout cardsRefreshLayout;
    @Bind(R.id.screen_layout) View screen;

    private CardManagerPresenter cardManagerPresenter;
    /**
     * Stays null until the first showCards. Row taps, removeCard and setDefaultCard all
     * dereference it, so they rely on showCards having run first.
     */
    private CardsManagerAdapter cardsAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);

        CardService cardService = new CardService(getOperApplication().getAppVersion());
        UserService userService = new UserService();
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        StringService stringService = new StringService(this);

        cardManagerPresenter = new CardManagerPresenter();
        cardManagerPresenter.setCardManagerView(this);
        cardManagerPresenter.setUserService(userService);
        cardManagerPresenter.setCardService(cardService);
        cardManagerPresenter.setScreenNavigator(screenNavigator);
        cardManagerPresenter.setStringService(stringService);
    }

    @Override public void initUI() {
        super.initUI();

        cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter currently set, so the Card passed is the one drawn
                // in the tapped row.
                Card card = cardsAdapter.getItem(position);
                cardManagerPresenter.setDefault(card);
            }
        });

        cardsRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                cardManagerPresenter.refreshCards();
            }
        });

        // The presenter starts last, after both listeners are attached, so anything it shows is
        // already interactive.
        cardManagerPresenter.onCreate();
    }

    @Override public void showProgress() {
        // The list is hidden while loading; hideProgress leaves it hidden, and only showCards
        // makes it visible again.
        cardsProgressBar.setVisibility(View.VISIBLE);
        cardListView.setVisibility(View.GONE);
    }

    @Override public void hideProgress() {
        cardsProgressBar.setVisibility(View.GONE);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    @OnClick(R.id.fab) public void addCard(View view) {
        cardManagerPresenter.addCard();
    }

    @Override
    public void onRemoveCard(String cardId, int itemPosition, SwipeLayout swipeLayout) {
        // The row leaves the list only when the presenter later calls removeCard with the card's
        // position at that time.
        cardManagerPresenter.removeCard(cardId, itemPosition);
    }

    @Override public void showCards(List<Card> cards, String accessToken) {

        // Each result replaces the adapter, and this activity registers as its remove listener so
        // swipe removals reach onRemoveCard.
        cardsAdapter = new CardsManagerAdapter(this, cards);
        cardsAdapter.setOnRemoveCardListener(this);
        // Single mode lets only one row's swipe layout be open at a time.
        cardsAdapter.setMode(Attributes.Mode.Single);
        cardsAdapter.setAppVersion(getOperApplication().getAppVersion());
        // The access token from the presenter and the app version are both handed to the adapter,
        // which uses them itself.
        cardsAdapter.setAccessToken(accessToken);
        cardListView.setAdapter(cardsAdapter);
        cardListView.setVisibility(View.VISIBLE);

        // Stopped only if running, since showCards also answers the first load, when no refresh
        // was started.
        if(cardsRefreshLayout.isRefreshing()) {
            cardsRefreshLayout.setRefreshing(false);
        }
    }

    @Override public void removeCard(int cardPosition) {
        // Removes by the position the presenter supplies, which must index the adapter's current
        // list.
        cardsAdapter.removeCard(cardPosition);
    }

    @Override public void setDefaultCard() {
        // No data is passed, so rows redraw from the Card objects already held by the adapter.
        cardsAdapter.notifyDataSetChanged();
    }

    @Override public void showError(String message) {
        Snackbar.make(screen, message, Snackbar.LENGTH_LONG).show();
    }
}
