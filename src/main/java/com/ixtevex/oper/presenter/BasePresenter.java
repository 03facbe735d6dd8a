/*
 * Shared base for the presenters: it provides empty lifecycle hooks to override, and holds the
 * screen navigator and string service that subclasses pass into their API callbacks.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.excption.StringServiceNotFound;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.service.StringService;

public class BasePresenter implements Presenter {
  private ScreenNavigator screenNavigator;
  private StringService stringService;

  public BasePresenter() {
  }

  @Override
  public void onCreate() {
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onStop() {
  }

  /**
   * Throws StringServiceNotFound when no string service has been injected, so the missing
   * dependency is reported by name instead of by a NullPointerException.
   */
  public String getString(int stringId) {
    if (stringService == null) {
      throw new StringServiceNotFound();
    }

    return stringService.getString(stringId);
  }

  public ScreenNavigator getScreenNavigator() {
    return screenNavigator;
  }

  public void setScreenNavigator(ScreenNavigator screenNavigator) {
    this.screenNavigator = screenNavigator;
  }

  public StringService getStringService() {
    return stringService;
  }

  public void setStringService(StringService stringService) {
    this.stringService = stringService;
  }
}
