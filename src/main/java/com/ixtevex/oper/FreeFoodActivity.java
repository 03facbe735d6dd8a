/*
 * Shows the user's invite code and reward amount and lets them share the code by email, text
 * message, Twitter or Facebook. onCreate builds a FreeFoodPresenter and gives it this activity as
 * its view along with its services, and initUI starts it. The presenter drives the screen through
 * the FreeFoodView methods. showProgress hides the share and error areas, showPromoCode and
 * showProfit store and display the code and amount, and enableSharing reveals either the share
 * area or the error text. The share handlers build their messages from the stored code.
 */
package com.ixtevex.oper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.ixtevex.oper.dialog.FreeFoodDetailsDialog;
import com.ixtevex.oper.dialog.SmsCodeDialog;
import com.ixtevex.oper.listener.SmsCodeListener;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.FreeFoodPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.ProfileService;
import com.ixtevex.oper.service.SharingService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.util.StringUtils;
import com.ixtevex.oper.view.FreeFoodView;

import java.util.Locale;

public class FreeFoodActivity extends ToolbarActivity implements FreeFoodView {

  private FreeFoodPresenter freeFoodPresenter;

  @Bind(R.id.screen_layout)
  View screen;

  @Bind(R.id.share_layout)
  View sharingLayout;

  @Bind(R.id.error_info)
  TextView errorInfo;

  @Bind(R.id.promo_code)
  TextView promoCodeTextView;

  @Bind(R.id.share_info)
  TextView shareInfoTextView;

  @Bind(R.id.share_email_button)
  Button shareEmailButton;

  @Bind(R.id.share_text_button)
  Button shareTextButton;

  @Bind(R.id.share_facebook)
  ImageView shareFacebookButton;

  @Bind(R.id.share_twitter)
  ImageView shareTwitterButton;


  @Bind(R.id.promo_code_progress_bar)
  ProgressBar promoCodeProgressBar;

  private String promoCode;

  private float profit;

