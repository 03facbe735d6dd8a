/*
 * Hosts the screen where a payment card is added through a hosted checkout page shown in a web
 * view. onCreate builds the services and an AddCardPresenter and injects them with setters; initUI
 * then starts the presenter, which drives the screen through the AddCardView callbacks below.
 * While loading, the progress bar and info text show and the web view is hidden;
 * showHostedCheckout reveals the page and, once it reaches the complete or cancel URL, returns to
 * the card manager.
 */
package com.ixtevex.oper;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.AddCardPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.CardService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.AddCardView;

public class AddCardActivity extends ToolbarActivity implements AddCardView {

    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.init_info)
    TextView initInfo;
    @Bind(R.id.card_progress_bar)
    ProgressBar cardProgressBar;
    @Bind(R.id.screen_layout)
    View screen;

    private AddCardPresenter addCardPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);

        CardService cardService = new CardService(getOperApplication().getAppVersion());
        UserService userService = new UserService();
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        StringService stringService = new StringService(this);

        addCardPresenter = new AddCardPresenter();
        addCardPresenter.setAddCardView(this);
        addCardPresenter.setUserService(userService);
        addCardPresenter.setCardService(cardService);
        addCardPresenter.setScreenNavigator(screenNavigator);
        addCardPresenter.setStringService(stringService);
    }

    @Override
    public void initUI() {
        super.initUI();

        // The presenter starts only here, after super.initUI and after the setters in onCreate
        // have given it its view and services.
        addCardPresenter.onCreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating items or calling the superclass, so no menu entries are
        // added on this screen.
        return true;
    }

    @Override
    public void showHostedCheckout(String webPage, final String completeUrl, final String cancelUrl) {
        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Go back to the card list shortly after checkout completes or is cancelled
                if (url.equals(completeUrl) || url.equals(cancelUrl)) {
                    // onPageFinished is called on the UI thread, and a Handler made with no
                    // arguments uses the current thread's looper, so the delayed intent runs on
                    // the UI thread.
                    final Handler handlerTimer = new Handler();
                    handlerTimer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(AddCardActivity.this, CardsManagerActivity.class);
                            // CLEAR_TOP finishes the activities above an existing
                            // CardsManagerActivity, this one included, instead of stacking another
                            // copy on top.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                    }, 5000);
                }
            }
        });

        // JavaScript is enabled before the page loads so the hosted checkout's scripts can run.
        webView.getSettings().setJavaScriptEnabled(true);

        // Loads the page from the given string with empty base and history URLs; later navigations
        // are matched against completeUrl and cancelUrl in onPageFinished.
        webView.loadDataWithBaseURL("", webPage, "text/html", "UTF-8", "");
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {
        Snackbar.make(screen, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        cardProgressBar.setVisibility(View.VISIBLE);
        initInfo.setVisibility(View.VISIBLE);
        // The web view stays hidden until showHostedCheckout sets it visible; hideProgress does
        // not restore it.
        webView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        cardProgressBar.setVisibility(View.GONE);
        initInfo.setVisibility(View.GONE);
    }
}
