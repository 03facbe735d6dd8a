/*
 * Turns screen changes into explicit Intents started from the Activity held by BaseNavigator.
 * Plain transitions go through the inherited startActivity. The others build their own Intent so
 * they can add extras keyed by Constants or FLAG_ACTIVITY_CLEAR_TOP. With CLEAR_TOP, when the
 * target is already in the task's back stack, the activities above it are finished instead of a
 * second copy being stacked. Each navigate method starts exactly one activity, except
 * navigateBack, which hands over to the activity's own back handling, and no method waits for a
 * result.
 */
package com.ixtevex.oper.navigator;

import android.app.Activity;
import android.content.Intent;

import com.ixtevex.oper.AddCardActivity;
import com.ixtevex.oper.AddressActivity;
import com.ixtevex.oper.AddressManagerActivity;
import com.ixtevex.oper.ForgotPasswordActivity;
import com.ixtevex.oper.ForgotPasswordConfirmActivity;
import com.ixtevex.oper.LoginActivity;
import com.ixtevex.oper.MainActivity;
import com.ixtevex.oper.MenuActivity;
import com.ixtevex.oper.MenuItemActivity;
import com.ixtevex.oper.OrderActivity;
import com.ixtevex.oper.PayQRCodeActivity;
import com.ixtevex.oper.PhotoCropActivity;
import com.ixtevex.oper.RestaurantActivity;
import com.ixtevex.oper.SearchActivity;
import com.ixtevex.oper.SettingsActivity;
import com.ixtevex.oper.SignUpActivity;
import com.ixtevex.oper.TipActivity;
import com.ixtevex.oper.TransactionTipActivity;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.OrderType;

public class ScreenNavigator extends BaseNavigator {

    public ScreenNavigator(Activity activity){
        super(activity);
    }

    public void navigateToMainScreen(){
        startActivity(MainActivity.class);
    }

    /**
     * Same target as navigateToMainScreen, but CLEAR_TOP makes an existing main screen close
     * everything opened over it.
     */
    public void navigateToMainScreenClear(){
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }

    public void navigateToSignUpScreen(){
        startActivity(SignUpActivity.class);
    }

    public void navigateToForgetPasswordScreen(){
        startActivity(ForgotPasswordActivity.class);
    }

    /**
     * With CLEAR_TOP, an existing login screen in the back stack has the screens above it closed;
     * if there is none, a new one opens on top.
     */
    public void navigateToLoginScreen(){
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }

    public void navigateToAddressScreen(){
        startActivity(AddressActivity.class);
    }

    /**
     * CLEAR_TOP returns to an existing address manager and drops the screens above it, such as the
     * address editor.
     */
    public void navigateToAddressManagerScreen(){
        Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }

    public void navigateToAddCardScreen(){
        startActivity(AddCardActivity.class);
    }

    /**
     * No Intent is built; the activity's onBackPressed decides what happens, which by default
     * finishes it unless the activity overrides it.
     */
    public void navigateBack(){
        getActivity().onBackPressed();
    }

    /**
     * The OrderType goes in through the Serializable or Parcelable overload of putExtra, so the
     * receiver has to read it back with the matching getter.
     */
    public void navigateToRestaurantsScreen(OrderType orderType){
        Intent intent = new Intent(getActivity(), RestaurantActivity.class);
        intent.putExtra(Constants.ORDER_TYPE, orderType);
        getActivity().startActivity(intent);
    }

    /**
     * Opens MenuActivity with only the restaurant id and no flags, so each call stacks a new menu
     * screen.
     */
    public void navigateToRestaurantScreen(int restaurantId){
        Intent intent = new Intent(getActivity(), MenuActivity.class);
        intent.putExtra(Constants.RESTAURANT_ID, restaurantId);
        getActivity().startActivity(intent);
    }

    /**
     * With CLEAR_TOP and no FLAG_ACTIVITY_SINGLE_TOP, a standard-mode MenuActivity already in the
     * stack is finished and recreated, so it receives these menu, restaurant and price ids as a
     * fresh launch.
     */
    public void navigateToMenuActivity(int menuItemId, int restaurantId, int priceId) {
        final Intent menuItemIntent = new Intent(getActivity(), MenuActivity.class);
        menuItemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        menuItemIntent.putExtra(Constants.MENU_ID, menuItemId);
        menuItemIntent.putExtra(Constants.RESTAURANT_ID, restaurantId);
        menuItemIntent.putExtra(Constants.PRICE_ID, priceId);
        getActivity().startActivity(menuItemIntent);
    }