  /**
   * The share text is built from SHARE_MESSAGE, the code, SHARE_MESSAGE2, SHARE_URL and the code
   * again. With code ABC it reads "Use my invite code, ABC, and get free FOODPAY credit ... Click
   * below: " followed by the share link ending in ABC.
   */
  private String TWITTER_URL = "https://twitter.com/intent/tweet?text=";
  private String SHARE_MESSAGE = "Use my invite code, ";
  private String SHARE_MESSAGE2 = ", and get free FOODPAY credit to redeem at any participating restaurant. Click below: ";
  private String SHARE_URL = "foodpay.example/freefood/";
  private String SHARE_SUBJECT = "Pay With FOODPAY";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_free_food);

    // The Facebook SDK is initialized here, before shareFacebook can create a ShareDialog.
    FacebookSdk.sdkInitialize(getApplicationContext());

    SharingService sharingService = new SharingService(getOperApplication().getAppVersion());
    UserService userService = new UserService();
    ProfileService profileService = new ProfileService(getOperApplication().getAppVersion());
    ScreenNavigator screenNavigator = new ScreenNavigator(this);
    StringService stringService = new StringService(this);

    // Only wiring happens here; the presenter is not started until initUI.
    freeFoodPresenter = new FreeFoodPresenter();
    freeFoodPresenter.setFreeFoodView(this);
    freeFoodPresenter.setSharingService(sharingService);
    freeFoodPresenter.setUserService(userService);
    freeFoodPresenter.setProfileService(profileService);
    freeFoodPresenter.setScreenNavigator(screenNavigator);
    freeFoodPresenter.setStringService(stringService);
  }

  @Override
  public void initUI() {
    super.initUI();
    // The presenter already has its view and services from onCreate when it is started here.
    freeFoodPresenter.onCreate();
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // No items are added; returning true still lets the menu be shown.
    return true;
  }

  @OnClick(R.id.share_email_button)
  public void shareEmail() {
    // Until showPromoCode has run, promoCode is null, and append writes the text null where the
    // code goes. Only the Facebook handler checks for an empty code.
    StringBuilder emailMessageBuilder = new StringBuilder();
    emailMessageBuilder.append(SHARE_MESSAGE).append(promoCode).append(SHARE_MESSAGE2).append(SHARE_URL).append(promoCode);

    // A mailto: ACTION_SENDTO intent limits the handlers to email apps.
    Intent shareIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, SHARE_SUBJECT);
    shareIntent.putExtra(Intent.EXTRA_TEXT, emailMessageBuilder.toString());
    startActivity(shareIntent);
  }

  @OnClick(R.id.share_twitter)
  public void shareTwitter() {
    StringBuilder tweeterMessageBuilder = new StringBuilder();

    // The message becomes the tweet text parameter, and the link with the code is passed
    // separately after &url=.
    tweeterMessageBuilder.append(TWITTER_URL).append(SHARE_MESSAGE).append(promoCode).append(SHARE_MESSAGE2).append("&url=").append(SHARE_URL).append(promoCode);

    Uri uri = Uri.parse(tweeterMessageBuilder.toString());

    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

    startActivity(intent);
  }

  @OnClick(R.id.share_facebook)
  public void shareFacebook() {
    // Nothing happens when no code is set yet, or when the Facebook share dialog cannot show link
    // content.
    if (!StringUtils.isEmpty(promoCode)) {

      // For code ABC the shared link is SHARE_URL followed by ABC.
      String facebookUrl = SHARE_URL + promoCode;

      ShareLinkContent content = new ShareLinkContent.Builder()
          .setContentUrl(Uri.parse(facebookUrl))
          .build();

      if (ShareDialog.canShow(ShareLinkContent.class)) {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.show(content);
      }
    }
  }

  @OnClick(R.id.share_text_button)
  public void shareText() {
    StringBuilder messageBuilder = new StringBuilder();
    messageBuilder.append(SHARE_MESSAGE).append(promoCode).append(SHARE_MESSAGE2).append(SHARE_URL).append(promoCode);

    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
    sharingIntent.setType("text/plain");
    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, SHARE_SUBJECT);
    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, messageBuilder.toString());
    // createChooser makes Android ask for the target app each time, under the title Select app,
    // instead of using a default.
    startActivity(Intent.createChooser(sharingIntent, "Select app"));
  }

  @OnClick(R.id.details)
  public void showDetail() {
    FreeFoodDetailsDialog freeFoodDetailsDialog = new FreeFoodDetailsDialog(this);
    // Passes the amount last given to showProfit, or 0 if showProfit has not been called.
    freeFoodDetailsDialog.setProfit(profit);
    freeFoodDetailsDialog.show();
  }

  @Override
  public void showPromoCode(String promoCode) {
    // Stored for the share handlers, which read it when a share control is clicked.
    this.promoCode = promoCode;
    promoCodeTextView.setText(promoCode);
  }

  @Override
  public void showProfit(float profit) {
    this.profit = profit;
    StringBuilder shareInfoBuilder = new StringBuilder();
    // Locale.US fixes the decimal point whatever the device locale. For a profit of 5 the middle
    // part is " $5.00 ", rounded to two places and placed between the two string resources.
    shareInfoBuilder.append(getString(R.string.share_info0)).append(String.format(Locale.US, " $%.2f ", profit)).append(getString(R.string.share_info1));
    shareInfoTextView.setText(shareInfoBuilder.toString());
  }

  @Override
  public void showSmsCodeDialog() {
    SmsCodeDialog smsCodeDialog = new SmsCodeDialog(this);
    smsCodeDialog.setSmsCodeListener(new SmsCodeListener() {
      @Override
      public void onConfirm(String smsCode) {
        // The entered code is handed to the presenter's confirmPhoneNumber.
        freeFoodPresenter.confirmPhoneNumber(smsCode);
      }

      @Override
      public void onCancel() {
        // Cancelling stops the spinner and shows the error text instead of the share area.
        hideProgress();
        enableSharing(false);
      }
    });
    smsCodeDialog.show();
  }

  @Override
  public void enableSharing(boolean shouldEnable) {
    // Each branch only makes one area visible and never hides the other; showProgress is what
    // hides both beforehand.
    if (shouldEnable) {
      sharingLayout.setVisibility(View.VISIBLE);
    } else {
      errorInfo.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Enables or disables all four share controls together.
   */
  private void enableButton(boolean shouldEnable) {
    shareEmailButton.setEnabled(shouldEnable);
    shareTextButton.setEnabled(shouldEnable);
    shareFacebookButton.setEnabled(shouldEnable);
    shareTwitterButton.setEnabled(shouldEnable);
  }

  @Override
  public void showError(String message) {
    // The message is anchored to the root screen layout and shown for the long duration.
    Snackbar.make(screen, message, Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void showProgress() {
    // Both result areas are collapsed, so only the spinner is visible while work is in progress.
    sharingLayout.setVisibility(View.GONE);
    errorInfo.setVisibility(View.GONE);
    promoCodeProgressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    // INVISIBLE rather than GONE keeps the bar's space in the layout, so nothing shifts.
    promoCodeProgressBar.setVisibility(View.INVISIBLE);
  }

}
