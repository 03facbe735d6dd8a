/*
 * Opens a hosted card-entry page and hands it to the view. onCreate loads the stored user and asks
 * the card service to initialize with that user's access token. The inner callback reads the
 * completion and cancel URLs from the response headers, using fixed defaults when a header is
 * absent. It then decodes the response body into a page and gives the page and both URLs to the
 * view. The view, user service and card service must be injected through the setters before
 * onCreate runs.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.CardService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.AddCardView;
import com.ixtevex.oper.view.ErrorView;

import java.util.List;

import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class AddCardPresenter extends BasePresenter {
  /**
   * Response header names whose values, when present, replace the default completion and cancel
   * URLs.
   */
  private static final String COMPLETE_URL_HEADER  = "X-OPER-COMPLETE-URL";
  private static final String CANCEL_URL_HEADER    = "X-OPER-CANCEL-URL";
  private static final String HC_URL_HEADER        = "X-OPER-HC-URL";

  /**
   * Defaults used when the initialize response carries no matching header.
   */
  private static final String COMPLETE_URL         = "https://api.wallet.example/integrations/Mercury/Completed";
  private static final String CANCEL_URL           = "https://api.wallet.example/integrations/Mercury/Canceled";

  private AddCardView addCardView;

  private CardService cardService;
  private User user;
  private UserService userService;


  @Override
  public void onCreate() {
    user = userService.getUser();
    cardService.initialize(user.getAccessToken(), new InitializeCardCallback(
        addCardView, getScreenNavigator(), getStringService()));
  }

  /**
   * Handles the initialize response; errors go through BaseApiCallback, with the add-card view as
   * the error target.
   */
  private class InitializeCardCallback extends BaseApiCallback<Response> {
    public InitializeCardCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
      super(errorView, screenNavigator, stringService);
    }

    @Override
    public void success(Response webResponse, Response response) {
      String completeUrl = COMPLETE_URL;
      String cancelUrl   = CANCEL_URL;

      List<Header> headers = response.getHeaders();

      // Every header is checked against both names, so if a name appears twice, the later value
      // wins.
      for (Header header : headers) {
        if (COMPLETE_URL_HEADER.equals(header.getName())) {
          completeUrl = header.getValue();
        }

        if (CANCEL_URL_HEADER.equals(header.getName())) {
          cancelUrl = header.getValue();
        }
      }

      // The cast requires the body to be a TypedByteArray, and new String(bytes) decodes it with
      // the platform default charset.
      String webPage = new String(((TypedByteArray)response.getBody()).getBytes());

      // Progress is hidden only after the page and its URLs have been handed to the view.
      addCardView.showHostedCheckout(webPage, completeUrl, cancelUrl);
      addCardView.hideProgress();
    }
  }


  public AddCardView getAddCardView() {
    return addCardView;
  }

  public void setAddCardView(AddCardView addCardView) {
    this.addCardView = addCardView;
  }

  public UserService getUserService() {
    return userService;
  }

  public void setUserService(UserService userService) {
    this.userService = userService;
  }

  public CardService getCardService() {
    return cardService;
  }

  public void setCardService(CardService cardService) {
    this.cardService = cardService;
  }
}
