/*
 * Main screen contract that shows ads, updates the menu with a name and email, and refreshes the
 * avatar.
 */
package com.ixtevex.oper.view;

import com.ixtevex.oper.domain.Ad;

import java.util.List;

public interface MainView {

    void showAds(List<Ad> ads);

    void updateMenu(String name, String email);

    void updateAvatar();
}
