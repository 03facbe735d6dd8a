/*
 * Backs the main screen. onCreate loads the stored user and fetches account details to refresh
 * that user, the toolbar and the menu header. It also asks ImageService to update the avatar, with
 * the result arriving through onAvatarChanged. showAds fetches ads, hands them to the ads service
 * for storage and passes them to the view with the requested size. onCreate must run first because
 * it sets the date formats and the user that later calls depend on. Logout clears the saved token
 * and returns to the login screen.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.api.response.AccountResponse;
import com.ixtevex.oper.domain.Ad;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.listener.AvatarListener;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AccountService;
import com.ixtevex.oper.service.AdsService;
import com.ixtevex.oper.service.ImageService;
import com.ixtevex.oper.view.MainView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainPresenter extends BasePresenter implements AvatarListener {
    private MainView mainView;
    private AccountService accountService;
    private ToolbarPresenter toolbarPresenter;
    private UserService userService;
    private AdsService adsService;
    private ImageService imageService;
    /**
     * Server dates arrive as yyyy-MM-dd and are shown as MM/dd/yyyy, and both formats are built in
     * onCreate.
     */
    private DateFormat apiDateFormat;
    private DateFormat appDateFormat;
    private User user;

    @Override
    public void onCreate() {
        apiDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        appDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        user = userService.getUser();
        // The response fields overwrite the cached user and the birth date is converted to display
        // form. The user is saved before the toolbar and menu are refreshed from it, and a failed
        // request leaves everything unchanged.
        accountService.getAccountInfo(user.getAccessToken(),
                new Callback<AccountResponse>() {
                    @Override
                    public void success(AccountResponse accountInfoResponse, Response response) {
                        user.setFirstName(accountInfoResponse.getFirstName());
                        user.setLastName(accountInfoResponse.getLastName());
                        user.setEmail(accountInfoResponse.getEmail());
                        user.setPhone(accountInfoResponse.getPhone());
                        user.setBirthDate(
                                convertDate(accountInfoResponse.getBirthDate()));
                        user.setGender(accountInfoResponse.getGender());
                        user.setBalance(accountInfoResponse.getBalance());
                        user.setRewards(accountInfoResponse.getRewards());
                        user.save();
                        toolbarPresenter.updateUserToolbar();
                        // The menu title is the first and last name joined by a single space, and
                        // Java string joining turns a null part into the text null.
                        mainView.updateMenu(user.getFirstName() + " " + user.getLastName(),
                                user.getEmail());
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                    }
                });
        imageService.updateAvatar(user.getAccessToken(), this);
    }

    @Override
    public void onAvatarChanged() {
        mainView.updateAvatar();
    }

    public void onLogout() {
        User user = this.userService.getUser();
        // Only the token is cleared and the rest of the user stays saved, so
        // LoginPresenter.onCreate finds a user without a token and stays on the login screen.
        user.setAccessToken(null);
        userService.saveUser(user);
        getScreenNavigator().navigateToLoginScreen();
    }

    public void search(String searchText) {
        getScreenNavigator().navigateToSearchScreen(searchText);
    }

    /**
     * Returns null when the date is missing or does not match yyyy-MM-dd.
     */
    private String convertDate(String date) {
        if (date == null) {
            return null;
        }
        // For example, 1990-05-17 parses with apiDateFormat and comes back as 05/17/1990, while a
        // ParseException is printed and leaves appDate null.
        String appDate = null;
        try {
            Date birthDate = apiDateFormat.parse(date);
            appDate = appDateFormat.format(birthDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return appDate;
    }

    public MainView getMainView() {
        return mainView;
    }

    public void setMainView(MainView mainView) {
        this.mainView = mainView;
    }

    public AccountService getAccountService() {
        return accountService;
    }

    public void setAccountService(AccountService accountService) {
        this.accountService = accountService;
    }

    public ToolbarPresenter getToolbarPresenter() {
        return toolbarPresenter;
    }

    public void setToolbarPresenter(ToolbarPresenter toolbarPresenter) {
        this.toolbarPresenter = toolbarPresenter;
    }

    public UserService getUserService() {
        return userService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setImageService(ImageService imageService) {
        this.imageService = imageService;
    }

    public void setAdsService(AdsService adsService) {
        this.adsService = adsService;
    }

    /**
     * Uses the user loaded in onCreate. The received list goes to invalidate and saveToDb before
     * each ad is given the width and height passed here and then shown, and a failed request is
     * only printed.
     */
    public void showAds(final int width, final int height) {
        adsService.getAds(user.getAccessToken(), new Callback<List<Ad>>() {
            @Override
            public void success(List<Ad> ads, Response response) {
                adsService.invalidate(ads);
                adsService.saveToDb(ads);

                for (Ad ad : ads) {
                    ad.setWidth(width);
                    ad.setHeight(height);
                }
                mainView.showAds(ads);
            }

            @Override
            public void failure(RetrofitError error) {
                System.out.println(error);
            }
        });
    }
}