    /**
     * Carries the same ids as navigateToMenuActivity plus DATA_SET_CHANGED set to true, which lets
     * OrderActivity tell this launch apart from ones without the extra.
     */
    public void navigateToOrderActivity(int menuItemId, int restaurantId, int priceId) {
        final Intent menuItemIntent = new Intent(getActivity(), OrderActivity.class);
        menuItemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        menuItemIntent.putExtra(Constants.MENU_ID, menuItemId);
        menuItemIntent.putExtra(Constants.RESTAURANT_ID, restaurantId);
        menuItemIntent.putExtra(Constants.PRICE_ID, priceId);
        menuItemIntent.putExtra(Constants.DATA_SET_CHANGED, true);
        getActivity().startActivity(menuItemIntent);
    }

    /**
     * The id arrays travel as int[] extras, and a null array is stored as null and read back as
     * null. isEdit goes under EDIT, and with no flags set each call stacks a new MenuItemActivity.
     */
    public void navigateToMenuItemActivity(int menuItemId, int restaurantId, int priceId,
                                           int[] modifierIds, int[] modifierGroupIds, boolean isEdit) {
        final Intent intent = new Intent(getActivity(), MenuItemActivity.class);
        intent.putExtra(Constants.MENU_ID, menuItemId);
        intent.putExtra(Constants.RESTAURANT_ID, restaurantId);
        intent.putExtra(Constants.PRICE_ID, priceId);
        intent.putExtra(Constants.MODIFIER_IDS, modifierIds);
        intent.putExtra(Constants.MODIFIER_GROUP_IDS, modifierGroupIds);
        intent.putExtra(Constants.EDIT, isEdit);
        getActivity().startActivity(intent);
    }

    /**
     * amount is a float, token a String and expiresIn an int; the receiver has to use the matching
     * typed getters, because a type mismatch returns the default value instead.
     */
    public void navigateToPayQRCodeActivity(float amount, String token, int expiresIn) {
        Intent payQRCodeActivityIntent = new Intent(getActivity(), PayQRCodeActivity.class);
        payQRCodeActivityIntent.putExtra(Constants.PAY_AMOUNT, amount);
        payQRCodeActivityIntent.putExtra(Constants.PAY_TOKEN, token);
        payQRCodeActivityIntent.putExtra(Constants.PAY_EXPIRES_IN, expiresIn);
        getActivity().startActivity(payQRCodeActivityIntent);
    }

    /**
     * Only the path string travels under PHOTO, not the image data itself.
     */
    public void navigateToPhotoCropScreen(String path) {
        Intent intent = new Intent(getActivity(), PhotoCropActivity.class);
        intent.putExtra(Constants.PHOTO, path);
        getActivity().startActivity(intent);
    }

    /**
     * CLEAR_TOP returns to an existing settings screen, and photoChanged is delivered under
     * PHOTO_CHANGED in the new Intent.
     */
    public void navigateToSettingScreen(boolean photoChanged) {
        Intent settingsActivityIntent = new Intent(getActivity(), SettingsActivity.class);
        settingsActivityIntent.putExtra(Constants.PHOTO_CHANGED, photoChanged);
        settingsActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(settingsActivityIntent);
    }

    /**
     * The search text is handed over as a String extra, and each call stacks a new search screen.
     */
    public void navigateToSearchScreen(String searchText) {
        Intent searchActivityIntent = new Intent(getActivity(), SearchActivity.class);
        searchActivityIntent.putExtra(Constants.SEARCH_TEXT, searchText);
        getActivity().startActivity(searchActivityIntent);
    }

    /**
     * The email is passed under EMAIL so the confirmation screen knows which account it is for.
     */
    public void navigateToNewPasswordScreen(String email) {
        Intent forgotPasswordActivityIntent = new Intent(getActivity(), ForgotPasswordConfirmActivity.class);
        forgotPasswordActivityIntent.putExtra(Constants.EMAIL, email);
        getActivity().startActivity(forgotPasswordActivityIntent);
    }

    /**
     * Uses the same PAY_AMOUNT and PAY_TOKEN keys as navigateToPayQRCodeActivity, but sends no
     * expiry value.
     */
    public void navigateToTipScreen(String token, float amount) {
        Intent tipActivityIntent = new Intent(getActivity(), TransactionTipActivity.class);
        tipActivityIntent.putExtra(Constants.PAY_AMOUNT, amount);
        tipActivityIntent.putExtra(Constants.PAY_TOKEN, token);
        getActivity().startActivity(tipActivityIntent);
    }

    /**
     * Opens TipActivity instead of TransactionTipActivity and adds TIP_REFERER on top of the same
     * amount and token keys.
     */
    public void navigateToOtherTipScreen(String referer, String token, float amount) {
        Intent tipActivityIntent = new Intent(getActivity(), TipActivity.class);
        tipActivityIntent.putExtra(Constants.TIP_REFERER, referer);
        tipActivityIntent.putExtra(Constants.PAY_AMOUNT, amount);
        tipActivityIntent.putExtra(Constants.PAY_TOKEN, token);
        getActivity().startActivity(tipActivityIntent);
    }
}
